/*
 * Logs events to Firebase Analytics through one instance, which SingleHolder creates lazily on the
 * first get() call.
 */
package com.teltavik.manga.base.tracker;

import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseTracker {

    private FirebaseAnalytics mFirebaseAnalytics;

    private FirebaseTracker() {
        mFirebaseAnalytics =
                FirebaseAnalytics.getInstance(Utils.getApp());
    }

    public static FirebaseTracker get() {
        return SingleHolder.INSTANCE;
    }

    public void track(String event) {
        // A null bundle logs the event with no parameters.
        mFirebaseAnalytics.logEvent(event, null);
    }

    public void track(String event, String key, String value) {
        // Wraps a single string key and value in a Bundle as the event's only parameter.
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        mFirebaseAnalytics.logEvent(event, bundle);
    }

    private static class SingleHolder {
        private static final FirebaseTracker INSTANCE = new FirebaseTracker();
    }
}
