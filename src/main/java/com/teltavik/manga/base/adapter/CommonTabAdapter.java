/*
 * Only holds a callback interface reporting a clicked tab view and its index.
 */
package com.teltavik.manga.base.adapter;

import android.view.View;

public class CommonTabAdapter {

    public interface OnTabClickListener {
        void onTabClick(View view, int index);
    }
}
