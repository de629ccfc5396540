/*
 * Describes one bottom tab: its label text, a drawable resource id and its index. TabIndex is an
 * IntDef kept only in source, so lint checks the values passed to annotated parameters at build
 * time and nothing checks them at run time.
 */
package com.teltavik.manga.page.main.datasource;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TabBean {
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Lint accepts only these four constants where a parameter is marked with TabIndex.
            TabIndex.TAB_LIBRARY,
            TabIndex.TAB_DISCOVER,
            TabIndex.TAB_GENRES,
            TabIndex.TAB_ME,
    })
    public @interface TabIndex {
        int TAB_LIBRARY = 0;
        int TAB_DISCOVER = 1;
        int TAB_GENRES = 2;
        int TAB_ME = 3;
    }

    private String tabText;
    /**
     * Holds a drawable resource id, which TabFactory hands to the tab button.
     */
    private int tabImage;
    private int tabIndex;

    /**
     * The index parameter here carries no TabIndex annotation, so lint checks the value only when
     * it comes through setTabIndex.
     */
    public TabBean(String tabText, int tabImage, int tabIndex) {
        this.tabText = tabText;
        this.tabImage = tabImage;
        this.tabIndex = tabIndex;
    }

    public String getTabText() {
        return tabText;
    }

    public void setTabText(String tabText) {
        this.tabText = tabText;
    }

    public int getTabImage() {
        return tabImage;
    }

    public void setTabImage(int tabImage) {
        this.tabImage = tabImage;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(@TabIndex int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
