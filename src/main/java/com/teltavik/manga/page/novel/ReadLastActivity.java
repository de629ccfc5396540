/*
 * Shown when the last chapter is read: it displays the book's name and state, offers adding it to
 * the library, and lists recommended books in a three-column grid. start serialises the book to
 * JSON in an extra that initWork parses back into mBook. The presenter's results arrive in
 * setRecommend and addSelfSuccess; the latter marks mBook as shelved, updates the button and posts
 * AddToLibraryEvent. Tapping a recommendation opens its detail page, posts BookFinishEvent for the
 * current book and closes this screen.
 */
package com.teltavik.manga.page.novel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.widgets.ReadLastSpacesDecoration;
import com.teltavik.manga.page.library.event.AddToLibraryEvent;
import com.teltavik.manga.page.novel.adapter.BookDetailSimilarBooksAdapter;
import com.teltavik.manga.page.novel.bean.AddBookshelf;
import com.teltavik.manga.page.novel.bean.BookDetailsBean;
import com.teltavik.manga.page.novel.bean.RecommendData;
import com.teltavik.manga.page.novel.event.BookFinishEvent;
import com.teltavik.manga.page.novel.mvp.ReadLastContract;
import com.teltavik.manga.page.novel.mvp.ReadLastPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 读完最后一章：加入书架、推荐书籍
 */
public class ReadLastActivity extends BaseMvpActivity<ReadLastContract.Presenter> implements ReadLastContract.View {

    /**
     * Extra key shared by start and initWork.
     */
    private static final String EXTRA_BOOK = "read_last_book";

    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_add_library)
    TextView tvAddLibrary;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private BookDetailsBean mBook;
    private BookDetailSimilarBooksAdapter mAdapter;

    public static void start(Context context, BookDetailsBean book) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_BOOK, GsonUtils.toJson(book));
        JumpUtils.goActivity(context, ReadLastActivity.class, bundle);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_read_last);
    }

    @Override
    protected ReadLastContract.Presenter initPresenter() {
        return new ReadLastPresenter(this);
    }

    @Override
    protected void initWork() {
        // mBook is a new object parsed from the extra, so marking it shelved here does not change
        // the caller's object.
        mBook = GsonUtils.fromJson(getIntent().getStringExtra(EXTRA_BOOK), BookDetailsBean.class);
        tvBookName.setText(mBook.getBookName());
        tvState.setText(mBook.getStateName());
        upAddLibrary(mBook.isOnBookshelf());

        // Starts empty; setRecommend later replaces the list.
        mAdapter = new BookDetailSimilarBooksAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new ReadLastSpacesDecoration());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecommendData.RecommendItems item = mAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", item.getBookId());
            JumpUtils.goActivity(this, BookDetailActivity.class, bundle);
            // 换一本书读：关闭当前书的阅读页
            EventBus.getDefault().post(new BookFinishEvent(mBook.getBookId()));
            finish();
        });
        // The presenter takes the book id as a string.
        mPresenter.getRecommend(String.valueOf(mBook.getBookId()));
    }

    private void upAddLibrary(boolean isOnLibrary) {
        // Once the book is in the library the button is disabled, so it cannot send a second add
        // request.
        tvAddLibrary.setEnabled(!isOnLibrary);
        tvAddLibrary.setText(isOnLibrary ? R.string.in_library : R.string.add_to_library);
    }

    @OnClick({R.id.iv_back, R.id.tv_add_library})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_library:
                // Second guard on the stored flag besides the disabled button.
                if (!mBook.isOnBookshelf()) {
                    mPresenter.addToShelf(mBook.getBookId());
                }
                break;
        }
    }

    @Override
    public void addSelfSuccess(AddBookshelf data) {
        // mBook is updated first so later clicks skip the request.
        mBook.setOnBookshelf(true);
        upAddLibrary(true);
        EventBus.getDefault().post(new AddToLibraryEvent(mBook.getBookId(), true));
        // With an award of 5 the message names 5 bonus; a null result or an award of 0 gives the
        // plain success message.
        if (data != null && data.getAwardAmount() > 0) {
            showMessage(getString(R.string.added_to_library_award_n_bonus, data.getAwardAmount()));
        } else {
            showMessage(R.string.add_library_success);
        }
    }

    @Override
    public void setRecommend(RecommendData recommendData) {
        mAdapter.setNewInstance(recommendData.getItems());
    }
}
