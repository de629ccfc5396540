/*
 * Holds the details of one book: display text, tags, ranking, shelf and reading state, and unlock
 * counters. ReadLastActivity sends it between screens as JSON through GsonUtils, so the field
 * names are the keys and renaming one changes what is carried. Only onBookshelf, progress,
 * percent, coinUnlocked and countAdUnlocked have setters; the rest are read-only here.
 */
package com.teltavik.manga.page.novel.bean;

import java.util.List;

public class BookDetailsBean {
    private int bookId;
    private String bookName;
    private String cover;
    private String intro;
    private String authorName;
    private String copyrightName;
    private String stateName;
    /**
     * types is a list of plain strings, separate from tags, which carry an id and a name.
     */
    private List<String> types;
    private int cid;
    private List<TagsBean> tags;
    /**
     * score, nowReadCount and rankPercent are kept as strings, not numbers.
     */
    private String score;
    private String nowReadCount;
    private int nowChapter;
    private int rank;
    private String rankCidName;
    private String rankPercent;
    private DiscoverBannerVO discoverBannerVO;
    /**
     * ReadLastActivity sets this to true after a successful add to the library and checks it
     * before sending another request.
     */
    private boolean onBookshelf;
    /**
     * progress and percent both have setters, so they can change after loading.
     */
    private int progress;
    private double percent;
    /**
     * Read through getIsFree.
     */
    private boolean isFree;
    private int freeChapter;
    /**
     * coinUnlocked and countAdUnlocked have setters; adTimesPerday and freeChapter do not.
     */
    private boolean coinUnlocked;
    private int countAdUnlocked;
    private int adTimesPerday;
    private List<CataloguesBean> catalogues;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

    public String getStateName() {
        return stateName;
    }

    public List<String> getTypes() {
        return types;
    }

    public int getCid() {
        return cid;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public String getScore() {
        return score;
    }

    public String getNowReadCount() {
        return nowReadCount;
    }

    public int getNowChapter() {
        return nowChapter;
    }

    public int getRank() {
        return rank;
    }

    public String getRankCidName() {
        return rankCidName;
    }

    public String getRankPercent() {
        return rankPercent;
    }

    public DiscoverBannerVO getDiscoverBannerVO() {
        return discoverBannerVO;
    }

    public boolean isOnBookshelf() {
        return onBookshelf;
    }

    public void setOnBookshelf(boolean onBookshelf) {
        this.onBookshelf = onBookshelf;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public boolean getIsFree() {
        return isFree;
    }

    public int getFreeChapter() {
        return freeChapter;
    }

    public boolean isCoinUnlocked() {
        return coinUnlocked;
    }

    public void setCoinUnlocked(boolean coinUnlocked) {
        this.coinUnlocked = coinUnlocked;
    }

    public int getCountAdUnlocked() {
        return countAdUnlocked;
    }

    public void setCountAdUnlocked(int countAdUnlocked) {
        this.countAdUnlocked = countAdUnlocked;
    }

    public int getAdTimesPerday() {
        return adTimesPerday;
    }

    public List<CataloguesBean> getCatalogues() {
        return catalogues;
    }

    /**
     * Tag shown by BookDetailTagsAdapter, which displays tagName.
     */
    public static class TagsBean {
        private int tagId;
        private String tagName;

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }

    /**
     * Banner entry with a cover and a cmd string, both read-only.
     */
    public static class DiscoverBannerVO {
        private String cover;
        private String cmd;

        public String getCover() {
            return cover;
        }

        public String getCmd() {
            return cmd;
        }
    }
}
