/*
 * Splits a cached chapter text file into display pages for the reader. loadPageList checks for the
 * cache file named by BookCacheManager, parses it line by line into TextPage objects sized to the
 * display, and falls back to a single locked page for uncached paid chapters. Page breaks depend
 * on the display size set through setPageDisplaySize and on paints and spacings from PageRender,
 * so the size must be set before loading. One shared instance is reached through get(), and the
 * parsing and cache-check methods lock on it.
 */
package com.teltavik.manga.page.novel.model;

import android.text.Layout;
import android.text.StaticLayout;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.base.cache.BookCacheManager;
import com.teltavik.manga.base.utils.NumUtils;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.page.novel.bean.CataloguesBean;
import com.teltavik.manga.page.novel.config.BookConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PageLoader {

    /**
     * Display size in pixels: width minus both margins gives the text width, and height is the
     * page-break limit. Both are zero until setPageDisplaySize runs.
     */
    public int mDisplayWidth;
    public int mDisplayHeight;
    private int mNativeAdGap = SpUtils.getInt(Utils.getApp(), "nativeAdGap", 5);


    /**
     * Holder-class idiom: the instance is created on the first call, and JVM class initialisation
     * makes that creation thread-safe.
     */
    public static PageLoader get() {
        return PageLoader.SingleHolder.INSTANCE;
    }

    private static class SingleHolder {
        private static final PageLoader INSTANCE = new PageLoader();
    }


    /**
     * Must be called before pages are loaded, because loadTxtPages and the fallback pages read
     * these values.
     */
    public void setPageDisplaySize(int displayWidth, int displayHeight) {
        mDisplayWidth = displayWidth;
        mDisplayHeight = displayHeight;
        Log.e("BookPageView", "DisplaySize:[" + mDisplayWidth + "/" + mDisplayHeight + "]");

    }


    /**
     * Builds a one-page list for a chapter file that is not cached: type 1, full display height,
     * no text lines, carrying the chapter's coin and bonus costs.
     */
    private List<TextPage> loadLockedList(int bookId, CataloguesBean chapter) {

        List<TextPage> textPageList = new ArrayList<>();
        TextPage txtPage = new TextPage();
        txtPage.setTitle(chapter.getName());
        txtPage.setBookId(bookId);
        txtPage.setChapter(chapter.getChapter());
        txtPage.setHeight(mDisplayHeight);
        txtPage.setType(1);
        txtPage.setNeedBonus(chapter.getNeedBonus());
        txtPage.setNeedCoin(chapter.getNeedCoin());
        textPageList.add(txtPage);

        return textPageList;
    }


    /**
     * Returns parsed pages when the chapter file exists, and a single locked page when the file is
     * missing and the chapter is not free. It returns an empty list when the file is missing and
     * the chapter is free, or when any step throws.
     */
    public List<TextPage> loadPageList(int bookId, CataloguesBean chapter) {
        try {
            if (isChapterCached(bookId, chapter)) {
                BufferedReader br = getChapterReader(bookId, chapter);
                List<TextPage> txtPages = loadTxtPages(bookId, chapter, br);
                return txtPages;

            } else {
                Log.e("nino", "文件不存在  bookId:" + bookId + " chapter:" + chapter);
                if (!chapter.isFree()) {
                    return loadLockedList(bookId, chapter);
                }
            }
        } catch (Exception e) {
            Log.e("nino", "流读取失败");
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Returns the whole cached chapter file as one string, or an empty string when the chapter is
     * not cached or reading throws.
     */
    public String loadPageListChapterOne(int bookId, CataloguesBean chapter) {
        String title = "";
        try {
            if (isChapterCached(bookId, chapter)) {
                title = getChapterReaderChapterOne(bookId, chapter);
                return title;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }


    /**
     * The file name is built from the chapter name, book id and chapter number; the two reader
     * methods build it the same way, so all three must change together.
     */
    public synchronized boolean isChapterCached(int bookId, CataloguesBean cataloguesBean) {
        String fileName = BookCacheManager.instance.nameToFileName(cataloguesBean.name, String.valueOf(bookId), cataloguesBean.chapter);
        File file = new File(BookCacheManager.instance.getBooksDirectory(), fileName);
        return file.exists();
    }

    /**
     * Returns null instead of throwing when the file is missing; loadTxtPages then fails on the
     * null reader and loadPageList returns an empty list.
     */
    public BufferedReader getChapterReader(int bookId, CataloguesBean cataloguesBean) throws Exception {
        String fileName = BookCacheManager.instance.nameToFileName(cataloguesBean.name, String.valueOf(bookId), cataloguesBean.chapter);
        File file = new File(BookCacheManager.instance.getBooksDirectory(), fileName);
        if (!file.exists()) {
            Log.e("nino", "文件不存在:" + file.getAbsolutePath());
            return null;
        }
        // FileReader decodes with the platform default charset.
        FileReader source = new FileReader(file);
        BufferedReader txtReader = new BufferedReader(source);
        return txtReader;
    }


    /**
     * Reads the whole file in one call; returns null if the file is missing.
     */
    public String getChapterReaderChapterOne(int bookId, CataloguesBean cataloguesBean) throws Exception {
        String fileName = BookCacheManager.instance.nameToFileName(cataloguesBean.name, String.valueOf(bookId), cataloguesBean.chapter);
        File file = new File(BookCacheManager.instance.getBooksDirectory(), fileName);
        if (!file.exists()) {
            return null;
        }
        return FileIOUtils.readFile2String(file);
    }


    /**
     * Lays out lines top-down while nextY tracks where the next line starts. The title lines come
     * first, then each non-empty file line becomes an indented paragraph wrapped at the text
     * width. Before a line is placed, a page is cut if that line's bottom would reach the display
     * height.
     */
    public synchronized List<TextPage> loadTxtPages(int bookId, CataloguesBean cataloguesBean, BufferedReader br) throws IOException {
        int pageMode = BookConfig.get().getPageMode();
        float titleTextSize = PageRender.get().getTitlePaint().getTextSize();
        float textSize = PageRender.get().getTextPaint().getTextSize();
        float nextY = 0.f;
        // In scroll mode, chapters after the first start lower by the title-to-chapter spacing.
        if (pageMode == PageMode.SCROLL && cataloguesBean.getChapter() > 1) {
            nextY += PageRender.get().getTitleChapterSpacing();
        }
        String paragraph;
        String lineStr;
        StaticLayout titleLayout;
        int titleLineCount = 0;
        int textDisplayWidth = mDisplayWidth - 2 * PageRender.get().getMarginWidth();
        ArrayList<TextLine> lines = new ArrayList<>();


        List<TextPage> txtPages = new ArrayList<>();

        String title = cataloguesBean.getName();
        // Title lines go into the same list as body lines, so they land on the first text page,
        // and titleLineCount records how many there are.
        titleLayout = new StaticLayout(title, PageRender.get().mTitlePaint, textDisplayWidth, Layout.Alignment.ALIGN_NORMAL, 0, 0, true);
        titleLineCount = titleLayout.getLineCount();
        for (int i = 0; i < titleLayout.getLineCount(); i++) {
            lineStr = title.substring(titleLayout.getLineStart(i), titleLayout.getLineEnd(i));
            lines.add(new TextLine(lineStr, nextY, true));
            nextY += PageRender.get().getTitleLineSpacing() + titleTextSize;
            if (i == titleLayout.getLineCount() - 1) {
                nextY += PageRender.get().getTitleParaSpacing();
            }
        }

        if (cataloguesBean.getChapter() <= 1) {
            // 载入版权PAGE
            TextPage txtPage = buildCopyrightPage(bookId, cataloguesBean);
            txtPages.add(txtPage);
        }

        while ((paragraph = br.readLine()) != null) {
            // Blank lines are skipped, so they add neither lines nor paragraph spacing.
            if (paragraph.equals("")) continue;
            // 根据TextSize 和 Padding 进行分页
            paragraph = "        " + paragraph;
            StaticLayout paragraphLayout = new StaticLayout(paragraph, PageRender.get().mTextPaint, textDisplayWidth, Layout.Alignment.ALIGN_NORMAL, 0, 0, true);
            for (int i = 0; i < paragraphLayout.getLineCount(); i++) {
                // Example, ignoring the title: with height 1000, text size 40 and line spacing 20,
                // lines sit at 0, 60, …, 900. The line due at 960 triggers a break because 960 +
                // 40 ≥ 1000, so the page holds 16 lines.
                if ((nextY + textSize) >= mDisplayHeight) {
                    TextPage txtPage = new TextPage();
                    txtPage.setPosition(txtPages.size() + 1);
                    txtPage.setTitle(cataloguesBean.getName());
                    txtPage.setBookId(bookId);
                    txtPage.setChapter(cataloguesBean.getChapter());
                    // The lines are copied because the shared list is cleared and reused for the
                    // next page.
                    txtPage.setLines(new ArrayList<>(lines));
                    txtPage.setTitleLines(titleLineCount);
                    txtPages.add(txtPage);
                    lines.clear();
                    if (pageMode == PageMode.SCROLL) {
                        // In scroll mode, when spacing has pushed nextY past the height, the page
                        // is capped at the height and the excess carries over; nextY 1010 gives a
                        // 1000-high page, and the next page starts at 10. Otherwise the page is
                        // only as tall as its content. Paged modes always use the full height and
                        // restart at 0.
                        if (nextY > mDisplayHeight) {
                            txtPage.setHeight(mDisplayHeight);
                            nextY -= mDisplayHeight;
                            // Only the first text page reports title lines; later pages get 0.
                            titleLineCount = 0;
                        } else {
                            txtPage.setHeight((int) nextY);
                            titleLineCount = 0;
                            nextY = 0;
                        }
                    } else {
                        txtPage.setHeight(mDisplayHeight);
                        titleLineCount = 0;
                        nextY = 0;
                    }

                }
                lineStr = paragraph.substring(paragraphLayout.getLineStart(i), paragraphLayout.getLineEnd(i));
                // The final line of each paragraph ends in a newline, marking where the paragraph
                // stops.
                if (i == paragraphLayout.getLineCount() - 1) {
                    lineStr += "\n";
                }
                lines.add(new TextLine(lineStr, nextY));
                nextY += PageRender.get().getTextLineSpacing() + textSize;
            }
            nextY += PageRender.get().getTextParaSpacing();
        }

        // Leftover lines form the last page; even a file with no text yields a page holding just
        // the title lines.
        if (lines.size() != 0) {
            TextPage txtPage = new TextPage();
            txtPage.setBookId(bookId);
            txtPage.setPosition(txtPages.size() + 1);
            txtPage.setTitle(cataloguesBean.getName());
            txtPage.setChapter(cataloguesBean.getChapter());
            txtPage.setLines(new ArrayList<>(lines));
            txtPage.setTitleLines(titleLineCount);
            txtPages.add(txtPage);
            lines.clear();

            // In scroll mode the last page is only as tall as its content.
            if (pageMode == PageMode.SCROLL) {
                txtPage.setHeight((int) nextY);
            } else {
                txtPage.setHeight(mDisplayHeight);
            }
        }

        for (TextPage msg : txtPages) {
            msg.setProgress(msg.getPosition() + "/" + txtPages.size());
            msg.setPercent(NumUtils.div(msg.getPosition(), txtPages.size(), 2));
        }

        Log.e("nino", "章节：" + cataloguesBean.getChapter() + "loadTxtPages 线程：" + Thread.currentThread() + "  txtPage:" + txtPages.size());

        return txtPages;
    }


    /*
    * 创建版权页
     */
    private TextPage buildCopyrightPage(int bookId, CataloguesBean cataloguesBean) {
        TextPage txtPage = new TextPage();
        txtPage.setBookId(bookId);
        txtPage.setPosition(1);
        txtPage.setTitle(cataloguesBean.getName());
        txtPage.setChapter(cataloguesBean.getChapter());
        txtPage.setHeight(mDisplayHeight);
        // Type 2 sets this page apart from the locked page built with type 1; it carries no lines
        // and fills the display height.
        txtPage.setType(2);
        return txtPage;
    }
}
