package com.evlavio.main.tn;

/** How a splash ad was dismissed, and the eye ad it leaves on screen, if any. */
public class MKSplashEyeAd {
    private final int dismissType;
    private final Object splashEyeAd;

    public MKSplashEyeAd(int dismissType, Object splashEyeAd) {
        this.dismissType = dismissType;
        this.splashEyeAd = splashEyeAd;
    }

    public int getDismissType() {
        return dismissType;
    }

    public Object getSplashEyeAd() {
        return splashEyeAd;
    }
}
