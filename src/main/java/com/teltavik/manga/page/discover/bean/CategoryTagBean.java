/*
 * Category tag data that can travel in a Bundle or Intent as a Parcelable. writeToParcel writes
 * cid, cover, name and type in that order, and the Parcel constructor reads them back in the same
 * order, so the two must always change together.
 */
package com.teltavik.manga.page.discover.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryTagBean implements Parcelable {
    private int cid;
    private String cover;
    private String name;
    private int type;

    public CategoryTagBean() {
    }

    protected CategoryTagBean(Parcel in) {
        cid = in.readInt();
        cover = in.readString();
        name = in.readString();
        type = in.readInt();
    }

    /**
     * The platform uses CREATOR to rebuild instances from a parcel; newArray supplies typed arrays
     * of the requested size.
     */
    public static final Creator<CategoryTagBean> CREATOR = new Creator<CategoryTagBean>() {
        @Override
        public CategoryTagBean createFromParcel(Parcel in) {
            return new CategoryTagBean(in);
        }

        @Override
        public CategoryTagBean[] newArray(int size) {
            return new CategoryTagBean[size];
        }
    };

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cid);
        dest.writeString(cover);
        dest.writeString(name);
        dest.writeInt(type);
    }
}
