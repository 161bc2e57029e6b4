// Stand-in for the AnyThink ad SDK (an ad service, not rebuilt): every call back is made at once.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
        StandIn.log("init " + appId);
    }
}
