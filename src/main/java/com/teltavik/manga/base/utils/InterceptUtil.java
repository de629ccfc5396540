/*
 * Decides whether the device should be treated as being in mainland China, Hong Kong, Taiwan or
 * Macau. isIntercept checks the default time zone first, then the default locale's country, then
 * the SIM card's country, and stops at the first check that settles the answer. isChina serves
 * both the locale check and the SIM check.
 */
package com.teltavik.manga.base.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.teltavik.manga.application.MyApplication;

import java.util.Locale;
import java.util.TimeZone;

public class InterceptUtil {


    public static final String TIMEZONE_CN = "Asia/Shanghai";
    public static final String TIMEZONE_HK = "Asia/Hong_Kong";
    public static final String TIMEZONE_TW = "Asia/Taipei";
    public static final String TIMEZONE_MC = "Asia/Macau";

    public static final String COUNTRY_CN = "CN";
    public static final String COUNTRY_HK = "HK";
    public static final String COUNTRY_TW = "TW";

    /**
     * Eight hours in milliseconds (28,800,000). It is compared with the zone's raw offset, which
     * leaves out daylight saving, and the zone ID must also match one of the four zones.
     */
    public static final int PEKING_TIME_OFFSET = 8 * 60 * 60 * 1000;



    public static boolean isIntercept(){

            String id =TimeZone.getDefault().getID();
            int offset =TimeZone.getDefault().getRawOffset();
            if(offset == PEKING_TIME_OFFSET
                    && (TIMEZONE_CN.equalsIgnoreCase(id)
                    || TIMEZONE_HK.equalsIgnoreCase(id)
                    || TIMEZONE_TW.equalsIgnoreCase(id)
                    || TIMEZONE_MC.equalsIgnoreCase(id))){
                return true;

            }else {

                if(isChina(Locale.getDefault().getCountry())){
                    return true;
                }

                // Only a non-empty SIM country outside CN, HK and TW gives false. An empty SIM
                // country falls through to true, so a device with no SIM is still intercepted even
                // when its zone and locale are foreign.
                TelephonyManager tm = (TelephonyManager) MyApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
                if(! TextUtils.isEmpty(tm.getSimCountryIso())&& !isChina(tm.getSimCountryIso())){
                    return false;
                }


            }
            return true;

    }

    private static boolean isChina(String country){
        return COUNTRY_CN.equalsIgnoreCase(country)
                || COUNTRY_HK.equalsIgnoreCase(country)
                || COUNTRY_TW.equalsIgnoreCase(country);
    }
}
