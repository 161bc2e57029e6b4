/*
 * Relays interstitial ad events to overridable empty hooks, and also decides when to show and
 * reload. When an ad loads, the listener posts the load, bumps a display counter kept in the "gap"
 * SharedPreferences file and refreshes the gap setting. It then shows the ad at once if
 * MKInterstitialAd reports it ready. On close, showFlag compares the counter with the gap to
 * decide whether to call load again. The count and gap fields are per-instance copies refreshed
 * only inside initCpRequest, so showFlag reflects the most recent load.
 */
package com.evlavio.main.tn;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.evlavio.main.BaseFunction;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.Global;

public class InterstitialAdListener implements ATInterstitialExListener {

    /**
     * Used to show the loaded ad and to reload after close. It must be non-null whenever an ad
     * closes with showFlag true, because only the load path checks it for null.
     */
    private MKInterstitialAd mkInterstitialAd;
    private Activity activity;
    private SharedPreferences sharedPreferences;
    /**
     * These starting values apply until initGap first runs. Gap 0 makes showFlag false, so a close
     * that comes before any load never reloads.
     */
    private Integer count = 2;
    private Integer gap = 0;

    public InterstitialAdListener(MKInterstitialAd mkInterstitialAd, Activity activity) {
        this.mkInterstitialAd = mkInterstitialAd;
        this.activity = activity;
        // The file name "gap" is also used by InterstitialAutoLoad, so both classes read and bump
        // the same stored counter.
        sharedPreferences = this.activity.getSharedPreferences("gap", Context.MODE_PRIVATE);
    }

    private void initCpRequest(String placementId) {
        BaseFunction.post(DeviceUtils.cpRequest, placementId);
        // The gap refresh follows every load post, so each loaded ad advances the stored counter
        // by exactly one.
        initGap();
    }

    private void initGap() {
        addCount();
        // A missing expiry defaults to 0, so on first use the time check always passes and the gap
        // setting is requested.
        Long windmillCpExpire = sharedPreferences.getLong(DeviceUtils.windmillCpExpire, 0L);
        if (System.currentTimeMillis()  > windmillCpExpire) {
            BaseFunction.get(DeviceUtils.cpGap + Global.aid, sharedPreferences);
        }
        // The gap defaults to 0 when nothing is stored, which turns reloading off in showFlag.
        gap = sharedPreferences.getInt(DeviceUtils.windmillCpGap,0);
    }

    private void addCount() {
        // The stored count defaults to 1, so the first load with no stored value writes and uses
        // 2.
        count = sharedPreferences.getInt(DeviceUtils.windmillCpCount,1);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        count = count + 1;
        editor.putInt(DeviceUtils.windmillCpCount, count);
        // commit writes synchronously, so the incremented value is stored before showFlag or the
        // other class reads it.
        editor.commit();
    }

    public Boolean showFlag(){
        // Without this guard, gap 0 would make count % 1 equal 0 on every close. The guard makes 0
        // mean "never reload" instead of "always reload".
        if (gap == 0) {
            return false;
        }
        // Returns true on every (gap+1)th count. With gap 2, counts 3, 6 and 9 return true, while
        // 2, 4 and 5 do not.
        if (count%(gap+1) == 0) {
            return true;
        } else {
            return false;
        }
    }

    private void initCpShow(String placementId) {
        BaseFunction.post(DeviceUtils.cpShow, placementId);
    }

    /**
     * 插屏广告加载完成
     */
    @Override
    public void onInterstitialAdLoaded() {
        String placementId = Global.interstitialPlacementId;
        initCpRequest(placementId);
        // The hook runs before the automatic show, so a subclass hears about the load before the
        // ad appears.
        onInterstitialAdLoad(placementId);
        // 判断广告有效性
        if (mkInterstitialAd != null && mkInterstitialAd.isAdReady()) {
            // 展示插屏广告
            mkInterstitialAd.show(activity);
        }
    }

    /**
     * 插屏广告加载失败
     * @param adError 具体的错误信息
     */
    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        // Load failures are reported with type 2, the same type used for video errors below.
        String placementId = Global.interstitialPlacementId;
        MKError error = new MKError(adError);
        Functions.collectError(error, placementId, "onInterstitialAdLoadFail", 2);
        onInterstitialAdLoadFail(error, placementId);
    }

    /**
     * 广告点击时回调
     *
     * @param entity 广告关键信息
     */
    @Override
    public void onInterstitialAdClicked(ATAdInfo entity) {
        String placementId = Global.interstitialPlacementId;
        onInterstitialAdClick(new MKAdInfo(entity, placementId));
    }

    /**
     * 广告展示成功时回调
     *
     * @param atAdInfo 广告关键信息
     */
    @Override
    public void onInterstitialAdShow(final ATAdInfo atAdInfo) {
        initCpShow(Global.interstitialPlacementId);
        onInterstitialAdShow(new MKAdInfo(atAdInfo, Global.interstitialPlacementId));
    }

    /**
     * 广告关闭时回调
     *
     * @param entity 广告关键信息
     */
    @Override
    public void onInterstitialAdClose(ATAdInfo entity) {
        // 按间隔设置决定是否加载下一次广告
        if (this.showFlag()) {
            // The reload starts before the dismiss hook runs.
            mkInterstitialAd.load();
        }
        onInterstitialAdDismiss(new MKAdInfo(entity, Global.interstitialPlacementId));
    }

    /**
     * 视频播放开始时回调
     *
     * @param atAdInfo 广告关键信息
     */
    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        onInterstitialAdPlay(new MKAdInfo(atAdInfo, Global.interstitialPlacementId));
    }

    /**
     * 视频播放结束时回调
     *
     * @param entity 广告关键信息
     */
    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo entity) {
        onInterstitialAdEnd(new MKAdInfo(entity, Global.interstitialPlacementId));
    }

    /**
     * 视频播放异常时回调
     *
     * @param adError 错误信息
     */
    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        String placementId = Global.interstitialPlacementId;
        MKError error = new MKError(adError);
        Functions.collectError(error, placementId, "onInterstitialAdVideoError", 2);
        onInterstitialAdError(error, Global.interstitialPlacementId);
    }

    /**
     * Deeplink results and download confirmations are accepted and ignored.
     */
    @Override
    public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {

    }

    /**
     * 开始下载提示回调
     * @param context activity
     * @param atAdInfo 广告基本信息
     * @param atNetworkConfirmInfo 广告当前状态信息
     */
    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

    }

    /**
     * 插屏广告加载完成
     *
     * @param placementId 广告位id
     */
    public void onInterstitialAdLoad(String placementId) {

    }

    /**
     * 插屏广告加载失败
     *
     * @param error 具体的错误信息
     * @param placementId 广告位id
     */
    public void onInterstitialAdLoadFail(MKError error, String placementId) {

    }

    /**
     * 广告点击时回调
     *
     * @param adInfo 广告关键信息
     */
    public void onInterstitialAdClick(MKAdInfo adInfo) {

    }

    /**
     * 广告关闭时回调
     *
     * @param adInfo 广告关键信息
     */
    public void onInterstitialAdDismiss(MKAdInfo adInfo) {

    }

    /**
     * 视频播放开始时回调
     *
     * @param adInfo 广告关键信息
     */
    public void onInterstitialAdPlay(MKAdInfo adInfo) {

    }

    /**
     * 视频播放结束时回调
     *
     * @param adInfo 广告关键信息
     */
    public void onInterstitialAdEnd(MKAdInfo adInfo) {

    }

    /**
     * 视频播放异常时回调
     *
     * @param error 错误信息
     * @param placementId 广告位id
     */
    public void onInterstitialAdError(MKError error, String placementId) {

    }

    /**
     * 广告展示成功时回调
     *
     * @param adInfo 广告关键信息
     */
    public void onInterstitialAdShow(MKAdInfo adInfo) {

    }
}
