/*
 * Sends each analytics call to several trackers: TCAgentTracker and the FirebaseTracker and
 * FacebookTracker singletons, plus IStoryTracker in track. Every tracker receives the same event,
 * key and label. Most methods fix the event and key and take only the label. Methods wrapped in
 * try/catch drop any exception, while the others let it reach the caller.
 */
package com.teltavik.manga.base.tracker;

public class TrackerManager {
    private static boolean isGameTrack;
    private static boolean isInviteLoadingTrack;

    private static boolean isEarnBonusTrack;

    private static String IAP_Place = "Shop";

    /**
     * Reports event "IAP_Place", with the key from TrackEvent.getIAPPlace() and the product id as
     * label. The catch drops any exception, so if an earlier tracker throws, the later ones are
     * not called.
     */
    public static void trackIAP (String productId) {
        try {
            TCAgentTracker.track("IAP_Place", com.teltavik.manga.base.tracker.TrackEvent.getIAPPlace(), productId);
            FirebaseTracker.get().track("IAP_Place", com.teltavik.manga.base.tracker.TrackEvent.getIAPPlace(), productId);
            FacebookTracker.get().track("IAP_Place", com.teltavik.manga.base.tracker.TrackEvent.getIAPPlace(), productId);
        } catch (Exception e) {

        }
    }

    /**
     * Returns this class's own IAP_Place field, not the TrackEvent value that trackIAP sends; both
     * hold "Shop".
     */
    public static String getIAPPlace () {
        return IAP_Place;
    }

    /**
     * Uses method as the event and payload as the key, with the fixed label "1". This is the only
     * method that also calls IStoryTracker. It has no try/catch, so an exception stops the
     * remaining calls and reaches the caller.
     */
    public static void track (String method, String payload) {
        IStoryTracker.track(method, payload, "1");
        TCAgentTracker.track(method, payload, "1");
        FirebaseTracker.get().track(method, payload, "1");
        FacebookTracker.get().track(method, payload, "1");
    }

    public static void trackEarnJSExecuteStatus (String status) {
        try {
            TCAgentTracker.track("Earn_Bonus_loading", "Page_show", status);
            FirebaseTracker.get().track("Earn_Bonus_loading", "Page_show", status);
            FacebookTracker.get().track("Earn_Bonus_loading", "Page_show", status);
        } catch (Exception e) {

        }
    }


    public static void trackForJSCallNative (String click, String track_method, String track_name) {
        try {
            TCAgentTracker.track(click, track_method, track_name);
            FirebaseTracker.get().track(click, track_method, track_name);
            FacebookTracker.get().track(click, track_method, track_name);
        } catch (Exception e) {

        }
    }

    /**
     * The event name "Library" differs in case from "library" in trackLibrary, so the two methods
     * produce separate event names.
     */
    public static void trackLibraryGuess (String trackID) {
        TCAgentTracker.track("Library", "click", trackID);
        FirebaseTracker.get().track("Library", "click", trackID);
        FacebookTracker.get().track("Library", "click", trackID);
    }


    public static void trackGameShow (String place) {
        TCAgentTracker.track("LuckyDrawLoading", "page_show", place);
        FirebaseTracker.get().track("LuckyDrawLoading", "page_show", place);
        FacebookTracker.get().track("LuckyDrawLoading", "page_show", place);
    }

    public static void trackInviteLoading (String place) {
        TCAgentTracker.track("InviteLoading", "page_show", place);
        FirebaseTracker.get().track("InviteLoading", "page_show", place);
        FacebookTracker.get().track("InviteLoading", "page_show", place);
    }

    public static void trackFiveStart (String productId) {
        TCAgentTracker.track("FiveStartDialog", "dialog_show", productId);
        FirebaseTracker.get().track("FiveStartDialog", "dialog_show", productId);
        FacebookTracker.get().track("FiveStartDialog", "dialog_show", productId);
    }

    public static void trackPreference (String preference) {
        TCAgentTracker.track("ReadingReference", "click", preference);
        FirebaseTracker.get().track("ReadingReference", "click", preference);
        FacebookTracker.get().track("ReadingReference", "click", preference);
    }

    public static void trackLibrary (String preference) {
        TCAgentTracker.track("library", "click", preference);
        FirebaseTracker.get().track("library", "click", preference);
        FacebookTracker.get().track("library", "click", preference);
    }

}
