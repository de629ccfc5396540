/*
 * Reports night mode when the skin library's current skin name contains "night"; a null or empty
 * name counts as day mode.
 */
package com.teltavik.manga.base.immersive;

import android.text.TextUtils;

import skin.support.SkinCompatManager;

public class FinbtcSkinUtil {

    public static boolean isNightMode() {
        String curSkinName = SkinCompatManager.getInstance().getCurSkinName();
        if (TextUtils.isEmpty(curSkinName)) {
            return false;
        }
        // The match is a case-sensitive substring test, so a name such as "night_blue" counts as
        // night mode.
        return curSkinName.contains("night");
    }
}
