// Stand-in for the Adjust attribution SDK: no tracking service here, events are dropped.
package com.adjust.sdk;

public class Adjust {

    public static void trackEvent(AdjustEvent event) {
    }
}
