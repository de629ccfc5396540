/*
 * Binds each tag into tag_select_item, whose root view is cast to a TextView, and derives the
 * selected state from mFlag and the tag's list position.
 */
package com.teltavik.manga.page.novel.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.manga.R;
import com.teltavik.manga.page.novel.bean.BookDetailsBean;

import java.util.List;

/**
 * 书籍详情页的标签，flag 为 true 时第一个标签是书的分类，高亮显示
 */
public class BookDetailTagsAdapter extends BaseQuickAdapter<BookDetailsBean.TagsBean, BaseViewHolder> {
    private boolean mFlag;

    public BookDetailTagsAdapter(List<BookDetailsBean.TagsBean> data) {
        super(R.layout.tag_select_item, data);
    }

    /**
     * Does not refresh bound rows; takes effect on the next bind.
     */
    public void setFlag(boolean flag) {
        mFlag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookDetailsBean.TagsBean item) {
        TextView tvTag = (TextView) helper.itemView;
        tvTag.setText(item.getTagName());
        // With mFlag true and tags [Romance, Fantasy], only Romance is selected; with mFlag false
        // none is. getItemPosition searches the list for the item.
        tvTag.setSelected(mFlag && getItemPosition(item) == 0);
    }
}
