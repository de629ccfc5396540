/*
 * Callback that receives the selected Date together with a View.
 */
package com.teltavik.manga.base.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
