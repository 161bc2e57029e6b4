// Stand-in for the AnyThink ad SDK (an ad service, not rebuilt): every call back is made at once.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

import java.util.HashSet;
import java.util.Set;

/** Auto-loaded interstitials: each placement id is loaded when it is added and again after each show. */
public class ATInterstitialAutoAd {
    private static final Set<String> ready = new HashSet<>();
    private static ATInterstitialAutoLoadListener listener;

    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener autoLoadListener) {
        listener = autoLoadListener;
        addPlacementId(placementIds);
    }

    public static void addPlacementId(String... placementIds) {
        for (String placementId : placementIds) {
            AdError error = StandIn.check("auto interstitial", placementId);
            if (error == null) {
                ready.add(placementId);
            }
            if (listener == null) {
                continue;
            }
            if (error == null) {
                listener.onInterstitialAutoLoaded(placementId);
            } else {
                listener.onInterstitialAutoLoadFail(placementId, error);
            }
        }
    }

    public static boolean isAdReady(String placementId) {
        return ready.contains(placementId);
    }

    /**
     * The scenario argument is ignored in this stub, while AnyThink uses it to tag the show for
     * its scenario reporting; likewise the context given to init goes unused here.
     */
    public static void show(Activity activity, String placementId, String scenario, ATInterstitialAutoEventListener eventListener) {
        if (!isAdReady(placementId)) {
            return;
        }
        StandIn.log("auto interstitial " + placementId + " shown on " + activity.getLocalClassName());
        if (eventListener != null) {
            ATAdInfo info = new ATAdInfo(placementId, null);
            eventListener.onInterstitialAdShow(info);
            eventListener.onInterstitialAdClose(info);
        }
    }
}
