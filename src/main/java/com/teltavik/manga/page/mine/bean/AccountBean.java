/*
 * Holds one user's profile, account flags and counters as read-only values. It has only getters,
 * with no setters or constructor arguments, so the shown code never writes the fields and a fresh
 * instance reports 0, false and null.
 */
package com.teltavik.manga.page.mine.bean;

public class AccountBean {
    private int userId;
    private String nickname;
    private String avatar;
    private int gender;
    private String birthday;
    private String email;
    private String phone;
    private boolean emailRegister;
    private boolean author;
    /**
     * Pairs with vipExpireAt; coinVip pairs the same way with coinVipExpireAt, and each expiry is
     * kept as a long.
     */
    private boolean vip;
    private long vipExpireAt;
    private boolean coinVip;
    private long coinVipExpireAt;
    /**
     * The counters are plain ints with no range check here.
     */
    private int coin;
    private int bonus;
    private int freePass;
    private int todayTotal;

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isEmailRegister() {
        return emailRegister;
    }

    public boolean isAuthor() {
        return author;
    }

    public boolean isVip() {
        return vip;
    }

    public long getVipExpireAt() {
        return vipExpireAt;
    }

    public boolean isCoinVip() {
        return coinVip;
    }

    public long getCoinVipExpireAt() {
        return coinVipExpireAt;
    }

    public int getCoin() {
        return coin;
    }

    public int getBonus() {
        return bonus;
    }

    public int getFreePass() {
        return freePass;
    }

    public int getTodayTotal() {
        return todayTotal;
    }
}
