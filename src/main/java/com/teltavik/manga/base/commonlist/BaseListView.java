/*
 * Callbacks that a list presenter drives on its screen; only renderListData must be implemented,
 * and the rest default to doing nothing.
 */
package com.teltavik.manga.base.commonlist;

import com.teltavik.manga.base.beans.ViewBean;
import com.teltavik.manga.base.mvp.BaseView;

import java.util.List;

public interface BaseListView extends BaseView {

    void renderListData(List<? extends ViewBean> viewBeans, boolean isFirstRequest, boolean hasMoreData);

    default void showEmptyView(){}

    default void clearList(){}

    default void renderHeaderView(ViewBean headerInfo){}

    default void finishRefresh(){}
}
