/*
 * Shows a link and, when the copy view is tapped, copies its current text to the system clipboard
 * as plain text and confirms with a toast. The activity has no presenter, and its initWork adds
 * nothing beyond the base behaviour.
 */
package com.teltavik.manga.page.author.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.utils.UIUtil;

public class AuthorComputerActivity extends BaseMvpActivity<BasePresenter> {
    @BindView(R.id.tvLink)
    AppCompatTextView tvLink;
    @BindView(R.id.tvCopyTheLink)
    AppCompatTextView tvCopyTheLink;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_author_computer);
    }

    @Override
    protected void initWork() {
        super.initWork();
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @OnClick(R.id.tvCopyTheLink)
    public void onCopyTheLinkClick(View view) {
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The text is read at click time, so whatever tvLink shows then is what gets copied.
        // "content" is only the clip's label.
        manager.setPrimaryClip(ClipData.newPlainText("content", tvLink.getText().toString()));
        UIUtil.showShortToast("Copy Success");
    }
}
