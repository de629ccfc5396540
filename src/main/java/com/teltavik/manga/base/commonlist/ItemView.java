package com.teltavik.manga.base.commonlist;

/**
 * 列表项的根 View 实现此接口, 由 CommonRecyclerViewAdapter 绑定数据
 */
public interface ItemView<T> {
    /**
     * Called on every bind, and views are reused, so all state must be set from data.
     */
    void bindData(T data);
}
