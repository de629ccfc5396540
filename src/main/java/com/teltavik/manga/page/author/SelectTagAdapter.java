/*
 * Tag adapter for choosing up to ten tags. Each item view toggles its selected state on tap.
 * getSelectedTags reads the selection back from the views in the attached TagView rather than from
 * a stored list. Tags given to setDefTags start out selected, so setDefTags must run before
 * setData for them to appear selected.
 */
package com.teltavik.manga.page.author;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.page.author.model.bean.BookTagBean;

import java.util.ArrayList;

public class SelectTagAdapter extends BaseTagAdapter<BookTagBean> {

    private static final int MAX_COUNT = 10;
    private final Context mContext;
    private ArrayList<BookTagBean> mDefTags;

    public SelectTagAdapter(Context context) {
        mContext = context;
        mDefTags = new ArrayList<>();
    }

    @Override
    public View getItemView(BookTagBean bookTagBean) {
        final TextView v = (TextView) View.inflate(mContext, R.layout.tag_select_item, null);

        v.setText(bookTagBean.tagName);
        v.setTag(bookTagBean);
        // contains compares by BookTagBean equality to preselect default tags.
        v.setSelected(mDefTags.contains(bookTagBean));

        v.setOnClickListener(view -> {
            // Selecting stops at MAX_COUNT selected views, but deselecting is always allowed. For
            // example, with 10 selected, tapping an unselected tag shows the toast and returns
            // without toggling.
            if (getSelectedTags().size() >= MAX_COUNT && !v.isSelected()) {
                UIUtil.showShortToast("You can choose up to 10 Tags");
                return;
            }
            v.setSelected(!v.isSelected());
        });
        return v;
    }

    public ArrayList<BookTagBean> getSelectedTags() {
        final ArrayList<BookTagBean> selectedTags = new ArrayList<>();
        // Without an attached TagView there are no views to inspect, so an empty list is returned.
        if (mTagView == null) {
            return selectedTags;
        }
        // Selected tags are collected in child order, and selected children without a BookTagBean
        // tag are skipped.
        for (int i = 0; i < mTagView.getChildCount(); i++) {
            final View view = mTagView.getChildAt(i);
            if (view.isSelected()) {
                if (view.getTag() != null && view.getTag() instanceof BookTagBean) {
                    selectedTags.add((BookTagBean) view.getTag());
                }
            }
        }
        return selectedTags;
    }

    public void setDefTags(ArrayList<BookTagBean> tags) {
        // A null or empty list is ignored, so passing an empty list cannot clear earlier defaults.
        if (!ObjectUtils.isEmpty(tags)) {
            mDefTags = tags;
        }
    }
}
