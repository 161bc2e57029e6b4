/*
 * An ATNative subclass that passes the context, placement id and network listener straight to its
 * parent; TurboAd.createNativeAd returns this type, and callers then call makeAdRequest on it.
 */
package com.evlavio.main.tn;

import android.content.Context;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;

public class MKNative extends ATNative {
    public MKNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(context, placementId, listener);
    }
}
