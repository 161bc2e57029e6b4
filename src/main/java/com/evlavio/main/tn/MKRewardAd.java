package com.evlavio.main.tn;

import android.content.Context;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

public class MKRewardAd extends ATRewardVideoAd {
    /** The user of the last reward ad created; reward error reports carry them. */
    public static String userId;
    public static String customData;

    public MKRewardAd(Context context, String placementId) {
        super(context, placementId);
    }
}
