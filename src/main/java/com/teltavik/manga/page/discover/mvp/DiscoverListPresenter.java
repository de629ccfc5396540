package com.teltavik.manga.page.discover.mvp;

import com.teltavik.manga.base.beans.CommonBeanWrapper;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;
import com.teltavik.manga.page.discover.bean.DiscoverTabBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DiscoverListPresenter implements DiscoverListContract.Presenter {

    private DiscoverListContract.View mView;
    private Disposable disposable;
    private int offset = 0;
    private int limit = 30;
    private int mType;
    private int mSectionId;

    public DiscoverListPresenter(DiscoverListContract.View view,int type,int sectionId) {
        mView = view;
        mType = type;
        mSectionId = sectionId;
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void refreshDiscoverList() {
        offset = 0;
        getDiscoverList();
    }

    @Override
    public void loadMoreDiscoverList() {
        getDiscoverList();
    }
    public void getDiscoverList(){
        disposable = NetworkManager.getInstance().getApiInterface().getDiscoverList(mType,mSectionId,limit,offset)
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
}
