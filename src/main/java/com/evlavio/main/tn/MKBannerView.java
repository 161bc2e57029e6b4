/*
 * An ATBannerView subclass with only a context constructor; TurboAd.createBannerAd returns this
 * type.
 */
package com.evlavio.main.tn;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;

public class MKBannerView extends ATBannerView {
    public MKBannerView(Context context) {
        super(context);
    }
}
