// Stand-in for the AnyThink ad SDK (an ad service, not rebuilt): every call back is made at once.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandIn;

/** A loaded native ad. */
public class NativeAd {
    private final String placementId;
    private ATNativeEventListener listener;

    NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    /** Puts the app's own view of the ad into the container; the ad is then seen. */
    public void renderAdContainer(ATNativeAdView container, View selfRenderView) {
        container.addView(selfRenderView);
        StandIn.log("native " + placementId + " rendered");
        if (listener != null) {
            listener.onAdImpressed(container, new ATAdInfo(placementId, null));
        }
    }
}
