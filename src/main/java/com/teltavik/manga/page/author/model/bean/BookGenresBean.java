/*
 * Holds a book genre's id and name and parcels them as an int followed by a string, which the
 * Parcel constructor reads back in the same order; AuthorBook.ItemsBean embeds this type through
 * writeParcelable.
 */
package com.teltavik.manga.page.author.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 书籍体裁信息数据对象
 */
public class BookGenresBean implements Parcelable {

    public int categoryId;
    public String categoryName;

    protected BookGenresBean(Parcel in) {
        categoryId = in.readInt();
        categoryName = in.readString();
    }

    public static final Creator<BookGenresBean> CREATOR = new Creator<BookGenresBean>() {
        @Override
        public BookGenresBean createFromParcel(Parcel in) {
            return new BookGenresBean(in);
        }

        @Override
        public BookGenresBean[] newArray(int size) {
            return new BookGenresBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this write order in step with the constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(categoryId);
        parcel.writeString(categoryName);
    }
}
