/*
 * Lets the user pick tags for a book and returns them to the caller. On start, the presenter
 * fetches the available tags, which arrive through configBookTags and go into a SelectTagAdapter
 * attached to the TagView. Tags passed in under EXTRA_TAGS are given to the adapter as defaults.
 * The title menu ends the screen with RESULT_OK and the adapter's selected tags under RESULT_TAGS,
 * and the error view's action button retries the fetch.
 */
package com.teltavik.manga.page.author.view.activity;

import android.content.Intent;

import butterknife.BindView;

import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.base.widgets.SimpleTitleView;
import com.teltavik.manga.page.author.SelectTagAdapter;
import com.teltavik.manga.page.author.contract.AddTagContract;
import com.teltavik.manga.page.author.model.bean.BookTagBean;
import com.teltavik.manga.page.author.presenter.AddTagPresenterImpl;
import com.teltavik.manga.page.author.view.view.TagView;

import java.util.List;

public class AddTagActivity extends BaseMvpActivity<AddTagContract.AddTagPresenter>
        implements AddTagContract.AddTagView, SimpleTitleView.OnMenuClickListener {
    public static final String RESULT_TAGS = "result_tags";
    public static final String EXTRA_TAGS = "extra_tags";
    @BindView(R.id.stv_title)
    SimpleTitleView mTitle;
    @BindView(R.id.tv_tag_container)
    TagView mTagView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView mEmptyErrorView;
    private SelectTagAdapter mTagAdapter;

    protected void setLayout() {
        setContentView(R.layout.activity_add_tag);
    }

    protected AddTagContract.AddTagPresenter initPresenter() {
        return new AddTagPresenterImpl(this);
    }

    @Override
    protected void initWork() {
        mTitle.setOnMenuClickListener(this);
        mPresenter.getBookTags();
        mTagAdapter = new SelectTagAdapter(this);
        mTagAdapter.attach(mTagView);
        // getParcelableArrayListExtra returns null when EXTRA_TAGS is absent, and that null is
        // passed straight to setDefTags.
        mTagAdapter.setDefTags(getIntent()
                .getParcelableArrayListExtra(EXTRA_TAGS));
        // On retry, the error view is hidden before fetching again so it does not stay over the
        // tag list.
        mEmptyErrorView.getBtnAction().setOnClickListener((v) -> {
            hideEmptyErrorView();
            mPresenter.getBookTags();
        });
    }

    @Override
    public void onMenuClick() {
        // Only this path sets RESULT_OK. Leaving by back keeps Android's default canceled result,
        // so the caller receives no tags.
        setResult(RESULT_OK, new Intent()
                .putParcelableArrayListExtra(RESULT_TAGS,
                        mTagAdapter.getSelectedTags()));
        finish();
    }

    @Override
    public void configBookTags(List<BookTagBean> bookTags) {
        mTagAdapter.setData(bookTags);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return mEmptyErrorView;
    }
}
