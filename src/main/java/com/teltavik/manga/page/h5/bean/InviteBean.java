/*
 * Serializable holder exposing its code field as the invite code.
 */
package com.teltavik.manga.page.h5.bean;

import java.io.Serializable;

public class InviteBean implements Serializable {
    String code;

    public String getInviteCode() {
        return code;
    }
}
