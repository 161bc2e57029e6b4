/*
 * Uses the SDK as an app would. It starts with an app id and waits for the config, then creates,
 * loads and shows one ad of each kind: splash, interstitial (manual and auto-loaded), native,
 * banner and reward. It prints each callback through say. Ads are created by caller placement keys
 * such as "splash", and callbacks hand back MKAdInfo wrappers that carry those keys. The reward ad
 * is shown twice, and the run waits between the two shows for the reward-interstitial config.
 */
package com.evlavio.example;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.interstitial.api.ATInterstitialAutoEventListener;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
import com.evlavio.main.Global;
import com.evlavio.main.TurboAd;
import com.evlavio.main.tn.BannerAdListener;
import com.evlavio.main.tn.InterstitialAdListener;
import com.evlavio.main.tn.InterstitialAutoLoad;
import com.evlavio.main.tn.MKAdInfo;
import com.evlavio.main.tn.MKBannerView;
import com.evlavio.main.tn.MKError;
import com.evlavio.main.tn.MKInterstitialAd;
import com.evlavio.main.tn.MKNative;
import com.evlavio.main.tn.MKRewardAd;
import com.evlavio.main.tn.MKSplashAd;
import com.evlavio.main.tn.MKSplashEyeAd;
import com.evlavio.main.tn.NativeAdListener;
import com.evlavio.main.tn.NativeAdLoadListener;
import com.evlavio.main.tn.RewardAdListener;
import com.evlavio.main.tn.RewardInterstitialParams;
import com.evlavio.main.tn.SplashAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * An app's run of every job against the backend stand-in (start it first, see README.md), with
 * Robolectric as the Android host: mvn -B test -Dtest=Example. It prints; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    static void say(String event) {
        System.out.println("[app] " + event);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        // A fully set-up Robolectric Activity, used both as the context and as the host for
        // showing ads.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TurboAd.startWithAppId(activity, "demo");
        // startWithAppId returns before the config arrives, so this polls up to 100 × 50 ms = 5 s
        // for Global.placement to be set.
        for (int i = 0; i < 100 && Global.placement == null; i++) {
            Thread.sleep(50);
        }
        // With no backend running, no config arrives; the run prints a hint and ends without
        // failing.
        if (Global.placement == null) {
            say("no config: start java stubs/server/TurboServer.java first");
            return;
        }

        MKSplashAd splash = TurboAd.createSplashAd(activity, "splash", new SplashAdListener() {
            @Override
            public void onSplashAdLoad(String placementId) {
                say("splash loaded: " + placementId);
            }

            @Override
            public void onSplashAdShow(MKAdInfo adInfo) {
                say("splash shown: " + adInfo.getAtAdInfo());
            }

            @Override
            public void onSplashAdDismiss(MKAdInfo adInfo, MKSplashEyeAd mkSplashEyeAd) {
                say("splash dismissed, type " + mkSplashEyeAd.getDismissType());
            }
        }, 5000);
        splash.loadAd();
        splash.show(activity, new FrameLayout(activity));

        MKInterstitialAd interstitial = TurboAd.createInterstitialAd(activity, "interstitial");
        // InterstitialAdListener takes the ad and the activity; InterstitialTest shows one load
        // leading to a show, with further loads on the gap counter's turns.
        interstitial.setAdListener(new InterstitialAdListener(interstitial, activity) {
            @Override
            public void onInterstitialAdLoad(String placementId) {
                say("interstitial loaded: " + placementId);
            }

            @Override
            public void onInterstitialAdShow(MKAdInfo adInfo) {
                say("interstitial shown: " + adInfo.getAtAdInfo());
            }

            @Override
            public void onInterstitialAdDismiss(MKAdInfo adInfo) {
                say("interstitial closed: " + adInfo.getPlacementId());
            }
        });
        // InterstitialTest shows this load posting to /report/cp/request and /report/cp/show.
        interstitial.load();

        // Preloads one auto interstitial per key. isAdReady then answers by key, and showAd adds
        // to the same gap counter as the manual interstitial.
        InterstitialAutoLoad.load(activity, new String[] {"interstitial"});
        say("auto interstitial ready: " + InterstitialAutoLoad.isAdReady("interstitial"));
        InterstitialAutoLoad.showAd(activity, "interstitial", new ATInterstitialAutoEventListener() {
            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {
                say("auto interstitial shown: " + adInfo);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo adInfo) {
                say("auto interstitial closed: " + adInfo);
            }
        });

        // The listener passed here only hears about loads; exposure events come through the
        // NativeAd listener set below.
        MKNative nativeAds = TurboAd.createNativeAd(activity, "native", new NativeAdLoadListener() {
            @Override
            public void onNativeLoaded(String placementId) {
                say("native loaded: " + placementId);
            }
        });
        nativeAds.makeAdRequest();
        // Read straight after makeAdRequest, so this run counts on the request having finished by
        // now.
        NativeAd nativeAd = nativeAds.getNativeAd();
        nativeAd.setNativeEventListener(new NativeAdListener() {
            @Override
            public void onNativeADExposed(MKAdInfo adInfo) {
                say("native seen: " + adInfo.getAtAdInfo());
            }
        });
        TextView title = new TextView(activity);
        title.setText("An ad");
        // Renders into a new ATNativeAdView with a plain TextView as the content view.
        nativeAd.renderAdContainer(new ATNativeAdView(activity), title);

        // One listener serves both banners below; its callbacks print the placement key, which
        // tells the two apart.
        BannerAdListener bannerListener = new BannerAdListener() {
            @Override
            public void onBannerAdLoadSuccess(String placementId) {
                say("banner loaded: " + placementId);
            }

            @Override
            public void onBannerAdShown(MKAdInfo adInfo) {
                say("banner shown: " + adInfo.getAtAdInfo());
            }

            @Override
            public void onBannerAdLoadError(MKError error, String placementId) {
                say("banner error for " + placementId + ": " + error);
            }
        };
        MKBannerView banner = TurboAd.createBannerAd(activity, "banner");
        // Set before loadAd so the load callbacks reach it.
        banner.setBannerAdListener(bannerListener);
        banner.loadAd();

        RewardAdListener rewardListener = new RewardAdListener() {
            @Override
            public void onRewardAdLoadSuccess(String placementId) {
                say("reward loaded: " + placementId);
            }

            @Override
            public void onRewardSuccess(MKAdInfo adInfo) {
                say("rewarded: " + adInfo.getAtAdInfo());
            }

            @Override
            public void onRewardAdClosed(MKAdInfo adInfo) {
                say("reward closed: " + adInfo.getPlacementId());
            }
        };
        // The two strings after the key are the user and custom data; MKRewardAd keeps them in
        // static fields, and reward error reports carry the user.
        MKRewardAd reward = TurboAd.createRewardAd(activity, "reward", "user-1", "level-3");
        reward.setAdListener(rewardListener);
        reward.load();
        reward.show(activity);
        // The first show fetches the reward-interstitial config; the close after it chains the
        // configured interstitial (logged by the ad SDK stand-in).
        for (int i = 0; i < 100 && RewardInterstitialParams.init == 0; i++) {
            // Waits up to 5 s for the config fetch that the first show began;
            // RewardInterstitialParams.init stays 0 until it arrives.
            Thread.sleep(50);
        }
        // Loaded again so there is a fresh ad for the second show.
        reward.load();
        reward.show(activity);

        // Reuses bannerListener, so this banner's outcome prints under the key "missing".
        MKBannerView missing = TurboAd.createBannerAd(activity, "missing");
        missing.setBannerAdListener(bannerListener);
        missing.loadAd();
        // The reports go out on their own threads.
        Thread.sleep(1000);
    }
}
