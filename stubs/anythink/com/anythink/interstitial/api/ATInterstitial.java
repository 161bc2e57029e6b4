// Stand-in for the AnyThink ad SDK (an ad service, not rebuilt): every call back is made at once.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdError error = StandIn.check("interstitial", placementId);
        ready = error == null;
        if (ready) {
            listener.onInterstitialAdLoaded();
        } else {
            listener.onInterstitialAdLoadFail(error);
        }
    }

    public boolean isAdReady() {
        return ready;
    }

    /** Shows the loaded ad once; no one is there to close it, so it closes at once. */
    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        StandIn.log("interstitial " + placementId + " shown on " + activity.getLocalClassName());
        ATAdInfo info = new ATAdInfo(placementId, null);
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdClose(info);
    }
}
