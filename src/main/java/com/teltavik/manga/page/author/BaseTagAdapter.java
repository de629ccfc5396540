/*
 * Base for adapters that turn a list into views for a TagView. attach must be called first.
 * setData then builds one view per item through getItemView and passes them all to
 * TagView.addViews.
 */
package com.teltavik.manga.page.author;

import android.view.View;

import com.teltavik.manga.page.author.view.view.TagView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTagAdapter<T> {
    protected List<T> mData;
    protected TagView mTagView;

    public BaseTagAdapter() {
        mData = new ArrayList<>();
    }

    abstract public View getItemView(T data);

    public void attach(TagView tagView) {
        mTagView = tagView;
    }

    public void setData(List<T> data) {
        // Both a non-null list and an attached TagView are required; otherwise the call is ignored
        // and mData keeps its previous contents.
        if (data != null && mTagView != null) {
            ArrayList<View> vs = new ArrayList<>();
            mData = data;
            for (T t : mData) {
                vs.add(getItemView(t));
            }

            mTagView.addViews(vs);
        }
    }
}
