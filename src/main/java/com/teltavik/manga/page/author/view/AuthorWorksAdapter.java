/*
 * Binds each of an author's books into an item_author_works row. A row shows a rounded cover, a
 * status tag chosen from the audit and publish states, the title, the last-update date, and the
 * chapter, reader and income counts.
 */
package com.teltavik.manga.page.author.view;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.ImageLoaderUtils;
import com.teltavik.manga.base.utils.TimeUtils;
import com.teltavik.manga.page.author.model.bean.AuthorBook;

import java.util.List;

public class AuthorWorksAdapter extends BaseQuickAdapter<AuthorBook.ItemsBean, BaseViewHolder> {

    public AuthorWorksAdapter(List<AuthorBook.ItemsBean> dataList) {
        super(R.layout.item_author_works, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthorBook.ItemsBean item) {
        final AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        final AppCompatImageView icTag = helper.getView(R.id.icTag);
        final AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        final AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        final AppCompatTextView tvChapters = helper.getView(R.id.tvChapters);
        final AppCompatTextView tvReaders = helper.getView(R.id.tvReaders);
        final AppCompatTextView tvIncome = helper.getView(R.id.tvIncome);

        if (item != null) {
            // With no cover URL, no image load is started for this item.
            if (!TextUtils.isEmpty(item.getCover())) {
                ImageLoaderUtils.loadRoundImage(getContext(), ivImage, item.getCover(), 5);
            }
            // auditState 3 with state 0 shows the completed icon, and auditState 3 with any other
            // state clears the icon through resource 0. auditState 1 shows under review, and every
            // other auditState, for example 2, shows audit failed.
            if (item.getAuditState() == 3) {
                if (item.getState() == 0) {
                    icTag.setImageResource(R.drawable.ic_completed);
                } else {
                    icTag.setImageResource(0);
                }
            } else {
                if (item.getAuditState() == 1) {
                    icTag.setImageResource(R.drawable.ic_under_review);
                } else {
                    icTag.setImageResource(R.drawable.ic_audit_failed);
                }
            }
            tvTitle.setText(TextUtils.isEmpty(item.getBookName()) ? "" : item.getBookName());
            // getLastUpdate is formatted by TimeUtils.timeToSimpleDate. The three counts below are
            // shown as plain numbers through String.valueOf.
            tvTime.setText(TimeUtils.timeToSimpleDate(item.getLastUpdate()));
            tvChapters.setText(String.valueOf(item.getChapterSize()));
            tvReaders.setText(String.valueOf(item.getNowReadCount()));
            tvIncome.setText(String.valueOf(item.getNowIncome()));
        }
    }
}
