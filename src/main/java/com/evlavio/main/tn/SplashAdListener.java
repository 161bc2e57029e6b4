/*
 * Maps splash ad SDK callbacks to overridable hooks for Global.splashPlacementId, posting loads
 * and shows through BaseFunction. A load failure is reported with type 1 through
 * Functions.collectError before onSplashAdError is called. A load timeout reaches the same hook
 * with a null error and no report, so overrides must accept a null MKError. On dismiss, the
 * dismiss type and splash eye ad from the extra info are wrapped in MKSplashEyeAd and passed to
 * onSplashAdDismiss. Clicks, deeplink results and download confirmations do not reach any hook.
 */
package com.evlavio.main.tn;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.evlavio.main.BaseFunction;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.Global;

public class SplashAdListener implements ATSplashExListener {
    @Override
    public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
    }

    /**
     * 开始下载提示回调
     * @param activity 开屏activity
     * @param atAdInfo 广告基本信息
     * @param atNetworkConfirmInfo 广告当前状态信息
     */
    @Override
    public void onDownloadConfirm(Context activity, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

    }

    /**
     * 开屏广告加载完成回调
     *
     * @param isTimeout 是否超时
     */
    @Override
    public void onAdLoaded(boolean isTimeout) {
        // isTimeout is ignored, so a load is posted and treated as a success whether or not it
        // arrived late.
        String placementId = Global.splashPlacementId;
        initSplashRequest(placementId);
        this.onSplashAdLoad(placementId);
    }

    @Override
    public void onAdLoadTimeout() {
        // The error is null here, unlike onNoAdError, and nothing is sent to the error report.
        this.onSplashAdError(null, Global.splashPlacementId);
    }

    /**
     * 开屏广告加载失败回调
     *
     * @param adError 错误信息
     */
    @Override
    public void onNoAdError(final AdError adError) {
        String placementId = Global.splashPlacementId;
        MKError error = new MKError(adError);
        Functions.collectError(error, placementId, "onSplashAdError", 1);
        onSplashAdError(error, placementId);
    }

    /**
     * 开屏广告展示回调
     *
     * @param adInfo 广告基本信息
     */
    @Override
    public void onAdShow(ATAdInfo adInfo) {
        initSplashShow(Global.splashPlacementId);
        onSplashAdShow(new MKAdInfo(adInfo, Global.splashPlacementId));
    }

    /**
     * 开屏广告点击回调
     *
     * @param adInfo 广告基本信息
     */
    @Override
    public void onAdClick(ATAdInfo adInfo) {
    }

    /**
     * 开屏广告关闭回调
     *
     * @param adInfo  广告基本信息
     * @param splashAdExtraInfo 开屏关闭时参数
     */
    @Override
    public void onAdDismiss(ATAdInfo adInfo, ATSplashAdExtraInfo splashAdExtraInfo) {
        // splashAdExtraInfo must be non-null, because both getters are called on it directly.
        MKSplashEyeAd mkSplashEyeAd = new MKSplashEyeAd(splashAdExtraInfo.getDismissType(),
                splashAdExtraInfo.getAtSplashEyeAd());
        // The dismiss hook receives the ad info and the wrapped splash eye ad together, in a
        // single call.
        onSplashAdDismiss(new MKAdInfo(adInfo, Global.splashPlacementId), mkSplashEyeAd);
    }

    private void initSplashRequest(String placementId) {
        BaseFunction.post(DeviceUtils.splashRequest, placementId);
    }

    private void initSplashShow(String placementId) {
        BaseFunction.post(DeviceUtils.splashShow, placementId);
    }

    public void onSplashAdLoad(String placementId) {
    }

    /**
     * @param error 错误信息
     * @param placementId 开屏广告id
     * 错误回调
     */
    public void onSplashAdError(MKError error, String placementId) {

    }

    /**
     * 开屏广告展示回调
     *
     * @param adInfo 广告基本信息
     */
    public void onSplashAdShow(MKAdInfo adInfo) {

    }

    /**
     * 开屏广告关闭回调
     *
     * @param adInfo 广告基本信息
     * @param mkSplashEyeAd 开屏参数对象
     */
    public void onSplashAdDismiss(MKAdInfo adInfo, MKSplashEyeAd mkSplashEyeAd) {

    }
}
