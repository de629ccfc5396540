/*
 * A ConstraintLayout widget that shows a book's cover, its name and a list of its chapters fetched
 * from the network. The constructors inflate the layout and set up the list behind a wrapper
 * adapter that shows an end view. setInfo stores the book id, cover, name and current chapter,
 * then starts the catalogue request. On success the view fills in the cover, name, chapter count
 * and rows, marks the current chapter as checked, and lets a tapped row open the reader at that
 * row's chapter; errors are only logged.
 */
package com.teltavik.manga.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.adapter.CommonEndWrapperAdapter;
import com.teltavik.manga.base.commonlist.CommonRecyclerViewAdapter;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.ImageLoaderUtils;
import com.teltavik.manga.page.novel.ReadBookActivity;
import com.teltavik.manga.page.novel.bean.BookDetailCataloguesBean;
import com.teltavik.manga.page.novel.bean.CataloguesBean;

import java.util.List;

public class MenuBarStart extends ConstraintLayout {

    @BindView(R.id.iv_image)
    AppCompatImageView iv_image;
    @BindView(R.id.tv_name)
    AppCompatTextView tv_name;
    @BindView(R.id.rv_range_menu)
    RecyclerView rv_range_menu;
    @BindView(R.id.tv_chapters_total)
    TextView tvChaptersTotal;
    /**
     * The constructor's context is used to read the chapter-count string and to start the reader
     * activity.
     */
    private Context mContext;

    private CommonRecyclerViewAdapter<CataloguesBean> mCatalogAdapter;
    /**
     * This wrapper, not mCatalogAdapter, is the adapter set on the RecyclerView, so it is the one
     * notified after rows are appended.
     */
    private CommonEndWrapperAdapter mEndWrapperAdapter;

    private int mBookId;
    private String mBookCover;
    private String mBookName;
    /**
     * This chapter is marked checked in the list; values below 1 leave every row's checked flag as
     * the server sent it.
     */
    private int mChapter;

    public MenuBarStart(Context context) {
        super(context);
        mContext = context;
        this.initView(context);
    }

    public MenuBarStart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        this.initView(context);
    }

    /**
     * All four fields are set before initData runs, because both the request and its callback read
     * them.
     */
    public void setInfo(int bookId, String bookCover, String bookName,int chapter) {
        mBookId = bookId;
        mBookCover = bookCover;
        mBookName = bookName;
        mChapter = chapter;
        initData();
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_start_draw_layout, this);
        ButterKnife.bind(inflate,this);

        mCatalogAdapter = new CommonRecyclerViewAdapter(R.layout.item_view_catalog,context);
        mEndWrapperAdapter = new CommonEndWrapperAdapter(mCatalogAdapter);
        mEndWrapperAdapter.showEndView(true);
        rv_range_menu.setAdapter(mEndWrapperAdapter);
    }

    private void initData() {

        // The result is unwrapped by ResponseTransformer and passed to setCataloguesData; a
        // failure only logs its message and leaves the view as it was.
        NetworkManager.getInstance().getApiInterface().bookDetailCatalogues(mBookId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(bean -> setCataloguesData(bean), e -> {
                    LogUtils.e(e.getMessage());
                });

    }

    private void setCataloguesData(BookDetailCataloguesBean bean) {
        ImageLoaderUtils.loadRoundImage(getContext(),iv_image, mBookCover, 7);
        if (mBookName != null) {
            tv_name.setText(mBookName);
        }
        // For a null or empty catalogue only the cover and name are shown, and no rows, count or
        // click listener are set.
        if (null != bean && bean.getCatalogues() != null && bean.getCatalogues().size() > 0) {
            mCatalogAdapter.appendList(getCataloguesWithChecked(mChapter,bean.getCatalogues()));
            mEndWrapperAdapter.notifyDataSetChanged();
            // For example, 120 entries show "120 " followed by the chapters string resource.
            tvChaptersTotal.setText(bean.getCatalogues().size() + " " + mContext.getString(R.string.txt_chapters));

            mCatalogAdapter.setOnRecyclerItemClickListner(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListner<CataloguesBean>() {
                @Override
                public void onItemClick(View view, RecyclerView adapterView, int position, CataloguesBean item) {
                    if (item.chapter == position)
                        return;
                    ReadBookActivity.start(mContext,mBookId,item.chapter);
                }
            });
        }
    }

    /**
     * Marks entries in place and returns the same list, or null for a null or empty list. For
     * example, chapter 3 with entries for chapters 1, 2 and 3 leaves only the third checked.
     */
    public List<CataloguesBean> getCataloguesWithChecked(int chapter,List<CataloguesBean> cataloguesBeans) {
        if (null == cataloguesBeans || cataloguesBeans.size() == 0) {
            return null;
        }
        if (chapter < 1){
            return cataloguesBeans;
        }
        for (CataloguesBean beans : cataloguesBeans){
            beans.setChecked(beans.getChapter() == chapter);
        }
        return cataloguesBeans;
    }
}
