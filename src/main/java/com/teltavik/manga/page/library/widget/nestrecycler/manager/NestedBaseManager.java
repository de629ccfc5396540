package com.teltavik.manga.page.library.widget.nestrecycler.manager;

/**
 * Lets a caller switch scrolling of the implementing object off or on.
 */
public interface NestedBaseManager {

    /**
     * 禁止或允许滚动
     *
     * @param scroll 是否可以滚动
     */
    void setCanScroll(boolean scroll);
}
