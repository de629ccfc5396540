/*
 * Holds the ad SDK's app credentials and placement ids, read from string resources through the
 * application context when the class is first initialised. Because these are static initialisers,
 * any first access must come after MyApplication.getAppContext can return a context.
 */
package com.teltavik.manga.page.topon;

import com.teltavik.manga.R;
import com.teltavik.manga.application.MyApplication;

public class TopOnIds {

    public static final String APP_ID = MyApplication.getAppContext().getString(R.string.top_on_app_id);
    public static final String APP_KEY = MyApplication.getAppContext().getString(R.string.top_on_app_key);
    public static final String NATIVE_PLACEMENT_ID = MyApplication.getAppContext().getString(R.string.native_placement_id);
    public static final String BANNER_PLACEMENT_ID = MyApplication.getAppContext().getString(R.string.banner_plcement_id);
    public static final String INTERSTITIAL_PLACEMENT_ID = MyApplication.getAppContext().getString(R.string.insertitial_placement_id);
    public static final String REWARD_PLACEMENT_ID = MyApplication.getAppContext().getString(R.string.reward_placement_id);


    /**
     * Unlike the other ids, this one is a fixed literal rather than a string resource.
     */
    public static final String NATIVE_SPLASH_PLACEMENT_ID = "YOUR_NATIVE_SPLASH_PLACEMENT_ID";
}
