/*
 * Keeps reader settings in one lazily created instance. The constructor loads each value from
 * SpUtils with a default. Each setter updates the field and writes the new value back under the
 * same key. Getters return the cached fields and never reread storage. The guide-tip flags are the
 * exception: they are not cached and are read from or written to storage on every call.
 */
package com.teltavik.manga.page.novel.config;

import android.provider.Settings;

import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.page.novel.model.PageMode;
import com.teltavik.manga.page.novel.model.PageStyle;
import com.teltavik.manga.page.novel.model.TextFont;

/**
 * 阅读器设置（保存在 SharedPreferences）
 */
public class BookConfig {
    private static final String KEY_TEXT_SIZE = "book_text_size";
    private static final String KEY_LINE_SPACING_RATIO = "book_line_spacing_ratio";
    private static final String KEY_TEXT_FONT = "book_text_font";
    private static final String KEY_PAGE_STYLE = "book_page_style";
    private static final String KEY_NIGHT_MODE = "book_night_mode";
    private static final String KEY_PAGE_MODE = "book_page_mode";
    private static final String KEY_PAGE_MODE_PRE = "book_page_mode_pre";
    private static final String KEY_BRIGHTNESS = "book_brightness";
    private static final String KEY_V_GUIDE_TIPS = "book_v_guide_tips";
    private static final String KEY_H_GUIDE_TIPS = "book_h_guide_tips";
    private static final String KEY_UNLOCK_GUIDE_TIPS = "book_chapter_unlock_guide_tips";

    private int textSize;
    private float lineSpacingRatio;
    private int textFont;
    private PageStyle pageStyle;
    private boolean nightMode;
    private int pageMode;
    private int pageModePre;
    private int brightness;

    /**
     * Initialization-on-demand holder: INSTANCE is built on the first get(), and JVM class
     * initialization ensures that creation happens once, even across threads.
     */
    private static class Holder {
        private static final BookConfig INSTANCE = new BookConfig();
    }

    public static BookConfig get() {
        return Holder.INSTANCE;
    }

    private BookConfig() {
        textSize = SpUtils.getInt(KEY_TEXT_SIZE, 18);
        lineSpacingRatio = SpUtils.getFloat(Utils.getApp(), KEY_LINE_SPACING_RATIO, 0.8f);
        textFont = SpUtils.getInt(KEY_TEXT_FONT, TextFont.SYSTEM);
        // The style is stored as an enum ordinal. Reordering or removing PageStyle constants
        // therefore changes which style a saved number maps to, and an ordinal past the last
        // constant throws here, during get().
        pageStyle = PageStyle.values()[SpUtils.getInt(KEY_PAGE_STYLE, PageStyle.BG_0.ordinal())];
        nightMode = SpUtils.getBoolean(KEY_NIGHT_MODE, false);
        pageMode = SpUtils.getInt(KEY_PAGE_MODE, PageMode.SCROLL);
        // Defaults to the mode just loaded. On a fresh install both values are therefore
        // PageMode.SCROLL.
        pageModePre = SpUtils.getInt(KEY_PAGE_MODE_PRE, pageMode);
        // 默认跟随系统亮度
        brightness = SpUtils.getInt(KEY_BRIGHTNESS,
                Settings.System.getInt(Utils.getApp().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 150));
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Sets the field first and then persists it. No range check is done, so any int is kept and
     * saved.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        SpUtils.put(KEY_TEXT_SIZE, textSize);
    }

    public float getLineSpacingRatio() {
        return lineSpacingRatio;
    }

    public void setLineSpacingRatio(float lineSpacingRatio) {
        this.lineSpacingRatio = lineSpacingRatio;
        SpUtils.put(KEY_LINE_SPACING_RATIO, lineSpacingRatio);
    }

    public int getTextFont() {
        return textFont;
    }

    public void setTextFont(int textFont) {
        this.textFont = textFont;
        SpUtils.put(KEY_TEXT_FONT, textFont);
    }

    /**
     * 日间背景样式
     */
    public PageStyle getPageStyle() {
        return pageStyle;
    }

    /**
     * The argument decides, not the stored nightMode field. For example, getPageStyle(true) gives
     * BG_NIGHT even when the saved day style is BG_0.
     */
    public PageStyle getPageStyle(boolean nightMode) {
        return nightMode ? PageStyle.BG_NIGHT : pageStyle;
    }

    /**
     * Saves ordinal(), the same form the constructor turns back into a style through
     * PageStyle.values().
     */
    public void setPageStyle(PageStyle pageStyle) {
        this.pageStyle = pageStyle;
        SpUtils.put(KEY_PAGE_STYLE, pageStyle.ordinal());
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        SpUtils.put(KEY_NIGHT_MODE, nightMode);
    }

    public int getPageMode() {
        return pageMode;
    }

    /**
     * Stores only the current mode. pageModePre is separate, and this setter leaves it untouched.
     */
    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
        SpUtils.put(KEY_PAGE_MODE, pageMode);
    }

    public int getPageModePre() {
        return pageModePre;
    }

    /**
     * Persisted under its own key. If it is never set, the constructor makes it equal to pageMode.
     */
    public void setPageModePre(int pageModePre) {
        this.pageModePre = pageModePre;
        SpUtils.put(KEY_PAGE_MODE_PRE, pageModePre);
    }

    public int getBrightness() {
        return brightness;
    }

    /**
     * Once saved, this value replaces the system-brightness fallback the constructor reads.
     */
    public void setBrightness(int brightness) {
        this.brightness = brightness;
        SpUtils.put(KEY_BRIGHTNESS, brightness);
    }

    /**
     * Read from storage on each call and true until false has been saved through
     * setVBookGuideTips.
     */
    public boolean hasVBookGuideTips() {
        return SpUtils.getBoolean(KEY_V_GUIDE_TIPS, true);
    }

    public void setVBookGuideTips(boolean show) {
        SpUtils.put(KEY_V_GUIDE_TIPS, show);
    }

    /**
     * Same as the vertical flag: uncached, and true until setHBookGuideTips(false) is saved.
     */
    public boolean hasHBookGuideTips() {
        return SpUtils.getBoolean(KEY_H_GUIDE_TIPS, true);
    }

    public void setHBookGuideTips(boolean show) {
        SpUtils.put(KEY_H_GUIDE_TIPS, show);
    }

    /**
     * Write-only in this class, since no getter here reads the unlock guide flag back.
     */
    public void setChapterUnlockGuideTips(boolean show) {
        SpUtils.put(KEY_UNLOCK_GUIDE_TIPS, show);
    }
}
