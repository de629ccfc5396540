/*
 * Dismissal callback that receives a single untyped Object argument.
 */
package com.teltavik.manga.base.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
