/*
 * Shows a confirmation screen after a book is created, with its cover and name, and a button that
 * opens BookCenterActivity for the new book. The cover, name and id come from the intent, or from
 * saved state when the screen is recreated, and onSaveInstanceState writes them back. It uses no
 * presenter.
 */
package com.teltavik.manga.page.author.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.utils.ImageLoaderUtils;

public class BookCreateSuccessActivity extends BaseMvpActivity<BasePresenter> {
    public static final String BOOK_AVATAR = "BookCreateSuccessActivity.BOOK_AVATAR";
    public static final String BOOK_NAME = "BookCreateSuccessActivity.BOOK_NAME";
    public static final String BOOK_ID = "BookCreateSuccessActivity.BOOK_ID";

    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_book_name)
    TextView mName;

    private String mBookAvatar = "";
    private String mBookName = "";
    private int mBookId;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_book_create_success);
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configBookInfo(savedInstanceState);
        configUi();
    }

    private void configBookInfo(Bundle savedInstanceState) {
        // The intent is used only when it carries a non-empty BOOK_NAME. Otherwise saved state is
        // used if it has BOOK_AVATAR; failing both, the fields keep their defaults of empty
        // strings and id 0.
        if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString(BOOK_NAME))) {
            mBookAvatar = getIntent().getStringExtra(BOOK_AVATAR);
            mBookName = getIntent().getStringExtra(BOOK_NAME);
            mBookId = getIntent().getIntExtra(BOOK_ID, 0);
        } else if (savedInstanceState != null && savedInstanceState.containsKey(BOOK_AVATAR)) {
            mBookAvatar = savedInstanceState.getString(BOOK_AVATAR);
            mBookName = savedInstanceState.getString(BOOK_NAME);
            mBookId = savedInstanceState.getInt(BOOK_ID);
        }
    }

    private void configUi(){
        ImageLoaderUtils.loadRoundImage(this, mAvatar, mBookAvatar, 11);
        mName.setText(mBookName);
    }

    @OnClick(R.id.tv_start_write)
    public void startWrite(View view) {
        // Hands the id over under BookCenterActivity's own key, then finishes so Back from the
        // book centre does not return to this screen.
        startActivity(new Intent(this, BookCenterActivity.class).putExtra(BookCenterActivity.BOOK_ID, mBookId));
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // All three values are saved so that configBookInfo's fallback branch, which checks for
        // BOOK_AVATAR, can restore them.
        outState.putString(BOOK_AVATAR, mBookAvatar);
        outState.putString(BOOK_NAME, mBookName);
        outState.putInt(BOOK_ID, mBookId);
    }
}
