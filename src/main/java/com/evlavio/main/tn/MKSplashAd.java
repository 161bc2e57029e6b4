/*
 * An ATSplashAd subclass that forwards the context, placement id, listener and timeout unchanged;
 * TurboAd.createSplashAd returns it, and Example passes a timeout of 5000.
 */
package com.evlavio.main.tn;

import android.content.Context;

import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

public class MKSplashAd extends ATSplashAd {
    public MKSplashAd(Context context, String placementId, ATSplashAdListener listener, int timeout) {
        super(context, placementId, listener, timeout);
    }
}
