package com.teltavik.manga.page.discover.mvp;

import com.teltavik.manga.base.beans.CommonBeanWrapper;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;
import com.teltavik.manga.page.discover.bean.DiscoverTabBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ClassifyDetailPresenter implements ClassifyDetailContract.Presenter {

    private ClassifyDetailContract.View mView;
    private Disposable disposable;
    private int offset = 0;
    private int limit = 30;
    private int mTagId;
    private int mType;

    public ClassifyDetailPresenter(ClassifyDetailContract.View view,int tagId,int type) {
        mView = view;
        mTagId = tagId;
        mType = type;
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void refreshCategoryTagList() {
        offset = 0;
        getCategoryTagList();
    }

    @Override
    public void loadMoreCategoryTagList() {
        getCategoryTagList();
    }
    public void getCategoryTagList(){
        disposable = NetworkManager.getInstance().getApiInterface().categoryTagList(mTagId, mType, limit, offset)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<CommonBeanWrapper<DiscoverItemBean>>() {
                               @Override
                               public void accept(CommonBeanWrapper<DiscoverItemBean> wrapper) throws Exception {
                                   if (offset == 0) {
                                       mView.onRefreshSuccess(wrapper.items, wrapper.items.size() < limit ? false : true);
                                   } else {
                                       mView.onLoadMoreSuccess(wrapper.items, wrapper.items.size() < limit ? false : true);
                                   }
                                   offset += wrapper.items.size();
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.showEmptyErrorView("","1");
                            }
                        }
                );
    }

    @Override
    public void unsubscribe() {
        disPose(disposable);
    }

    @Override
    public void onFragmentFirstVisible() {
        mView.showLoadingDialog();
        refreshCategoryTagList();
    }
}
