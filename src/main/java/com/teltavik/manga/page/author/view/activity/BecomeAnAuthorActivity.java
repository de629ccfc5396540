/*
 * Intro screen for becoming an author, with two actions that both pass the antiShakeUtils check
 * first. Back closes the screen. The main button opens the author information screen with
 * is_become_author set to false.
 */
package com.teltavik.manga.page.author.view.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.page.author.contract.BecomeAnAuthorContract;
import com.teltavik.manga.page.author.presenter.BecomeAnAuthorPresenter;

/**
 * 成为作者介绍页, 下一步填写作者信息
 */
public class BecomeAnAuthorActivity extends BaseMvpActivity<BecomeAnAuthorContract.Presenter> implements BecomeAnAuthorContract.View {

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_become_an_author);
    }

    @Override
    protected BecomeAnAuthorContract.Presenter initPresenter() {
        return new BecomeAnAuthorPresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_become_author})
    public void onViewClicked(View view) {
        if (antiShakeUtils.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_become_author:
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_become_author", false);
                JumpUtils.goActivity(this, AuthorInformationActivity.class, bundle);
                // Finishing here removes the intro from the back stack, so leaving the form does
                // not return to it.
                finish();
                break;
        }
    }
}
