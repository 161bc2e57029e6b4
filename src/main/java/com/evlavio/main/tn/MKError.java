package com.evlavio.main.tn;

import com.anythink.core.api.AdError;

/** An ad SDK error as the hooks get it; toString() is the message sent to the error report. */
public class MKError {
    private final AdError adError;

    public MKError(AdError adError) {
        this.adError = adError;
    }

    public AdError getAdError() {
        return adError;
    }

    @Override
    public String toString() {
        return "code: " + adError.getCode() + ", desc: " + adError.getDesc();
    }
}
