// Stand-in for the AnyThink ad SDK (an ad service, not rebuilt): every call back is made at once.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    private final int dismissType;
    private final Object splashEyeAd;

    public ATSplashAdExtraInfo(int dismissType, Object splashEyeAd) {
        this.dismissType = dismissType;
        this.splashEyeAd = splashEyeAd;
    }

    public int getDismissType() {
        return dismissType;
    }

    public Object getAtSplashEyeAd() {
        return splashEyeAd;
    }
}
