/*
 * Daily sign-in state: the count of consecutive sign-ins, whether today is already signed, and the
 * per-day items.
 */
package com.teltavik.manga.page.library.bean;

import java.util.ArrayList;

public class DailySignTaskInfo {
    public int continuousSignIn;
    public boolean signedToday;
    public ArrayList<DailySignItem> items;
}
