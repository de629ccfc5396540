// Stand-in for the Adjust attribution SDK event: no tracking service here.
package com.adjust.sdk;

public class AdjustEvent {

    public AdjustEvent(String eventToken) {
    }

    public void addCallbackParameter(String key, String value) {
    }

    /**
     * Revenue is dropped here; the SDK stores it on the event.
     */
    public void setRevenue(double revenue, String currency) {
    }
}
