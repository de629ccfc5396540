/*
 * Gives TextWatcher empty default before and on-change callbacks, so implementers, lambdas
 * included, supply only afterTextChanged.
 */
package com.teltavik.manga.page.author.view;

import android.text.TextWatcher;

public interface SimpleTextWatcher extends TextWatcher {
    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
