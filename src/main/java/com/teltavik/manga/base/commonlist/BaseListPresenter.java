/*
 * Default hooks for a list screen's presenter, mostly no-ops, so implementers override only the
 * paging, refresh and event-bus behaviour they need.
 */
package com.teltavik.manga.base.commonlist;

import com.teltavik.manga.base.mvp.BasePresenter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public interface BaseListPresenter extends BasePresenter {

    default void loadMore() {}

    default void refreshRequest() {}

    default void setExtraParams(Map extraParams) {}

    /**
     * The isRegistered checks make repeated register or unregister calls harmless, since EventBus
     * rejects registering the same subscriber twice.
     */
    default void registerBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    default void unRegisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    default void subscribe() {}

    @Override
    default void unsubscribe() {}
}
