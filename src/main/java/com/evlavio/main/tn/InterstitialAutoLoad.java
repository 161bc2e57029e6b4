/*
 * Static helpers for the SDK's auto-loading interstitials. Callers pass keys, which are looked up
 * in the Global.placement JSON string to get real placement ids. load registers those ids, and on
 * each auto-load it shows an ad only when show() allows it. showAd stores the activity and key in
 * Global, bumps the counter in the "gap" preferences file shared with InterstitialAdListener, and
 * then shows the ad. The counter, gap and preferences live in static fields set by showAd, so
 * show() uses the values from the most recent showAd call.
 */
package com.evlavio.main.tn;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.interstitial.api.ATInterstitialAutoEventListener;
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener;
import com.evlavio.main.BaseFunction;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.Global;

import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialAutoLoad {

    private static SharedPreferences sharedPreferences;
    private static Integer count = 2;
    private static Integer gap = 0;

    /**
     * placementKeys holds keys into the Global.placement JSON, and each key is mapped to a placement
     * id. If placement is null or a key is missing, that slot stays null and is still passed to
     * init.
     */
    public static void load(Context context, String[] placementKeys) {
        String[] placementIds = new String[placementKeys.length];
        for (int i = 0; i < placementKeys.length; i++) {
            try {
                if (Global.placement != null) {
                    // The JSON string is parsed again for every key, and a key with no match
                    // leaves its slot as null.
                    JSONObject jsonObject = new JSONObject(Global.placement);
                    placementIds[i] = jsonObject.getString(placementKeys[i]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ATInterstitialAutoAd.init(context, placementIds, new ATInterstitialAutoLoadListener() {
            @Override
            public void onInterstitialAutoLoaded(String s) {
                // Before any showAd call the gap is still 0, so show() is false and nothing is
                // displayed from here. After that, this path reuses the activity and key that
                // showAd last stored in Global, and passes no event listener.
                if (show()) {
                    showAd(Global.interstitialActivity, Global.interstitialPlacementId, null);
                }
            }

            @Override
            public void onInterstitialAutoLoadFail(String s, AdError adError) {

            }
        });
    }

    public static Boolean isAdReady (String key) {
        try {
            // The key is stored in Global even when the lookup fails, and the auto-load callback
            // later shows an ad using this key.
            Global.interstitialPlacementId = key;
            if (Global.placement != null) {
                String placementId;
                JSONObject jsonObject = new JSONObject(Global.placement);
                placementId = jsonObject.getString(key);
                return ATInterstitialAutoAd.isAdReady(placementId);
            }
            return false;
        } catch (JSONException e) {
            return false;
        }
    }

    public static void showAd(Activity activity, String placementId, ATInterstitialAutoEventListener atInterstitialAutoEventListener) {
        // Preferences come from whichever activity is passed, and they must be set before initGap,
        // which reads them.
        sharedPreferences = activity.getSharedPreferences("gap", Context.MODE_PRIVATE);
        // The counter is bumped on every call, including calls where the key lookup fails and
        // nothing is shown.
        initGap();
        try {
            Global.interstitialActivity = activity;
            Global.interstitialPlacementId = placementId;
            if (Global.placement != null) {
                JSONObject jsonObject = new JSONObject(Global.placement);
                // The parameter is reused: it arrives as a JSON key and leaves as the resolved
                // placement id, while Global keeps the key.
                placementId = jsonObject.getString(placementId);
                // The call passes an empty scenario string and the caller's listener, which is
                // null on the auto-load path.
                ATInterstitialAutoAd.show(activity, placementId, "", atInterstitialAutoEventListener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void initGap() {
        addCount();
        Long windmillCpExpire = sharedPreferences.getLong(DeviceUtils.windmillCpExpire, 0L);
        if (System.currentTimeMillis()  > windmillCpExpire) {
            BaseFunction.get(DeviceUtils.cpGap + Global.aid, sharedPreferences);
        }
        gap = sharedPreferences.getInt(DeviceUtils.windmillCpGap,0);
    }

    private static void addCount() {
        // This uses the same counter key and default as InterstitialAdListener, so both classes
        // advance one shared count.
        count = sharedPreferences.getInt(DeviceUtils.windmillCpCount,1);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        count = count + 1;
        editor.putInt(DeviceUtils.windmillCpCount, count);
        editor.commit();
    }

    public static Boolean show() {
        if (gap == 0) {
            return false;
        }
        // The rule matches InterstitialAdListener.showFlag: with gap 1, every even count returns
        // true.
        if (count%(gap+1) == 0) {
            return true;
        } else {
            return false;
        }
    }
}
