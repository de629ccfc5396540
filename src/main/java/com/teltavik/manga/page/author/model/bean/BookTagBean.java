/*
 * Holds a book tag's id and name, parcels them as an int then a string that are read back in that
 * order, and treats two tags as equal when their ids match.
 */
package com.teltavik.manga.page.author.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 书籍标签信息数据对象
 */
public class BookTagBean implements Parcelable {

    public int tagId;
    public String tagName;

    protected BookTagBean(Parcel in) {
        tagId = in.readInt();
        tagName = in.readString();
    }

    public static final Creator<BookTagBean> CREATOR = new Creator<BookTagBean>() {
        @Override
        public BookTagBean createFromParcel(Parcel in) {
            return new BookTagBean(in);
        }

        @Override
        public BookTagBean[] newArray(int size) {
            return new BookTagBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tagId);
        dest.writeString(tagName);
    }

    /**
     * Compares tagId only, so {3, "A"} equals {3, "B"} and null is never equal; List.contains and
     * remove on tag lists therefore match by id, whatever the name.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof BookTagBean && ((BookTagBean) obj).tagId == tagId;
    }

    @Override
    public String toString() {
        return "BookTagBean{" +
                "tagId=" + tagId +
                ", tagName='" + tagName + '\'' +
                '}';
    }
}
