/*
 * Holds the email recall award as a nullable Integer, so a missing value stays null instead of
 * becoming 0.
 */
package com.teltavik.manga.page.main.datasource;

public class WelcomeReward {
    public Integer emailRecallAward;
}
