// Stand-in for the AnyThink ad SDK (an ad service, not rebuilt): every call back is made at once.
package com.anythink.core.api;

/** What the stand-in tells about a shown ad: its placement id and the local extra it was given. */
public class ATAdInfo {
    private final String text;

    public ATAdInfo(String placementId, Object localExtra) {
        this.text = placementId + (localExtra == null ? "" : " " + localExtra);
    }

    @Override
    public String toString() {
        return text;
    }
}
