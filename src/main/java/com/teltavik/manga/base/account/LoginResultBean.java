/*
 * Holds a login result: token and user id, saved by IAccountState, plus an award bonus and a
 * register flag, readable only through getters.
 */
package com.teltavik.manga.base.account;

public class LoginResultBean {
    private String token;
    private int userId;
    private int awardBonus;
    private boolean register;

    public LoginResultBean() {
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public int getAwardBonus() {
        return awardBonus;
    }

    public boolean isRegister() {
        return register;
    }
}
