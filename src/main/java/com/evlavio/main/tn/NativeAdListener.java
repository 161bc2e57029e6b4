package com.evlavio.main.tn;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.evlavio.main.BaseFunction;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.Global;

/**
 * Forwards native ad clicks and impressions to overridable hooks, tagged with
 * Global.nativePlacementId at event time. The video callbacks do nothing.
 */
public class NativeAdListener implements ATNativeEventListener {
    /**
     * 广告点击回调
     *
     * @param anATNativeAdView 广告view
     * @param adInfo 广告基本信息
     */
    @Override
    public void onAdClicked(ATNativeAdView anATNativeAdView, ATAdInfo adInfo) {
        onNativeADClicked(new MKAdInfo(adInfo, Global.nativePlacementId));
    }

    /**
     * 广告展示时回调
     * @param anATNativeAdView 广告view
     * @param adInfo 广告基本信息
     */
    @Override
    public void onAdImpressed(ATNativeAdView anATNativeAdView, ATAdInfo adInfo) {
        // The impression is reported before the hook runs.
        initNativeShow(Global.nativePlacementId);
        onNativeADExposed(new MKAdInfo(adInfo, Global.nativePlacementId));
    }

    /**
     * 视频播放开始回调
     * @param anATNativeAdView 广告view
     */
    @Override
    public void onAdVideoStart(ATNativeAdView anATNativeAdView) {

    }

    /**
     * 视频播放结束回调
     * @param anATNativeAdView 广告view
     */
    @Override
    public void onAdVideoEnd(ATNativeAdView anATNativeAdView) {

    }

    /**
     * 视频播放进度回调
     * @param anATNativeAdView 广告view
     * @param time 进度单位秒
     */
    @Override
    public void onAdVideoProgress(ATNativeAdView anATNativeAdView, int time) {

    }

    /**
     * Public, unlike the report helpers in the other listeners. It posts spaceId to the native
     * show endpoint.
     */
    public void initNativeShow(String spaceId) {
        BaseFunction.post(DeviceUtils.nativeShow, spaceId);
    }

    /**
     * 广告点击时回调
     *
     * @param adInfo 广告基本信息
     */
    public void onNativeADClicked(MKAdInfo adInfo) {

    }

    /**
     * 广告展示时回调
     *
     * @param adInfo 广告基本信息
     */
    public void onNativeADExposed(MKAdInfo adInfo) {

    }
}
