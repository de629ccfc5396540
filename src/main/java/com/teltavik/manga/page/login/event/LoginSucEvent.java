/*
 * Carries one boolean flag, left false by the no-argument constructor.
 */
package com.teltavik.manga.page.login.event;

public class LoginSucEvent {

    public boolean isSuc;

    public LoginSucEvent() {
    }

    public LoginSucEvent(boolean isSuc) {
        this.isSuc = isSuc;
    }
}
