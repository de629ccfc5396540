/*
 * Parcelable holder for one user's account data: nickname, avatar and email text, coin and bonus
 * counts, VIP state and expiry, the daily total, the email-registration flag, id, gender and
 * birthday. writeToParcel and the Parcel constructor must write and read the same fields in the
 * same order, because a Parcel carries no field names.
 */
package com.teltavik.manga.page.mine;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileBean implements Parcelable {

    /**
     * coin : 1545
     * bonus : 0
     * vip : true
     * vipExpireAt : 0
     * todayTotal : 9
     * emailRegister : true
     * userId : 27
     * gender : 1
     * birthday : 23,FEB,2013
     */

    private String nickname;
    private String avatar;
    private String email;
    private int coin;
    private int bonus;
    private boolean vip;
    private long vipExpireAt;
    private int todayTotal;
    private boolean emailRegister;
    private int userId;
    private int gender;
    private String birthday;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If coin and bonus were
     * swapped in only one of the two, each value would be read into the other field, and every
     * later value would follow the same shift.
     */
    protected ProfileBean(Parcel in) {
        nickname = in.readString();
        avatar = in.readString();
        email = in.readString();
        coin = in.readInt();
        bonus = in.readInt();
        // Booleans travel as one byte; any non-zero byte reads back as true.
        vip = in.readByte() != 0;
        // vipExpireAt is a long, so it must pair with writeLong and not writeInt.
        vipExpireAt = in.readLong();
        todayTotal = in.readInt();
        emailRegister = in.readByte() != 0;
        userId = in.readInt();
        gender = in.readInt();
        birthday = in.readString();
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public long getVipExpireAt() {
        return vipExpireAt;
    }

    public void setVipExpireAt(long vipExpireAt) {
        this.vipExpireAt = vipExpireAt;
    }

    public int getTodayTotal() {
        return todayTotal;
    }

    public void setTodayTotal(int todayTotal) {
        this.todayTotal = todayTotal;
    }

    public boolean isEmailRegister() {
        return emailRegister;
    }

    public void setEmailRegister(boolean emailRegister) {
        this.emailRegister = emailRegister;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(email);
        dest.writeInt(coin);
        dest.writeInt(bonus);
        // true is written as 1 and false as 0, matching the != 0 read in the constructor.
        dest.writeByte((byte) (vip ? 1 : 0));
        dest.writeLong(vipExpireAt);
        dest.writeInt(todayTotal);
        dest.writeByte((byte) (emailRegister ? 1 : 0));
        dest.writeInt(userId);
        dest.writeInt(gender);
        dest.writeString(birthday);
    }

    /**
     * Android uses CREATOR to rebuild a ProfileBean from a Parcel and to build typed arrays; the
     * field must be public static and named exactly CREATOR.
     */
    public static final Creator<ProfileBean> CREATOR = new Creator<ProfileBean>() {
        @Override
        public ProfileBean createFromParcel(Parcel in) {
            return new ProfileBean(in);
        }

        @Override
        public ProfileBean[] newArray(int size) {
            return new ProfileBean[size];
        }
    };
}
