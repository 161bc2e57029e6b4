/*
 * Adapts the ad SDK's banner callbacks to empty hook methods that subclasses override. Each SDK
 * object is converted into an MKAdInfo or MKError tagged with Global.bannerPlacementId. Load and
 * show events first post that placement id to a DeviceUtils endpoint through BaseFunction. Both
 * failure events are reported through Functions.collectError with type 5 before they reach their
 * hook. The placement id is read from the shared Global field at each callback, not when the
 * listener is built, so it must be set before the SDK fires events.
 */
package com.evlavio.main.tn;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.evlavio.main.BaseFunction;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.Global;

public class BannerAdListener implements ATBannerListener {

    @Override
    public void onBannerLoaded() {
        // The request post runs before the subclass hook, so it is sent even if
        // onBannerAdLoadSuccess throws.
        initRequest(Global.bannerPlacementId);
        this.onBannerAdLoadSuccess(Global.bannerPlacementId);
    }

    @Override
    public void onBannerFailed(AdError adError) {
        // The error is wrapped once so the same MKError goes both to the error report and to the
        // hook.
        MKError error = new MKError(adError);
        Functions.collectError(error, Global.bannerPlacementId, "onAdLoadError", 5);
        onBannerAdLoadError(error, Global.bannerPlacementId);
    }

    @Override
    public void onBannerClicked(ATAdInfo adInfo) {
        onBannerAdClicked(new MKAdInfo(adInfo, Global.bannerPlacementId));
    }

    @Override
    public void onBannerShow(ATAdInfo adInfo) {
        // Only shows and loads are posted. Clicks, closes and refreshes go straight to their
        // hooks.
        initShow(Global.bannerPlacementId);
        onBannerAdShown(new MKAdInfo(adInfo, Global.bannerPlacementId));
    }

    @Override
    public void onBannerClose(ATAdInfo adInfo) {
        onBannerAdClosed(new MKAdInfo(adInfo, Global.bannerPlacementId));
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo adInfo) {
        onBannerAdAutoRefreshed(new MKAdInfo(adInfo, Global.bannerPlacementId));
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        MKError error = new MKError(adError);
        // Auto-refresh failures use the same type 5 as load failures, so only the errorMethod text
        // tells them apart in the report.
        Functions.collectError(error, Global.bannerPlacementId, "onAdAutoRefreshFail",5);
        onBannerAdAutoRefreshFail(error, Global.bannerPlacementId);
    }

    private void initShow(String placementId) {
        BaseFunction.post(DeviceUtils.bannerShow, placementId);
    }

    private void initRequest(String placementId) {
        BaseFunction.post(DeviceUtils.bannerRequest, placementId);
    }

    /**
     * Banner广告加载成功回调
     *
     * @param placementId 广告位id
     */
    public void onBannerAdLoadSuccess(String placementId) {

    }

    /**
     * @param error 错误信息
     * @param placementId banner广告id
     */
    public void onBannerAdLoadError(MKError error, String placementId) {

    }

    /**
     * 广告点击回调
     *
     * @param adInfo 广告基本信息
     */
    public void onBannerAdClicked(MKAdInfo adInfo) {

    }

    /**
     * 广告展示时回调
     *
     * @param adInfo 广告基本信息
     */
    public void onBannerAdShown(MKAdInfo adInfo) {

    }

    /**
     * 广告关闭回调
     *
     * @param adInfo 广告基本信息
     */
    public void onBannerAdClosed(MKAdInfo adInfo) {

    }

    /**
     * 广告自动刷新成功
     *
     * @param adInfo 广告基本信息
     */
    public void onBannerAdAutoRefreshed(MKAdInfo adInfo) {

    }

    /**
     * 广告自动刷新失败回调
     *
     * @param error 错误信息
     */
    public void onBannerAdAutoRefreshFail(MKError error, String placementId) {

    }


}
