/*
 * A side-drawer panel that shows a book's cover, name and chapter count above a chapter list,
 * marking which chapters are free and which one is selected. Callers feed it through setInfo,
 * which stores the book fields, applies colours and then fills the adapter. getCatalogues flags
 * free chapters by position and marks the selected chapter either from a given chapter number or,
 * when none is given, from the record saved in CatalogRepository. Tapping a chapter saves it as
 * checked and forwards it to the CatalogViewAction listener, while the order button reverses the
 * list in place.
 */
package com.teltavik.manga.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.db.CatalogRepository;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.ImageLoaderUtils;
import com.teltavik.manga.page.novel.adapter.BookCatalogAdapter;
import com.teltavik.manga.page.novel.bean.BookDetailsBean;
import com.teltavik.manga.page.novel.bean.CataloguesBean;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class DrawerLayoutCatalogView extends LinearLayoutCompat {

    private Context mContext;
    private Unbinder mUnbinder;
    @BindView(R.id.ivImage)
    AppCompatImageView ivImage;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvDetail)
    AppCompatTextView tvDetail;
    @BindView(R.id.tvMenuChaptersTotal)
    AppCompatTextView tvMenuChaptersTotal;
    @BindView(R.id.ivListOrder)
    AppCompatImageView ivListOrder; //列表排序
    @BindView(R.id.rvRangeMenu)
    RecyclerView rvRangeMenu;
    @BindView(R.id.clContent)
    LinearLayoutCompat clContent;
    @BindView(R.id.vLine)
    View vLine;


    /**
     * Tracks whether the adapter data is currently reversed; false matches the order passed to
     * setInfo.
     */
    private boolean isReverse = false; //升序
    private BookCatalogAdapter mBookCatalogAdapter;
    private List<CataloguesBean> mCataloguesData;

    private String mBookCover;
    private int mBookId;
    private String mBookName;
    /**
     * Number of leading list positions treated as free, taken from BookDetailsBean.
     */
    private int mFreeChapter; //免费章节数
    /**
     * Chapter number to mark as selected; zero or below makes getCatalogues look up the saved
     * chapter instead.
     */
    private int mCurChapter; //当前可读标记阅读


    /**
     * Callbacks for the host: onDetailClick for the detail text, onItemClick with the tapped
     * chapter bean.
     */
    public interface CatalogViewAction{
        public void onDetailClick();
        public void onItemClick(CataloguesBean cataloguesBean);
    }

    private CatalogViewAction mAction;

    public DrawerLayoutCatalogView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public DrawerLayoutCatalogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public DrawerLayoutCatalogView setCatalogViewAction(CatalogViewAction catalogViewAction) {
        this.mAction = catalogViewAction;
        return this;
    }

    /**
     * Inflates the layout into this view and binds the fields through ButterKnife; binding must
     * happen before rvRangeMenu is used below.
     */
    private void initView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_start_draw_layout, this);
        mUnbinder = ButterKnife.bind(this);
        View footView = LayoutInflater.from(mContext).inflate(R.layout.layout_common_recycler_end,(ViewGroup)rootView,false);
        // mCataloguesData is still null at this point; rows are supplied later by setList in
        // setCataloguesData.
        mBookCatalogAdapter = new BookCatalogAdapter(mCataloguesData);
        mBookCatalogAdapter.addFooterView(footView);
        rvRangeMenu.setAdapter(mBookCatalogAdapter);
    }

    /**
     * 更新视图夜间模式
     */
    public void upNightMode(boolean isLightMode) {
        // When isLightMode is true the night colour resources are applied, otherwise the white
        // set; the same flag is passed to the adapter in setCataloguesData.
        if (isLightMode) {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvDetail.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvMenuChaptersTotal.setTextColor(ContextCompat.getColor(mContext, R.color.book_catalog_detail_night));
            clContent.setBackgroundResource(R.color.book_catalog_bg_11_night);
            rvRangeMenu.setBackgroundResource(R.color.book_catalog_bg_11_night);
            vLine.setBackgroundResource(R.color.book_catalog_line_night);

        } else {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.tv_catalog_unck));
            tvDetail.setTextColor(ContextCompat.getColor(mContext, R.color.tv_catalog_total));
            tvMenuChaptersTotal.setTextColor(ContextCompat.getColor(mContext, R.color.tv_catalog_total));
            clContent.setBackgroundResource(R.color.white);
            rvRangeMenu.setBackgroundResource(R.color.white);
            vLine.setBackgroundResource(R.color.book_catalog_line_white);
        }
    }

    public void setInfo(boolean isLightMode,BookDetailsBean bookDetailsBean,List<CataloguesBean> cataloguesData){
        // Passes -1 as the chapter, so the selected chapter is read from the repository.
        setInfo(isLightMode,bookDetailsBean,cataloguesData,-1);
    }

    /**
     * bookDetailsBean must be non-null. The fields are stored before upNightMode and
     * setCataloguesData run because setCataloguesData and getCatalogues read them.
     */
    public void setInfo(boolean isLightMode,BookDetailsBean bookDetailsBean,List<CataloguesBean> cataloguesData,int curChapter) {
        mBookId = bookDetailsBean.getBookId();
        mBookCover = bookDetailsBean.getCover();
        mBookName = bookDetailsBean.getBookName();
        mCataloguesData = cataloguesData;
        mFreeChapter = bookDetailsBean.getFreeChapter();
        mCurChapter = curChapter;
        upNightMode(isLightMode);
        setCataloguesData(isLightMode);
    }

    private void setCataloguesData(boolean isLightMode) {

        //加载图片
        ImageLoaderUtils.loadRoundImage(getContext(), ivImage, mBookCover, 7);
        //书名
        if (mBookName != null) {
            tvName.setText(mBookName);
        }
        //目录总数
        if (mCataloguesData != null && mCataloguesData.size() > 0) {
            mBookCatalogAdapter.setIsLightMode(isLightMode);
            mBookCatalogAdapter.setList(getCatalogues(mFreeChapter, mCataloguesData));
            // The count uses the full list size, so 120 chapters shows "120 " followed by the
            // txt_chapters string.
            tvMenuChaptersTotal.setText(mCataloguesData.size() + " " + mContext.getString(R.string.txt_chapters));
            //目录条目点击事件
            mBookCatalogAdapter.setOnItemClickListener((adapter, view, position) -> {
                CataloguesBean bean = (CataloguesBean) adapter.getItem(position);
                if (bean != null) {
                    //记录点击item位置
                    setCatalogueChecked(bean.chapter, true);
                    if (mAction != null) {
                        mAction.onItemClick(bean);
                    }
                }
            });
        }
    }

    /**
     * 标记点击的chapter并同步到数据库
     */
    private void setCatalogueChecked(int chapter, boolean isChecked) {
        // Builds a bean holding only book id, chapter and checked flag and stores it through
        // CatalogRepository; a failure is only printed.
        CataloguesBean catalogues = new CataloguesBean();
        catalogues.setBookId(mBookId);
        catalogues.setChapter(chapter);
        catalogues.setChecked(isChecked);
        CatalogRepository.getInstance()
                .insertCatalogues(catalogues)
                .subscribe(result -> LogUtils.i("insertReadHistory success"), Throwable::printStackTrace);
    }

    /**
     * 刷新免费与选中状态
     */
    public List<CataloguesBean> getCatalogues(int freeChapter, List<CataloguesBean> list) {
        // Flags rows by list position, not by their chapter field: with freeChapter 3 and five
        // rows, positions 0 to 2 become free and 3 to 4 do not.
        for (int i = 0; i < list.size(); i++) {
            if (i < freeChapter) {
                list.get(i).setFreeChapter(true);
            } else {
                list.get(i).setFreeChapter(false);
            }
        }
        // With a positive chapter number, the rows whose chapter equals it are checked and all
        // others cleared right away.
        if(mCurChapter>0){
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).chapter == mCurChapter) {
                    list.get(i).setChecked(true);
                } else {
                    list.get(i).setChecked(false);
                }
            }
            mBookCatalogAdapter.notifyDataSetChanged();
        }else{
            //查询当前已标记章节
            Observable.fromCallable(() -> CatalogRepository.getInstance().getCatalog(mBookId))
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(catalogues -> {
                        // A result whose book id differs from mBookId leaves the rows untouched.
                        if (catalogues.getBookId() == mBookId) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).chapter == catalogues.getChapter()) {
                                    list.get(i).setChecked(true);
                                } else {
                                    list.get(i).setChecked(false);
                                }
                            }
                            mBookCatalogAdapter.notifyDataSetChanged();
                        }
                    }, Throwable::printStackTrace);
        }

        // Returns the same list object, with its beans changed in place.
        return list;
    }

    @OnClick({R.id.ivListOrder, R.id.tvDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivListOrder:
                if (isReverse) {
                    isReverse = false;
                    ivListOrder.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_order_menu_down));
                } else {
                    isReverse = true;
                    ivListOrder.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_order_menu_up));
                }
                // Reverses the adapter's own list in place, then redraws and scrolls to the top so
                // the first row of the new order is visible.
                Collections.reverse(mBookCatalogAdapter.getData());
                mBookCatalogAdapter.notifyDataSetChanged();
                rvRangeMenu.scrollToPosition(0);
                break;
            case R.id.tvDetail:  //详情
                if (mAction!=null) {
                    mAction.onDetailClick();
                }
                break;
        }
    }

    /**
     * Releases the ButterKnife bindings; the view fields are null afterwards and a second call
     * throws IllegalStateException.
     */
    public void onDestroyView() {
        mUnbinder.unbind();
    }

}
