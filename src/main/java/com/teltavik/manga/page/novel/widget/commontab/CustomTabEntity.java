/*
 * Describes one tab through its title and selected and unselected icon ids.
 */
package com.teltavik.manga.page.novel.widget.commontab;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
