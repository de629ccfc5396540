/*
 * Overlay that fetches a recommendation list, shows it in an expandable section list, and hides
 * itself after five seconds or when the close button is tapped. show() keeps the layout invisible
 * while requestRecommendData() loads, and only a non-empty response makes it visible. Each
 * response item becomes one root node holding a single child node. The auto-hide timer is kept in
 * disposableDismiss so dismiss() can cancel it, and dismiss() also recycles blurBitmapBg when it
 * holds a bitmap.
 */
package com.teltavik.manga.page.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavik.manga.R;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.readUtils.RxUtils;
import com.teltavik.manga.page.novel.adapter.RecommendSectionAdapter;
import com.teltavik.manga.page.novel.bean.HomeRecommendData;
import com.teltavik.manga.page.novel.bean.RootRecommendBean;
import com.teltavik.manga.page.novel.bean.SecondRecommendBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecommendView extends ConstraintLayout {
    private ImageView image_cover;
    private RecommendSectionAdapter mRecommendSectionAdapter;
    private AppCompatImageView tv_close;
    private Bitmap blurBitmapBg;

    public RecommendView(Context context) {
        super(context);
        init(context);
    }

    public RecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * Shared by both constructors; the layout is inflated into this view, so the ids below are
     * found among its own children.
     */
    private void init(Context context) {
        inflate(context, R.layout.recommend_view_layout, this);
        setBackgroundColor(ContextCompat.getColor(context, R.color.main_back_ground));

        image_cover = findViewById(R.id.image_cover);
        RecyclerView rv_recyclerview = findViewById(R.id.rv_recyclerview);
        tv_close = findViewById(R.id.tv_close);
        mRecommendSectionAdapter = new RecommendSectionAdapter();
        rv_recyclerview.setAdapter(mRecommendSectionAdapter);


        rv_recyclerview.scheduleLayoutAnimation();

        tv_close.setOnClickListener(view -> dismiss());
    }

    /**
     * May run several times, from the close button, the timer or an empty response; the disposed
     * and recycled checks keep repeat calls from acting twice.
     */
    public void dismiss() {
        setVisibility(View.GONE);
        if (disposableDismiss != null && !disposableDismiss.isDisposed()) {
            disposableDismiss.dispose();
        }

        if (blurBitmapBg != null && !blurBitmapBg.isRecycled()) {
            blurBitmapBg.recycle();
        }
    }

    /**
     * INVISIBLE keeps the layout measured while hidden, and the request callback later makes it
     * VISIBLE or GONE.
     */
    public void show(View view, int height) {
        setVisibility(INVISIBLE);
        requestRecommendData();
    }

    /**
     * True only when both views have a positive size and the given view is at least as tall as
     * this one, such as heights 1920 and 1080; a zero height gives false and turns off the given
     * view's drawing cache.
     */
    private boolean checkScreenSafe(View view) {
        if (view.getHeight() > 0
                && this.getHeight() > 0
                && this.getWidth() > 0
                && view.getHeight() >= this.getHeight()) {
            return true;
        }
        view.setDrawingCacheEnabled(false);
        return false;
    }

    /**
     * Holds the five-second auto-dismiss timer and is null until the first non-empty response
     * arrives.
     */
    Disposable disposableDismiss;

    private void requestRecommendData() {
        List<BaseNode> list = new ArrayList<>();
        // The subscription is bound to the context's lifecycle, so getContext() must be a
        // LifecycleOwner or the cast throws ClassCastException; request errors are ignored and
        // leave the view invisible.
        NetworkManager.getInstance()
                .getApiInterface()
                .getRecommend()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .as(RxUtils.autoDisposeBindLife((LifecycleOwner) getContext()))
                .subscribe(homeRecommendData -> {
                    // A null body, a null item list or an empty list hides the overlay rather than
                    // showing an empty list.
                    if (homeRecommendData == null || homeRecommendData.getItems() == null || homeRecommendData.getItems().size() <= 0) {
                        dismiss();
                        return;
                    }
                    List<HomeRecommendData.ItemsBean> items = homeRecommendData.getItems();
                    for (int i = 0; i < items.size(); i++) {
                        HomeRecommendData.ItemsBean itemsBean = items.get(i);
                        List<BaseNode> childData = new ArrayList<>();

                        SecondRecommendBean secondRecommendBean = new SecondRecommendBean();
                        secondRecommendBean.setBookId(itemsBean.getBookId());
                        secondRecommendBean.setBookName(itemsBean.getBookName());
                        secondRecommendBean.setChapter(itemsBean.getChapter());
                        secondRecommendBean.setRecommend(itemsBean.isIsRecommend());
                        secondRecommendBean.setTypes(itemsBean.getTypes());
                        secondRecommendBean.setProgress(itemsBean.getProgress());

                        childData.add(secondRecommendBean);

                        RootRecommendBean rootRecommendBean = new RootRecommendBean();
                        rootRecommendBean.setBookId(itemsBean.getBookId());
                        rootRecommendBean.setCover(itemsBean.getCover());
                        rootRecommendBean.setRecommend(itemsBean.isIsRecommend());
                        rootRecommendBean.setSecondRecommendBeanData(childData);

                        // Only the first item starts expanded.
                        rootRecommendBean.setExpanded(i == 0);

                        list.add(rootRecommendBean);
                    }

                    // Reversing moves the expanded first item to the end: items A, B, C become
                    // roots C, B, A, with A expanded.
                    Collections.reverse(list);
                    mRecommendSectionAdapter.setList(list);
                    // Started only after the list is set, so the five seconds count from when the
                    // data appears; timer errors are ignored.
                    disposableDismiss = Observable.timer(5, TimeUnit.SECONDS)
                            .compose(RxUtils.applySchedulers())
                            .subscribe(aLong -> {
                                dismiss();
                            }, throwable -> {

                            });
                    setVisibility(View.VISIBLE);
                }, throwable -> {
                });
    }

}
