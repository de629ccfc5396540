/*
 * Child-list layout manager whose vertical scrolling can be switched off from outside:
 * canScrollVertically is true only when the last setCanScroll call passed true and the base
 * manager allows vertical scrolling, and it starts enabled.
 */
package com.teltavik.manga.page.library.widget.nestrecycler.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 子列表的 LayoutManager，由外层列表控制是否允许滚动
 */
public class NestedLinearLayoutManager extends LinearLayoutManager implements NestedBaseManager {
    private boolean mCanScroll = true;

    public NestedLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void setCanScroll(boolean scroll) {
        mCanScroll = scroll;
    }

    @Override
    public boolean canScrollVertically() {
        return mCanScroll && super.canScrollVertically();
    }
}
