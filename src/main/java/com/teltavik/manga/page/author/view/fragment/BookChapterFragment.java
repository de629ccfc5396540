/*
 * Shows a book's chapter list inside a pull-to-refresh layout, with an empty-state text when there
 * are no chapters. Data arrives from outside through setData, which may be called before the views
 * exist; the list is then kept in mBeans and shown by initRootView once the bound views are ready.
 * Pulling to refresh only posts a sticky EventBus string event, and the refresh spinner stops the
 * next time setData runs. Tapping a chapter opens AddChapterActivity with the book and chapter
 * ids, unless the chapter's state blocks editing.
 */
package com.teltavik.manga.page.author.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.MyBaseFragment;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.page.author.model.bean.ChapterBean;
import com.teltavik.manga.page.author.view.ChapterListAdapter;
import com.teltavik.manga.page.author.view.activity.AddChapterActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BookChapterFragment extends MyBaseFragment {

    @BindView(R.id.rv_chapter_list)
    RecyclerView mChapterList;
    @BindView(R.id.srlRefresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_chapter_empty)
    TextView mEmptyView;

    // BOOK ID
    private int mBookId;

    private ChapterListAdapter mAdapter;
    /**
     * Last list handed to setData, kept so that data arriving before the views are bound can be
     * shown when initRootView runs.
     */
    private ArrayList<ChapterBean> mBeans;

    /**
     * Stores the id under the same "bookId" key that onCreate reads back, and going through
     * setArguments lets the system restore it when it recreates the fragment.
     */
    public static BookChapterFragment newInstance(int bookId) {
        BookChapterFragment fragment = new BookChapterFragment();
        Bundle args = new Bundle();
        args.putInt("bookId", bookId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mBookId = getArguments().getInt("bookId");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_book_chapter;
    }

    @Override
    protected void initRootView(View rootView) {
        mRefresh.setEnableRefresh(true);
        // The refresh loads nothing here; it only posts a sticky string event, and the spinner
        // keeps running until setData calls finishRefresh.
        mRefresh.setOnRefreshListener(refreshLayout -> EventBus.getDefault().postSticky("AuthorEvent.EVENT_CHAPTER_MODIFY"));

        mChapterList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ChapterListAdapter();
        mChapterList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((position, bean) -> {
            // states 1 and 3 mean the chapter is being reviewed and cannot be edited
            if (bean.state == 1 || bean.state == 3) {
                UIUtil.showShortToast("Chapter is under review");
                return;
            }
            // Both extras carry this fragment's book id and the tapped chapter's id. For example,
            // a chapter with state 2 opens the editor, while state 1 or 3 only shows the toast.
            startActivity(new Intent(getContext(), AddChapterActivity.class)
                    .putExtra("AddChapterActivity.bookId", mBookId)
                    .putExtra("AddChapterActivity.chapterId", bean.id)
            );
        });
        // Shows data that setData received while the views were still unbound.
        if (mBeans != null) setData(mBeans);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置数据显示
     */
    public void setData(ArrayList<ChapterBean> beans) {
        // Stored first so the list survives until the views exist.
        mBeans = beans;
        if (mRefresh == null) return; // 视图未创建, initRootView 中显示
        mRefresh.finishRefresh();
        // ObjectUtils.isEmpty counts both null and an empty list as empty, so either case hides
        // the list and shows the empty text. In that case the adapter keeps whatever rows it had
        // before.
        if (ObjectUtils.isEmpty(beans)) {
            mChapterList.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mAdapter.setData(beans);
            mChapterList.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /** 设置数据倒排 */
    public void setReverse(boolean reverse) {
        // mAdapter exists only after initRootView, so call this only once the view has been built.
        mAdapter.setReverse(reverse);
    }

}
