/*
 * Relays rewarded-video events to overridable hooks tagged with Global.rewardPlacementId, and can
 * show an interstitial after the reward ad closes. When playback starts, a background thread
 * fetches a configuration and stores init, way and pid in the static RewardInterstitialParams;
 * with way 2, the pid is also registered for auto-loading. On close, loadInterstitialByConfig
 * reads those fields: way 1 builds and loads a fresh interstitial, and way 2 shows an auto-loaded
 * one if it is ready. The fetch is asynchronous, so a close that arrives before the response acts
 * on whatever the fields held before. Failures are reported with type 4 together with
 * MKRewardAd.userId and customData.
 */
package com.evlavio.main.tn;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.evlavio.main.BaseFunction;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.Global;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class RewardAdListener implements ATRewardVideoListener {

    /**
     * 激励广告加载成功回调
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        initRequest(Global.rewardPlacementId);
        onRewardAdLoadSuccess(Global.rewardPlacementId);
    }

    /**
     * 激励广告加载失败回调
     *
     * @param adError 错误信息
     */
    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        MKError error = new MKError(adError);
        // userId and customData are read from MKRewardAd at the moment of failure. A null
        // customData means no options key is sent.
        Functions.collectRewardError(error
                , Global.rewardPlacementId
                , "onRewardAdLoadError"
                , MKRewardAd.userId
                , MKRewardAd.customData);
        onRewardAdLoadError(error, Global.rewardPlacementId);
    }

    /**
     * 激励广告开始播放回调
     *
     * @param adInfo 广告基本信息
     */
    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
        initShow(Global.rewardPlacementId);
        // The configuration fetch starts on every play start, so each reward ad refreshes the
        // settings for the follow-up interstitial.
        initParams();
        onRewardAdPlayStart( new MKAdInfo(adInfo, Global.rewardPlacementId));
    }

    /**
     * 激励广告播放结束回调
     *
     * @param adInfo 广告基本信息
     */
    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {

        onRewardAdPlayEnd(new MKAdInfo(adInfo, Global.rewardPlacementId));
    }

    /**
     * 激励广告播放失败回调
     *
     * @param adError 错误信息
     */
    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
        MKError error = new MKError(adError);
        Functions.collectRewardError(error
                , Global.rewardPlacementId
                , "onRewardAdPlayError"
                , MKRewardAd.userId
                , MKRewardAd.customData);
        onRewardAdPlayError(error, Global.rewardPlacementId);
    }

    /**
     * 激励广告关闭回调
     *
     * @param adInfo 广告基本信息
     */
    @Override
    public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
        // The follow-up interstitial is triggered before the close hook runs.
        this.loadInterstitialByConfig();
        onRewardAdClosed(new MKAdInfo(adInfo, Global.rewardPlacementId));
    }

    /**
     * 激励广告点击回调
     *
     * @param adInfo 广告基本信息
     */
    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
        onRewardAdClicked(new MKAdInfo(adInfo, Global.rewardPlacementId));
    }

    /**
     * 激励广告奖励回调
     *
     * @param adInfo 广告基本信息
     */
    @Override
    public void onReward(ATAdInfo adInfo) {
        onRewardSuccess(new MKAdInfo(adInfo, Global.rewardPlacementId));
    }

    private void initShow(String placementId) {
        BaseFunction.post(DeviceUtils.rewardShow, placementId);
    }

    private void initRequest(String placementId) {
        BaseFunction.post(DeviceUtils.rewardRequest, placementId);
    }

    public void loadLazyCp() {
        // The ad is shown only if one is already ready; otherwise nothing happens and nothing is
        // retried. Global.rewardInterstitialActivity must be an Activity, or the cast throws
        // ClassCastException.
        if (ATInterstitialAutoAd.isAdReady(RewardInterstitialParams.pid)) {
            ATInterstitialAutoAd.show((Activity) Global.rewardInterstitialActivity
                    ,RewardInterstitialParams.pid
                    ,""
                    , null);
        }
    }

    public void loadManualCp() {
        // A new ATInterstitial is created on each call. The final local lets the load callback
        // show this same instance.
        final ATInterstitial interstitial = new ATInterstitial(Global.rewardInterstitialActivity, RewardInterstitialParams.pid);
        // Only the load callback acts, by showing the ad immediately. Every other event, including
        // a load failure, is ignored.
        interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                //广告加载成功
                interstitial.show((Activity) Global.rewardInterstitialActivity);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                //广告加载失败
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                //广告点击
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                //广告展示
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                //广告关闭
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                // 视频开始
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                // 视频结束
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // 视频错误
            }
        });
        // The listener is attached before load, so the load callback that triggers the show
        // reaches it.
        interstitial.load();
    }

    private void initParams() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 子线程中拉取激励后插屏配置
                try {
                    // The reward placement id is appended to the endpoint. The 3000 ms timeout
                    // covers only connecting, because no read timeout is set here.
                    URL url = new URL(DeviceUtils.rewardInterstitial + Global.rewardPlacementId);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(3000);
                    conn.connect();
                    // Any response other than 200 leaves RewardInterstitialParams unchanged.
                    if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
                        InputStream is = conn.getInputStream();
                        String data = BaseFunction.getStringByInputStream(is);
                        JSONObject jsonObject = new JSONObject(data);
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        // The fields are assigned one at a time. If a key is missing, the call
                        // throws partway through, earlier fields keep their new values, later ones
                        // keep their old values, and initPid is skipped.
                        RewardInterstitialParams.init = jsonData.getInt("init");
                        RewardInterstitialParams.way = jsonData.getInt("way");
                        RewardInterstitialParams.pid = jsonData.getString("pid");
                        initPid();
                    }
                } catch (Exception e) {
                }
            }
        }).start();
    }

    private void initPid() {
        // Only init 1 with way 2 registers the pid. Way 1 needs no registration, because
        // loadManualCp builds its own ATInterstitial.
        if(RewardInterstitialParams.init == 1) {
            if(RewardInterstitialParams.way == 2) {
                ATInterstitialAutoAd.addPlacementId(RewardInterstitialParams.pid);
            }
        }
    }

    private void loadInterstitialByConfig() {
        // If init is anything other than 1, or way is anything other than 1 or 2, nothing is shown
        // after the reward ad closes.
        if(RewardInterstitialParams.init == 1) {
            if(RewardInterstitialParams.way == 1) {
                this.loadManualCp();
            }
            if(RewardInterstitialParams.way == 2) {
                this.loadLazyCp();
            }
        }
    }

    /**
     * 激励广告关闭回调
     *
     * @param adInfo 广告基本信息
     */
    public void onRewardAdClosed(MKAdInfo adInfo) {

    }

    /**
     * 激励广告加载成功回调
     */
    public void onRewardAdLoadSuccess(String placementId) {

    }

    /**
     * 激励广告加载失败回调
     *
     * @param error 错误信息
     */
    public void onRewardAdLoadError(MKError error, String placementId) {

    }

    /**
     * 激励广告开始播放回调
     *
     * @param adInfo 广告基本信息
     */
    public void onRewardAdPlayStart(MKAdInfo adInfo) {

    }

    /**
     * 激励广告播放结束回调
     *
     * @param adInfo 广告基本信息
     */
    public void onRewardAdPlayEnd(MKAdInfo adInfo) {

    }

    /**
     * 激励广告播放失败回调
     *
     * @param error 错误信息
     */
    public void onRewardAdPlayError(MKError error, String placementId) {

    }

    /**
     * 激励广告点击回调
     */
    public void onRewardAdClicked(MKAdInfo adInfo) {

    }

    /**
     * 激励广告奖励回调
     */
    public void onRewardSuccess(MKAdInfo adInfo) {
    }
}
