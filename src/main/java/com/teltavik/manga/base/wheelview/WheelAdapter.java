package com.teltavik.manga.base.wheelview;

/**
 * Supplies the items a wheel shows, looked up by index.
 */
public interface WheelAdapter<T> {
    /**
     * 根据索引位置获取当前数据
     *
     * @param index 索引坐标
     */
    T getItem(int index);

    /**
     * 获取数据个数
     *
     * @return 长度
     */
    int getItemsCount();

    /**
     * 根据数据获取索引
     *
     * @param o 数据
     * @return 索引
     */
    int indexOf(T o);
}
