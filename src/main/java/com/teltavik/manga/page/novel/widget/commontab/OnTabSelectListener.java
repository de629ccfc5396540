/*
 * Callback for a tab becoming selected or being selected again.
 */
package com.teltavik.manga.page.novel.widget.commontab;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
