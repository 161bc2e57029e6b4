// Stand-in for the AnyThink ad SDK (an ad service, not rebuilt): every call back is made at once.
package com.anythink.core.api;

import android.util.Log;

/** The stand-in's rules, shared by its ad types; what it does is logged under the tag "ATSDK". */
public class StandIn {
    /** A placement id that is null or empty fails to load; any other loads. */
    public static AdError check(String kind, String placementId) {
        if (placementId == null || placementId.isEmpty()) {
            return new AdError("4001", "placement id is empty");
        }
        log(kind + " " + placementId + " loaded");
        return null;
    }

    public static void log(String message) {
        Log.i("ATSDK", message);
    }
}
