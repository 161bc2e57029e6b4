package com.evlavio.main;

import android.app.Activity;
import android.content.Context;

/**
 * State shared by TurboAd and the listeners: the credentials, the placement map (caller key to
 * network placement id, as JSON) and the key of the last ad created of each kind.
 */
public class Global {
    public static String aid;
    public static String appid;
    public static String appKey;
    public static String placement;
    public static String splashPlacementId;
    public static String interstitialPlacementId;
    public static String nativePlacementId;
    public static String bannerPlacementId;
    public static String rewardPlacementId;
    public static Activity interstitialActivity;
    public static Context rewardInterstitialActivity;
}
