package com.teltavik.manga.page.discover.mvp;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.beans.CommonBeanWrapper;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.page.discover.bean.CategoryTagBean;
import com.teltavik.manga.page.discover.bean.DiscoverIndexBean;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;
import com.teltavik.manga.page.discover.bean.DiscoverTabBean;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class DiscoverIndexPresenter implements DiscoverIndexContract.Presenter {
    private DiscoverIndexContract.View mView;
    private Disposable disposable;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private int offset = 0;
    private int limit = 30;
    private int mLoadMoreCompletedCount = 0;
    private static final int MAX_SPECIAL_DISCOVER_COUNT = 50;
    private int mTypeId;
    private List<CategoryTagBean> mCategoryTags;

    public DiscoverIndexPresenter(DiscoverIndexContract.View view, int type) {
        mView = view;
        mTypeId = type;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void refreshDiscoverIndex() {
        offset = 0;
        mLoadMoreCompletedCount = 0;
        if (CollectionUtils.isNotEmpty(mCategoryTags)) {
            mCategoryTags.clear();
        }
        mCategoryTags = null;
        getDiscoverIndex();
    }

    @Override
    public void loadMoreDiscoverList(int section_id) {
        getDiscoverList(section_id);
    }

    private void upOffset(List<DiscoverIndexBean.ItemsBeanXX.ItemsBeanX> list) {
        if (list != null && list.size() > 0) {
            DiscoverIndexBean.ItemsBeanXX.ItemsBeanX itemsBeanX = list.get(list.size() - 1);
            if (itemsBeanX != null)
                offset += itemsBeanX.getItems().size();
        }
    }

    public void getDiscoverIndex() {
        disposable = NetworkManager.getInstance().getApiInterface().discoverIndex(mTypeId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(new Consumer<DiscoverIndexBean>() {
                    @Override
                    public void accept(DiscoverIndexBean bean) throws Exception {
                        if (bean.getItems() != null && bean.getItems().size() > 0) {
                            List<DiscoverIndexBean.ItemsBeanXX> items = bean.getItems();
                            DiscoverIndexBean.ItemsBeanXX discoverIndexBeanXX = items.get(0);
                            if (discoverIndexBeanXX != null) {
                                upOffset(discoverIndexBeanXX.getItems());
                                if (mTypeId < 0 && CollectionUtils.isNotEmpty(discoverIndexBeanXX.getItems())) {
                                    mView.onRefreshSuccess(discoverIndexBeanXX, null);
                                    mView.hideEmptyErrorView();
                                    mView.finishRefresh();
                                    return;
                                }
                                if (mTypeId == 0) {
                                    getClassifyTagIndex(discoverIndexBeanXX);
                                }
                                List<DiscoverIndexBean.ItemsBeanXX.ItemsBeanX> itemsBeanXES = discoverIndexBeanXX.getItems();
                                if (itemsBeanXES != null && itemsBeanXES.size() > 0) {
                                    for (int i = 0; i < itemsBeanXES.size() - 1; i++) {
                                        loadMoreDiscoverList(discoverIndexBeanXX, itemsBeanXES.get(i));
                                    }
                                    if (itemsBeanXES.size() == 1 && mTypeId > 0) {
                                        onRefreshSuccess(discoverIndexBeanXX);
                                    }
                                    return;
                                }
                            }

                        }
                        mView.showEmptyErrorView("","0");
                        mView.finishRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable.getMessage());
                        mView.showEmptyErrorView(Utils.getApp().getString(R.string.txt_net_is_error),"1");
                        mView.finishRefresh();
                    }
                });
        mDisposables.add(disposable);
    }

    private void loadMoreDiscoverList(DiscoverIndexBean.ItemsBeanXX discoverIndexBeanXX,
                                      DiscoverIndexBean.ItemsBeanXX.ItemsBeanX itemsBeanX) {
        if (itemsBeanX == null) {
            onRefreshSuccess(discoverIndexBeanXX);
            return;
        }
        int offset = itemsBeanX.getItems().size();
        disposable = NetworkManager.getInstance().getApiInterface()
                .getDiscoverList(mTypeId, itemsBeanX.getTypeId(), (MAX_SPECIAL_DISCOVER_COUNT - offset), offset)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<CommonBeanWrapper<DiscoverItemBean>>() {
                    @Override
                    public void accept(CommonBeanWrapper<DiscoverItemBean> wrapper) throws Exception {
                        itemsBeanX.getItems().addAll(wrapper.items);
                        onRefreshSuccess(discoverIndexBeanXX);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onRefreshSuccess(discoverIndexBeanXX);
                        LogUtils.e(throwable.getMessage());
                    }
                });
        mDisposables.add(disposable);
    }

    // Publishes the index once every pending section load (and the tag index for type 0) has finished
    private void onRefreshSuccess(DiscoverIndexBean.ItemsBeanXX discoverIndexBeanXX) {
        mLoadMoreCompletedCount++;
        int finalCount = mTypeId > 0 ? discoverIndexBeanXX.getItems().size() - 1 : discoverIndexBeanXX.getItems().size();
        if (mLoadMoreCompletedCount >= finalCount) {
            mView.onRefreshSuccess(discoverIndexBeanXX, mCategoryTags);
            mView.hideEmptyErrorView();
            mView.finishRefresh();
        }
    }

    public void getClassifyTagIndex(final DiscoverIndexBean.ItemsBeanXX discoverIndexBeanXX) {
        disposable = NetworkManager.getInstance().getApiInterface().categoryTagIndex()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(new Consumer<CommonBeanWrapper<CategoryTagBean>>() {
                    @Override
                    public void accept(CommonBeanWrapper<CategoryTagBean> wrapper) throws Exception {
                        mCategoryTags = wrapper.items;
                        onRefreshSuccess(discoverIndexBeanXX);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onRefreshSuccess(discoverIndexBeanXX);
                        LogUtils.e(throwable.getMessage());
                    }
                });
        mDisposables.add(disposable);
    }

    public void getDiscoverList(int section_id) {
        disposable = NetworkManager.getInstance().getApiInterface()
                .getDiscoverList(mTypeId, section_id, limit, offset)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<CommonBeanWrapper<DiscoverItemBean>>() {
                               @Override
                               public void accept(CommonBeanWrapper<DiscoverItemBean> wrapper) throws Exception {
                                   offset += wrapper.items.size();
                                   mView.onLoadMoreSuccess(wrapper.items, wrapper.items.size() >= limit);
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.finishRefresh();
                                mView.showEmptyErrorView("","1");
                            }
                        }
                );
        mDisposables.add(disposable);
    }

    @Override
    public void unsubscribe() {
        disPose(disposable);
        mDisposables.clear();
    }

    @Override
    public void onFragmentFirstVisible() {
        refreshDiscoverIndex();
    }
}
