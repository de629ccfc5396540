/*
 * Carries an author's profile fields and moves them to and from an Android Parcel. writeToParcel
 * and the Parcel constructor must walk the fields in the same order. The two nullable Double
 * amounts, cashOut and totalIncome, are each preceded by a one-byte marker so that null survives
 * the round trip.
 */
package com.teltavik.manga.page.author.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 作者配置文件数据对象
 */
public class AuthorProfile implements Parcelable {

    private int authorId;
    private String authorName;
    private String authorRealName;
    private String avatar;
    /**
     * Boxed and therefore nullable; parceled behind a presence byte.
     */
    private Double cashOut;
    private String desc;
    private String email;
    private int emailUpdateTimes;
    private int gender;
    private Double totalIncome;
    private String totalReader;
    private int userId;

    public int emailVerify;

    /**
     * Mirrors writeToParcel step by step. Example: for cashOut = null the writer emits byte 0 and
     * no double, so reading 0 here sets null and the next read is desc; for cashOut = 12.5 it
     * emits byte 1 then 12.5, and both are read back.
     */
    protected AuthorProfile(Parcel in) {
        authorId = in.readInt();
        authorName = in.readString();
        authorRealName = in.readString();
        avatar = in.readString();
        // A 0 byte means null and no double follows; reading a double here anyway would consume
        // the bytes that belong to desc.
        if (in.readByte() == 0) {
            cashOut = null;
        } else {
            cashOut = in.readDouble();
        }
        desc = in.readString();
        email = in.readString();
        emailUpdateTimes = in.readInt();
        gender = in.readInt();
        // Same presence check for totalIncome, which sits right after gender in the stream.
        if (in.readByte() == 0) {
            totalIncome = null;
        } else {
            totalIncome = in.readDouble();
        }
        totalReader = in.readString();
        userId = in.readInt();
        emailVerify = in.readInt();
    }

    /**
     * The write order here is the parcel format; a new field needs a matching write and read at
     * the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(authorId);
        dest.writeString(authorName);
        dest.writeString(authorRealName);
        dest.writeString(avatar);
        // Passing a null Double to writeDouble would throw NullPointerException on unboxing, so a
        // 0 or 1 byte records whether a value follows.
        if (cashOut == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(cashOut);
        }
        dest.writeString(desc);
        dest.writeString(email);
        dest.writeInt(emailUpdateTimes);
        dest.writeInt(gender);
        if (totalIncome == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalIncome);
        }
        dest.writeString(totalReader);
        dest.writeInt(userId);
        dest.writeInt(emailVerify);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel and framework code look up this public static field by the name CREATOR to recreate
     * AuthorProfile objects and arrays of them.
     */
    public static final Creator<AuthorProfile> CREATOR = new Creator<AuthorProfile>() {
        @Override
        public AuthorProfile createFromParcel(Parcel in) {
            return new AuthorProfile(in);
        }

        @Override
        public AuthorProfile[] newArray(int size) {
            return new AuthorProfile[size];
        }
    };

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorRealName() {
        return authorRealName;
    }

    public void setAuthorRealName(String authorRealName) {
        this.authorRealName = authorRealName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Double getCashOut() {
        return cashOut;
    }

    public void setCashOut(Double cashOut) {
        this.cashOut = cashOut;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getEmailUpdateTimes() {
        return emailUpdateTimes;
    }

    public void setEmailUpdateTimes(int emailUpdateTimes) {
        this.emailUpdateTimes = emailUpdateTimes;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(Double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getTotalReader() {
        return totalReader;
    }

    public void setTotalReader(String totalReader) {
        this.totalReader = totalReader;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getEmailVerify() {
        return emailVerify;
    }

    public void setEmailVerify(int emailVerify) {
        this.emailVerify = emailVerify;
    }
}
