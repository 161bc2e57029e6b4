/*
 * Holds the backend endpoints, all built from one base address, plus the preference keys the SDK
 * reads and writes; getDeviceID reads the Android ID.
 */
package com.evlavio.main;

import android.content.Context;
import android.provider.Settings;

/**
 * The backend's endpoints and the preference keys. The backend is read once from the system
 * property "turbo.server".
 */
public class DeviceUtils {
    /**
     * Read once, when the class is first initialised, so "turbo.server" must be set before any
     * field here is first used; the tests' Backend sets it first for this reason. Without the
     * property the address is local port 8866.
     */
    private static final String server = System.getProperty("turbo.server", "http://127.0.0.1:8866");

    public static String initSdkParams = server + "/sdk/params/";
    public static String initSdkRequest = server + "/sdk/init";
    public static String splashRequest = server + "/report/splash/request";
    public static String splashShow = server + "/report/splash/show";
    public static String cpRequest = server + "/report/cp/request";
    public static String cpShow = server + "/report/cp/show";
    public static String nativeRequest = server + "/report/native/request";
    public static String nativeShow = server + "/report/native/show";
    public static String bannerRequest = server + "/report/banner/request";
    public static String bannerShow = server + "/report/banner/show";
    public static String rewardRequest = server + "/report/reward/request";
    public static String rewardShow = server + "/report/reward/show";
    public static String errorMessageRequest = server + "/report/error";
    public static String cpGap = server + "/cp/gap/";
    public static String rewardInterstitial = server + "/reward/interstitial/";

    /**
     * Preference keys: StartTest finds the first three in the "turbo_init" file holding the cached
     * config, and InterstitialTest finds the windmill ones in the "gap" file holding the
     * interstitial counter, the gap and the expiry in milliseconds.
     */
    public static String turboAppid = "turboAppid";
    public static String turboAppKey = "turboAppKey";
    public static String turboPlacement = "turboPlacement";
    public static String windmillCpCount = "windmillCpCount";
    public static String windmillCpGap = "windmillCpGap";
    public static String windmillCpExpire = "windmillCpExpire";

    /**
     * Reads Settings.Secure.ANDROID_ID through the context's content resolver.
     */
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
