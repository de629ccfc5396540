/*
 * Sends events to the TCAgent SDK with the app context from Utils.getApp(). The three-argument
 * form reports key as the label and passes a one-entry map of key to label.
 */
package com.teltavik.manga.base.tracker;

import com.blankj.utilcode.util.Utils;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class TCAgentTracker {

    public static void track(String event, String label) {
        TCAgent.onEvent(Utils.getApp(), event, label);
    }

    public static void track(String event, String key, String label) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, label);
        TCAgent.onEvent(Utils.getApp(), event, key, params);
    }
}
