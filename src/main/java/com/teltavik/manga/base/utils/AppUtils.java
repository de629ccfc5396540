/*
 * Holds UI flags in memory for the life of the process. Three visibility flags are instance fields
 * reached through the lazily created singleton, while the library-banner flag and the
 * bookshelf-edit flag are static and are read without it. Nothing is persisted, so every flag is
 * false again after the process restarts.
 */
package com.teltavik.manga.base.utils;

public class AppUtils {
    private static AppUtils instance;

    private boolean mainCloseBigCoverIsVisible = false;

    private boolean mainCloseCoverIsVisible = false;

    private boolean bookDetailCloseIsVisible = false;//书详情页的x
    /**
     * This field is static, unlike the fields above, so it is shared whether or not getInstance is
     * called.
     */
    private static boolean isCloseLibraryBanner = false;

    private static boolean isEdit = false; // 我的书架是否处于编辑状态

    /**
     * The second null check inside the lock means that threads racing past the first test still
     * construct only one instance.
     */
    public static AppUtils getInstance() {
        if (instance == null) {
            synchronized (AppUtils.class) {
                if (instance == null) {
                    instance = new AppUtils();
                }
            }
        }
        return instance;
    }

    public boolean isMainCloseBigCoverIsVisible() {
        return mainCloseBigCoverIsVisible;
    }

    public void setMainCloseBigCoverIsVisible(boolean mainCloseBigCoverIsVisible) {
        this.mainCloseBigCoverIsVisible = mainCloseBigCoverIsVisible;
    }

    public boolean isMainCloseCoverIsVisible() {
        return mainCloseCoverIsVisible;
    }

    public void setMainCloseCoverIsVisible(boolean mainCloseCoverIsVisible) {
        this.mainCloseCoverIsVisible = mainCloseCoverIsVisible;
    }

    public boolean isBookDetailCloseIsVisible() {
        return bookDetailCloseIsVisible;
    }

    public void setBookDetailCloseIsVisible(boolean bookDetailCloseIsVisible) {
        this.bookDetailCloseIsVisible = bookDetailCloseIsVisible;
    }

    public static boolean isIsCloseLibraryBanner() {
        return isCloseLibraryBanner;
    }

    public static void setIsCloseLibraryBanner(boolean isCloseLibraryBanner) {
        AppUtils.isCloseLibraryBanner = isCloseLibraryBanner;
    }

    public static boolean isIsEdit() {
        return isEdit;
    }

    public static void setIsEdit(boolean isEdit) {
        AppUtils.isEdit = isEdit;
    }

}
