/*
 * Holds a list of pop items, each with a cover, a cmd string and a style code. It implements
 * Parcelable through a static CREATOR that rebuilds instances with the Parcel constructor and
 * allocates typed arrays.
 */
package com.teltavik.manga.page.main.datasource;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PopBean implements Parcelable{

    private List<ItemsBean> items;

    protected PopBean(Parcel in) {
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        // Returning 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    /**
     * Android's Parcel API looks up this static CREATOR field by name to rebuild PopBean instances
     * and their arrays.
     */
    public static final Creator<PopBean> CREATOR = new Creator<PopBean>() {
        @Override
        public PopBean createFromParcel(Parcel in) {
            return new PopBean(in);
        }

        @Override
        public PopBean[] newArray(int size) {
            return new PopBean[size];
        }
    };

    /**
     * A plain holder with getters and setters; unlike its outer class it does not implement
     * Parcelable.
     */
    public static class ItemsBean {

        private String cover;
        private String cmd;
        private int styleCode;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public int getStyleCode() {
            return styleCode;
        }

        public void setStyleCode(int styleCode) {
            this.styleCode = styleCode;
        }
    }
}
