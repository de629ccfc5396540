/*
 * Argument-free callback invoked when a time selection changes.
 */
package com.teltavik.manga.base.pickerview.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
