/*
 * Callback that receives a View for custom layout setup.
 */
package com.teltavik.manga.base.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
