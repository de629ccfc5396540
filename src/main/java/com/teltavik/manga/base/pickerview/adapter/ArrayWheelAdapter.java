/*
 * Exposes a list as wheel items; an out-of-range index returns an empty string instead of
 * throwing, and indexOf uses the list's equals lookup, giving -1 when absent.
 */
package com.teltavik.manga.base.pickerview.adapter;

import com.teltavik.manga.base.wheelview.WheelAdapter;

import java.util.List;

/**
 * 数组形式的滚轮数据
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }
}
