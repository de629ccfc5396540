/*
 * Configuration values: version and update info with a download link and change log, interstitial
 * flag and gap settings, a service email, and splash image and id. All fields are private with no
 * setters or constructor arguments, so they can only be filled through reflection.
 */
package com.teltavik.manga.base.beans;

public class ConfigBean {
    private String version;
    private int update;
    private String downloadUrl;
    private String changeLog;
    private boolean interShow;
    private int interAdGap;
    private int adGapSeconds;
    private int nativeAdGap;
    private String serviceEmail;
    private String splashImage;
    private String splashId;

    public ConfigBean() {
    }

    public String getVersion() {
        return version;
    }

    public int getUpdate() {
        return update;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public boolean isInterShow() {
        return interShow;
    }

    public int getInterAdGap() {
        return interAdGap;
    }

    public int getAdGapSeconds() {
        return adGapSeconds;
    }

    public int getNativeAdGap() {
        return nativeAdGap;
    }

    public String getServiceEmail() {
        return serviceEmail;
    }

    public String getSplashImage() {
        return splashImage;
    }

    public String getSplashId() {
        return splashId;
    }
}
