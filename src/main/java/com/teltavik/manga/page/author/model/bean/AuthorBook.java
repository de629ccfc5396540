/*
 * Holds an author's book list as an Android Parcelable so it can be passed between components. The
 * outer object parcels only its list of ItemsBean, and each ItemsBean writes its own fields in a
 * fixed order that its Parcel constructor reads back in the same order; the nested genre and tags
 * use their own CREATORs. A field added to ItemsBean must be written and read at the same position
 * in both methods, or every later field is read from the wrong bytes.
 */
package com.teltavik.manga.page.author.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 呈现作者拥有的书单
 */
public class AuthorBook implements Parcelable {

    private List<ItemsBean> items;

    /**
     * Rebuilds the list with ItemsBean.CREATOR for each element; a list written as null comes back
     * as null rather than as an empty list.
     */
    protected AuthorBook(Parcel in) {
        items = in.createTypedArrayList(ItemsBean.CREATOR);
    }

    /**
     * Parcel and framework code look up this public static field by the name CREATOR to recreate
     * AuthorBook objects and arrays of them.
     */
    public static final Creator<AuthorBook> CREATOR = new Creator<AuthorBook>() {
        @Override
        public AuthorBook createFromParcel(Parcel in) {
            return new AuthorBook(in);
        }

        @Override
        public AuthorBook[] newArray(int size) {
            return new AuthorBook[size];
        }
    };

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the item list, matching the constructor, which reads a single typed list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
    }

    public static class ItemsBean implements Parcelable {

        private int bookId;
        private int bookType;
        private int authorId;
        private String bookName;
        private String cover;
        private int auditState;
        private int state;
        private int chapterSize;
        private String stateName;
        private long createTime;
        private long lastUpdate;
        private String nowReadCount;
        /**
         * Boxed so it can be null, which is why it is parceled with writeValue and readValue
         * instead of writeDouble: unboxing a null Double would throw.
         */
        private Double nowIncome;
        private String intro;
        private String score;
        /**
         * Parceled with writeParcelable, which stores the class name before the content, so the
         * reader passes a class loader that can find BookGenresBean.
         */
        private BookGenresBean type;
        /**
         * Parceled with writeTypedList and rebuilt with BookTagBean.CREATOR, so every element is
         * read back as a BookTagBean.
         */
        private List<BookTagBean> tags;
        private Object onBookshelf;
        private Object progress;
        private Object percent;
        private int wordSize;
        private int online;

        /**
         * Reads fields in exactly the order writeToParcel writes them: ints, strings and longs for
         * the plain fields, readValue for nowIncome, readParcelable for type and a typed list for
         * tags. Example: after chapterSize the next read is stateName as a string; swapping two
         * reads of different types would misalign every field after them.
         */
        protected ItemsBean(Parcel in) {
            bookId = in.readInt();
            bookType = in.readInt();
            authorId = in.readInt();
            bookName = in.readString();
            cover = in.readString();
            auditState = in.readInt();
            state = in.readInt();
            chapterSize = in.readInt();
            stateName = in.readString();
            createTime = in.readLong();
            lastUpdate = in.readLong();
            nowReadCount = in.readString();
            // readValue returns Object, so the cast restores the Double; a null written by
            // writeValue comes back as null.
            nowIncome = (Double) in.readValue(Double.class.getClassLoader());
            intro = in.readString();
            score = in.readString();
            type = in.readParcelable(BookGenresBean.class.getClassLoader());
            tags = in.createTypedArrayList(BookTagBean.CREATOR);
            wordSize = in.readInt();
            online = in.readInt();
        }

        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel in) {
                return new ItemsBean(in);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public int getBookType() {
            return bookType;
        }

        public void setBookType(int bookType) {
            this.bookType = bookType;
        }

        public int getAuthorId() {
            return authorId;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getChapterSize() {
            return chapterSize;
        }

        public void setChapterSize(int chapterSize) {
            this.chapterSize = chapterSize;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getLastUpdate() {
            return lastUpdate;
        }

        public void setLastUpdate(long lastUpdate) {
            this.lastUpdate = lastUpdate;
        }

        public String getNowReadCount() {
            return nowReadCount;
        }

        public void setNowReadCount(String nowReadCount) {
            this.nowReadCount = nowReadCount;
        }

        public Double getNowIncome() {
            return nowIncome;
        }

        public void setNowIncome(Double nowIncome) {
            this.nowIncome = nowIncome;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public Object getOnBookshelf() {
            return onBookshelf;
        }

        public void setOnBookshelf(Object onBookshelf) {
            this.onBookshelf = onBookshelf;
        }

        public Object getProgress() {
            return progress;
        }

        public void setProgress(Object progress) {
            this.progress = progress;
        }

        public Object getPercent() {
            return percent;
        }

        public void setPercent(Object percent) {
            this.percent = percent;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public BookGenresBean getType() {
            return type;
        }

        public void setTypes(BookGenresBean type) {
            this.type = type;
        }

        public List<BookTagBean> getTags() {
            return tags;
        }

        public void setTags(List<BookTagBean> tags) {
            this.tags = tags;
        }

        public int getWordSize() {
            return wordSize;
        }

        public void setWordSize(int wordSize) {
            this.wordSize = wordSize;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order must mirror the Parcel constructor field by field; flags are handed on to the
         * nested genre when it is written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(bookId);
            dest.writeInt(bookType);
            dest.writeInt(authorId);
            dest.writeString(bookName);
            dest.writeString(cover);
            dest.writeInt(auditState);
            dest.writeInt(state);
            dest.writeInt(chapterSize);
            dest.writeString(stateName);
            dest.writeLong(createTime);
            dest.writeLong(lastUpdate);
            dest.writeString(nowReadCount);
            dest.writeValue(nowIncome);
            dest.writeString(intro);
            dest.writeString(score);
            dest.writeParcelable(type,flags);
            dest.writeTypedList(tags);
            dest.writeInt(wordSize);
            dest.writeInt(online);
        }
    }
}
