package com.evlavio.main.tn;

import com.anythink.core.api.ATAdInfo;

/** An ad SDK event's ad info, with the caller's placement key. */
public class MKAdInfo {
    private final ATAdInfo atAdInfo;
    private final String placementId;

    public MKAdInfo(ATAdInfo atAdInfo, String placementId) {
        this.atAdInfo = atAdInfo;
        this.placementId = placementId;
    }

    public ATAdInfo getAtAdInfo() {
        return atAdInfo;
    }

    public String getPlacementId() {
        return placementId;
    }
}
