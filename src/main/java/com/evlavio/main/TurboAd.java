/*
 * Initialises the ad SDK and builds ad objects whose network placement ids come from a
 * server-supplied mapping. startWithAppId first restores credentials and placement JSON cached in
 * the "turbo_init" preferences and initialises the SDK with them if present, then fetches fresh
 * values asynchronously; on success saveData overwrites both the Global fields and the preferences
 * and initialises the SDK again. Meanwhile it fills the PhoneInfo singleton with device and app
 * details and posts them, flattened by trans, to a request endpoint. The create*Ad factories
 * record the caller's key in Global and translate it through Global.placement, falling back to an
 * empty placement when no mapping exists or the key is absent.
 */
package com.evlavio.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.anythink.core.api.ATSDK;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.splashad.api.ATSplashAdListener;
import com.evlavio.main.tn.MKBannerView;
import com.evlavio.main.tn.MKInterstitialAd;
import com.evlavio.main.tn.MKNative;
import com.evlavio.main.tn.MKRewardAd;
import com.evlavio.main.tn.MKSplashAd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TurboAd {
    private static RequestUtils httpClient = new RequestUtils();

    /**
     * Sets Global.aid and initialises the SDK directly with the given credentials, without reading
     * the cache or fetching remote configuration.
     */
    public static void init(Context context, String appid, String appKey) {
        Global.aid = appid;
        ATSDK.init(context, appid, appKey);
    }

    public static void startWithAppId(final Context context, final String aid) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("turbo_init", Context.MODE_PRIVATE);
        Global.aid = aid;
        // These hold values from an earlier successful fetch; on a first run they are null, so SDK
        // initialisation waits until the fetch callback reaches saveData.
        Global.appid = sharedPreferences.getString(DeviceUtils.turboAppid, null);
        Global.appKey = sharedPreferences.getString(DeviceUtils.turboAppKey, null);
        Global.placement = sharedPreferences.getString(DeviceUtils.turboPlacement, null);
        // Only the cached app id is checked; the key is passed exactly as stored.
        if (Global.appid != null) {
            ATSDK.init(context, Global.appid, Global.appKey);
        }
        final RequestUtils requestUtils = new RequestUtils();
        // The request URL is initSdkParams followed by aid. If saveData throws a JSONException,
        // the error is logged and, because commit is its last step, the preferences are left
        // unchanged.
        requestUtils.fetchDataAsync(DeviceUtils.initSdkParams + aid, new RequestUtils.MySDKCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    TurboLog.i("initSuccess:");
                    saveData(result, sharedPreferences, context);
                } catch (Exception e) {
                    TurboLog.e("initError");
                }
            }

            @Override
            public void onFailure(Exception e) {
                TurboLog.e("initError");

            }

        });
        // PhoneInfo is populated synchronously while the fetch runs, and it must be complete
        // before trans reads it in the post below.
        PhoneInfo.getInstance().setDeviceBrand(SystemManager.getDeviceBrand());
        PhoneInfo.getInstance().setDeviceCpu(SystemManager.getDeviceCpuAbi());
        PhoneInfo.getInstance().setDeviceId(DeviceUtils.getDeviceID(context));
        PhoneInfo.getInstance().setSystemLanguage(SystemManager.getSystemLanguage());
        PhoneInfo.getInstance().setSystemModel(SystemManager.getSystemModel());
        PhoneInfo.getInstance().setSystemVersion(SystemManager.getSystemVersion());
        PhoneInfo.getInstance().setAppid(aid);
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            PhoneInfo.getInstance().setAppName(packageManager.getApplicationLabel(applicationInfo).toString());
            PhoneInfo.getInstance().setAppPackage(packageInfo.packageName);
            // versionCode is an int, so it is turned into a string by concatenation.
            PhoneInfo.getInstance().setAppVersionCode(packageInfo.versionCode + "");
            PhoneInfo.getInstance().setAppVersionName(packageInfo.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        BaseFunction.post(DeviceUtils.initSdkRequest, trans());


    }

    /**
     * Copies twelve PhoneInfo values into a map under fixed keys; sdkVersion is not set in
     * startWithAppId and comes from whatever PhoneInfo already holds.
     */
    public static Map<String, Object> trans() {
        Map<String, Object> map = new HashMap<>();
        map.put("deviceBrand", PhoneInfo.getInstance().getDeviceBrand());
        map.put("systemModel", PhoneInfo.getInstance().getSystemModel());
        map.put("systemLanguage", PhoneInfo.getInstance().getSystemLanguage());
        map.put("systemVersion", PhoneInfo.getInstance().getSystemVersion());
        map.put("deviceCpu", PhoneInfo.getInstance().getDeviceCpu());
        map.put("sdkVersion", PhoneInfo.getInstance().getSdkVersion());
        map.put("appVersionCode", PhoneInfo.getInstance().getAppVersionCode());
        map.put("appVersionName", PhoneInfo.getInstance().getAppVersionName());
        map.put("appName", PhoneInfo.getInstance().getAppName());
        map.put("appPackage", PhoneInfo.getInstance().getAppPackage());
        map.put("deviceId", PhoneInfo.getInstance().getDeviceId());
        map.put("appid", PhoneInfo.getInstance().getAppid());
        return map;
    }


    /**
     * Expects a JSON object with string fields "aid" and "key" and an object "data"; if any is
     * missing, getString or getJSONObject throws before the Global fields change. "data" is kept
     * as its JSON text and later looked up by placement key.
     */
    public static void saveData(String result, SharedPreferences sharedPreferences, Context context) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(DeviceUtils.turboAppid, jsonObject.getString("aid"));
        edit.putString(DeviceUtils.turboAppKey, jsonObject.getString("key"));
        edit.putString(DeviceUtils.turboPlacement, jsonObject.getJSONObject("data").toString());
        Global.appid = jsonObject.getString("aid");
        Global.appKey = jsonObject.getString("key");
        Global.placement = jsonObject.getJSONObject("data").toString();
        // The SDK is reinitialised with the fresh credentials before the write; commit writes the
        // preferences synchronously.
        ATSDK.init(context, Global.appid, Global.appKey);
        edit.commit();

    }

    /**
     * Maps the caller's key through Global.placement: with {"home":"p1"}, the key "home" gives
     * "p1", while "other" throws JSONException, which is swallowed here, leaving placement as "".
     * The time argument is passed straight to MKSplashAd.
     */
    public static MKSplashAd createSplashAd(Context context, String placementId, ATSplashAdListener listener, int time) {
        String placement = "";
        try {
            Global.splashPlacementId = placementId;
            if (Global.placement != null) {
                JSONObject jsonObject = new JSONObject(Global.placement);
                placement = jsonObject.getString(placementId);
            }
        } catch (JSONException e) {
        }
        return new MKSplashAd(context, placement, listener, time);
    }

    /**
     * Uses the same key-to-placement lookup as createSplashAd, but prints the stack trace when the
     * key is missing.
     */
    public static MKInterstitialAd createInterstitialAd(Context context, String placementId) {
        String placement = "";
        try {
            Global.interstitialPlacementId = placementId;
            if (Global.placement != null) {
                JSONObject jsonObject = new JSONObject(Global.placement);
                placement = jsonObject.getString(placementId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return new MKInterstitialAd(context, placement);
    }

    /**
     * Uses the same lookup; the listener goes unchanged to MKNative.
     */
    public static MKNative createNativeAd(Context context, String placementId, ATNativeNetworkListener listener) {
        String placement = "";
        try {
            Global.nativePlacementId = placementId;
            if (Global.placement != null) {
                JSONObject jsonObject = new JSONObject(Global.placement);
                placement = jsonObject.getString(placementId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new MKNative(context, placement, listener);
    }

    public static MKBannerView createBannerAd(Context context, String placementId) {
        String placement = "";
        try {
            Global.bannerPlacementId = placementId;
            if (Global.placement != null) {
                JSONObject jsonObject = new JSONObject(Global.placement);
                placement = jsonObject.getString(placementId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The banner is built without a placement, which is assigned afterwards through
        // setPlacementId.
        MKBannerView bannerView = new MKBannerView(context);
        bannerView.setPlacementId(placement);

        return bannerView;
    }

    /**
     * Besides the usual lookup, this stores the context in Global and writes uid and userData to
     * static MKRewardAd fields shared by all instances, so each call replaces the values from the
     * previous one. The same pair is also attached to this ad as local extras under "user_id" and
     * "user_custom_data".
     */
    public static MKRewardAd createRewardAd(Context context, String placementId, String uid, String userData) {
        Global.rewardInterstitialActivity = context;
        String placement = "";
        try {
            Global.rewardPlacementId = placementId;
            if (Global.placement != null) {
                JSONObject jsonObject = new JSONObject(Global.placement);
                placement = jsonObject.getString(placementId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MKRewardAd mkRewardAd = new MKRewardAd(context, placement);
        MKRewardAd.userId = uid;
        MKRewardAd.customData = userData;
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("user_custom_data", userData);
        mkRewardAd.setLocalExtra(map);
        
        return mkRewardAd;
    }
}
