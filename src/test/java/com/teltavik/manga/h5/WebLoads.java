package com.teltavik.manga.h5;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Robolectric's WebView, keeping every URL the app loads (pages and javascript: calls) in order. */
@Implements(WebView.class)
public class WebLoads extends ShadowWebView {
    /**
     * Static, so one list serves every WebView; tests clear it in setUp.
     */
    static final List<String> LOADED = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        // Recorded before Robolectric handles the load, in call order.
        LOADED.add(url);
        super.loadUrl(url, headers);
    }

    /** The last page (not javascript: call) loaded. */
    static String lastPage() {
        for (int i = LOADED.size() - 1; i >= 0; i--) {
            if (!LOADED.get(i).startsWith("javascript:")) {
                return LOADED.get(i);
            }
        }
        // Null when no page has been loaded.
        return null;
    }

    /** The last javascript: call made. */
    static String lastCall() {
        for (int i = LOADED.size() - 1; i >= 0; i--) {
            // keyboardHide calls are skipped so they cannot hide the callback a test waits for.
            if (LOADED.get(i).startsWith("javascript:") && !LOADED.get(i).startsWith("javascript:keyboardHide")) {
                return LOADED.get(i);
            }
        }
        return null;
    }
}
