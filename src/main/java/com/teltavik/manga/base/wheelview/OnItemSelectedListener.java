package com.teltavik.manga.base.wheelview;

/**
 * Listener for the item a wheel settles on after scrolling.
 */
public interface OnItemSelectedListener {
    /**
     * 滚动结束回调
     *
     * @param index 索引
     */
    void onItemSelected(int index);
}
