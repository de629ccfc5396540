/*
 * Binds each recommended book to a grid cell showing its rounded cover and name; ReadLastActivity
 * shows it in a three-column grid and reads items back by position on click.
 */
package com.teltavik.manga.page.novel.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.ImageLoaderUtils;
import com.teltavik.manga.page.novel.bean.RecommendData;

import java.util.List;

/**
 * 相似题材的书
 */
public class BookDetailSimilarBooksAdapter extends BaseQuickAdapter<RecommendData.RecommendItems, BaseViewHolder> {

    public BookDetailSimilarBooksAdapter(List<RecommendData.RecommendItems> data) {
        super(R.layout.item_book_detail_similar_books, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendData.RecommendItems item) {
        // Cover and name are set from the item on every bind, so a recycled cell shows only the
        // current book.
        ImageView ivCover = helper.getView(R.id.iv_cover);
        ImageLoaderUtils.loadRoundBookCoverImage(getContext(), ivCover, item.getCover(), 4);
        helper.setText(R.id.tv_book_name, item.getBookName());
    }
}
