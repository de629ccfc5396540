/*
 * Packs the fixed version string "2.0.0" into one int as major*1000000 + minor*1000 + patch,
 * giving 2000000.
 */
package com.teltavik.manga.base.utils;

public class VersionCompat {

    public static int getAppVersionCode() {
        String[] versionArray = "2.0.0".split("\\.");
        // Minor and patch must stay below 1000, or they spill into the next field.
        int versionCode = Integer.parseInt(versionArray[0]) * 1000000 +
                Integer.parseInt(versionArray[1]) * 1000 + Integer.parseInt(versionArray[2]);
        return versionCode;
    }
}
