/*
 * Feeds a banner with one image page per BookDetailsBean, loading each book's cover.
 */
package com.teltavik.manga.page.novel.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teltavik.manga.base.utils.ImageLoaderUtils;
import com.teltavik.manga.page.novel.bean.BookDetailsBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 书籍详情页顶部的封面轮播
 */
public class BookDetailImageAdapter extends BannerAdapter<BookDetailsBean, ImageHolder> {
    /**
     * Context used for image loading; the parent's context is used only to create the ImageView.
     */
    private final Context mContext;

    public BookDetailImageAdapter(Context context, List<BookDetailsBean> data) {
        super(data);
        mContext = context;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The page view is built in code, filling its parent and cropped to the centre, with no
        // layout file.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BookDetailsBean data, int position, int size) {
        // Only the cover string is used; position and size are ignored.
        ImageLoaderUtils.loadRoundBookCoverImage(mContext, holder.imageView, data.getCover(), 6);
    }
}
