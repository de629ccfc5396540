/*
 * Callback that receives the newly selected Date when it changes.
 */
package com.teltavik.manga.base.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
