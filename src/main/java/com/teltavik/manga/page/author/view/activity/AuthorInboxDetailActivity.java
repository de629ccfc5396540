/*
 * Shows one inbox message passed in the intent under message_bean: its title, its time as
 * formatted by TimeUtils.toSimpleDate, and its content. A null or empty title or content is shown
 * as empty text. If no bean is present, the views keep their layout defaults.
 */
package com.teltavik.manga.page.author.view.activity;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.utils.TimeUtils;
import com.teltavik.manga.base.widgets.SimpleTitleView;
import com.teltavik.manga.page.mine.bean.MessageBean;

public class AuthorInboxDetailActivity extends BaseMvpActivity<BasePresenter> {
    @BindView(R.id.titleView)
    SimpleTitleView mTitleView;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvTime)
    AppCompatTextView tvTime;
    @BindView(R.id.tvContent)
    AppCompatTextView tvContent;

    private MessageBean mMessageBean;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_author_inbox_detail);
    }

    @Override
    protected void initWork() {
        super.initWork();
        // Reads the same key that AuthorInboxActivity writes when a row is tapped.
        mMessageBean = (MessageBean) getIntent().getSerializableExtra("message_bean");
        if (mMessageBean != null) {
            tvTitle.setText(TextUtils.isEmpty(mMessageBean.getNotifyTitle()) ? "" : mMessageBean.getNotifyTitle());
            tvTime.setText(TimeUtils.toSimpleDate(mMessageBean.getNotifyTime()));
            tvContent.setText(!TextUtils.isEmpty(mMessageBean.getNotifyContent()) ? mMessageBean.getNotifyContent() : "");
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is needed because the screen only displays data already in the intent.
        return null;
    }
}
