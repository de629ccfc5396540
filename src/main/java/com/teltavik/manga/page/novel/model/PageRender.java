/*
 * Holds one shared content paint and one title paint, plus the spacing and margin values derived
 * from them, for laying out novel pages. The single instance is created on first use and reads
 * font, page style, text size and line spacing ratio from BookConfig once. After that, the public
 * setters change the paints and spacing in place. Call setTextSize before setLineSpacingRatio,
 * because the spacing values are computed from the current text and title sizes and are not
 * recomputed when the size changes.
 */
package com.teltavik.manga.page.novel.model;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.R;
import com.teltavik.manga.page.novel.config.BookConfig;

public class PageRender {
    private static final int DEFAULT_MARGIN_WIDTH = 20; // 默认的页面左右宽度
    private static final int DEFAULT_MARGIN_HEIGHT = 16; // 默认的页面上下高度
    private static final int EXTRA_TITLE_SIZE = 6;       // 标题字体增加的大小

    public TextPaint mTextPaint; // 内容文本画笔
    public TextPaint mTitlePaint; // 标题画笔

    private int mMarginWidth;  // 左右边距
    private int mMarginHeight; // 上下边距

    public int mTextLineSpacing; // 字体行距
    public int mTextParaSpacing; // 字体间距
    public int mTitleLineSpacing; // 标题行距
    public int mTitleChapterSpacing; // 标题章节间距
    public int mTitleParaSpacing; // 标题间距

    private int mTextSize; // 正文字体大小
    private int mTitleSize;  // 标题字体大小
    private int mTextColor;  // 字体颜色
    private SparseArray<Typeface> mTypefaceArray;

    public static PageRender get() {
        return PageRender.SingleHolder.INSTANCE;
    }

    /**
     * The JVM initialises this holder class only when get() first reads INSTANCE, so the instance
     * is built lazily and only once.
     */
    private static class SingleHolder {
        private static final PageRender INSTANCE = new PageRender();
    }

    /**
     * initTypeface must run first, because initPaint calls setTextFont, which reads
     * mTypefaceArray.
     */
    private PageRender() {
        initTypeface();
        initPaint();
    }

    private void initTypeface() {
        mTypefaceArray = new SparseArray<>(3);
        // SYSTEM maps to null, and setTypeface(null) gives the platform default typeface.
        mTypefaceArray.append(TextFont.SYSTEM, null);
        mTypefaceArray.append(TextFont.ALEGREYA, ResourcesCompat.getFont(Utils.getApp(), R.font.akrobat_bold));
        mTypefaceArray.append(TextFont.ADMINA, ResourcesCompat.getFont(Utils.getApp(), R.font.adamina_regular));
    }

    private void initPaint() {
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);

        int textFont = BookConfig.get().getTextFont();
        setTextFont(textFont);

        mTitlePaint = new TextPaint();
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setTypeface(ResourcesCompat.getFont(Utils.getApp(), R.font.akrobat_bold));
        // Both paints must already exist here, because setPageStyle and setTextSize write to both
        // of them.
        PageStyle pageStyle = BookConfig.get().getPageStyle();
        setPageStyle(pageStyle);
        int textSize = BookConfig.get().getTextSize();
        setTextSize(textSize);

        // This runs after setTextSize because the spacing is derived from mTextSize and
        // mTitleSize.
        float lineSpacingRatio = BookConfig.get().getLineSpacingRatio();
        setLineSpacingRatio(lineSpacingRatio);
        mMarginWidth = ConvertUtils.dp2px(DEFAULT_MARGIN_WIDTH);
        mMarginHeight = ConvertUtils.dp2px(DEFAULT_MARGIN_HEIGHT);
    }

    public void setPageStyle(PageStyle pageStyle) {
        mTextColor = ContextCompat.getColor(Utils.getApp(), pageStyle.getTextColor());
        mTitlePaint.setColor(mTextColor);
        mTextPaint.setColor(mTextColor);
    }

    public void setLineSpacingRatio(float lineSpacingRatio) {
        mTextLineSpacing = (int) (mTextSize * lineSpacingRatio);
        mTitleParaSpacing = (int) (mTextSize * (1 + lineSpacingRatio));

        mTitleLineSpacing = (int) ((mTitleSize) * ((lineSpacingRatio - 0.3)));
        mTitleChapterSpacing = mTitleParaSpacing * 2;
    }

    /**
     * textSize is in dp. Paragraph spacing equals one text height, and the title is 6dp larger.
     */
    public void setTextSize(int textSize) {
        mTextSize = ConvertUtils.dp2px(textSize);
        mTextParaSpacing = mTextSize;
        mTitleSize = mTextSize + ConvertUtils.dp2px(EXTRA_TITLE_SIZE);

        mTextPaint.setTextSize(mTextSize);
        mTitlePaint.setTextSize(mTitleSize);
    }

    /**
     * A key that is not in the array gives null, which also falls back to the default typeface.
     */
    public void setTextFont(@TextFont int textFont) {
        mTextPaint.setTypeface(mTypefaceArray.get(textFont));
    }

    public TextPaint getTextPaint() {
        return mTextPaint;
    }

    public TextPaint getTitlePaint() {
        return mTitlePaint;
    }

    public int getTextLineSpacing() {
        return mTextLineSpacing;
    }

    public int getTextParaSpacing() {
        return mTextParaSpacing;
    }

    public int getTitleLineSpacing() {
        return mTitleLineSpacing;
    }

    public int getTitleParaSpacing() {
        return mTitleParaSpacing;
    }

    public int getTitleChapterSpacing() {
        return mTitleChapterSpacing;
    }

    public int getMarginHeight() {
        return mMarginHeight;
    }

    public int getMarginWidth() {
        return mMarginWidth;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public Paint getPaint(boolean isTitle) {
        return isTitle ? mTitlePaint : mTextPaint;
    }
}
