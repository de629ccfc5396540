/*
 * Starts screens: a given activity class with optional extras, the H5 page with a URL, or any app
 * that handles a VIEW intent for a URL. Every path goes through one helper that adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android requires that flag
 * to start an activity from such a context.
 */
package com.teltavik.manga.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.teltavik.manga.page.h5.H5Activity;

/**
 * 页面跳转
 */
public class JumpUtils {

    public static void goActivity(Context context, Class<?> target) {
        goActivity(context, target, null);
    }

    public static void goActivity(Context context, Class<?> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(context, intent);
    }

    public static void goH5Activity(Context context, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        // The page address travels under the extra key "url".
        intent.putExtra("url", url);
        startActivity(context, intent);
    }

    public static void startBrowser(Context context, String url) {
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(context, intent);
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
