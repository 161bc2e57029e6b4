// Stand-in for the AnyThink ad SDK (an ad service, not rebuilt): every call back is made at once.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

public class ATSplashAd {
    /** The dismiss type the stand-in gives: the splash ran its time out, no eye ad is left. */
    private static final int DISMISS_TIME_OVER = 1;
    private final String placementId;
    private final ATSplashAdListener listener;
    private final int timeout;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int timeout) {
        this.placementId = placementId;
        this.listener = listener;
        this.timeout = timeout;
    }

    public void loadAd() {
        AdError error = StandIn.check("splash", placementId);
        ready = error == null;
        if (ready) {
            StandIn.log("splash " + placementId + " fetch timeout " + timeout + " ms");
            listener.onAdLoaded(false);
        } else {
            listener.onNoAdError(error);
        }
    }

    public boolean isAdReady() {
        return ready;
    }

    /** Shows the ad until its time is over. */
    public void show(Activity activity, ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        StandIn.log("splash " + placementId + " shown on " + activity.getLocalClassName());
        ATAdInfo info = new ATAdInfo(placementId, null);
        listener.onAdShow(info);
        listener.onAdDismiss(info, new ATSplashAdExtraInfo(DISMISS_TIME_OVER, null));
    }
}
