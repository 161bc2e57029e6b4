/*
 * Robolectric tests of the reward ad built by TurboAd.createRewardAd with a user id and custom
 * data, and of the interstitial it may chain when it closes. RewardInterstitialParams holds static
 * fields init, pid and way that decide that chaining; the tests set or wait for them and then call
 * onRewardedVideoAdClosed on the listener directly. A failed load with "nokey" is checked for its
 * error report.
 */
package com.evlavio.main.tn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evlavio.main.Backend;
import com.evlavio.main.TurboAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private final RewardAdListener listener = new RewardAdListener() {
        @Override
        public void onRewardSuccess(MKAdInfo adInfo) {
            events.add(adInfo.getPlacementId() + " " + adInfo.getAtAdInfo());
        }
    };

    @Before
    public void setUp() throws Exception {
        Backend.startApp(activity);
        // Static fields outlive a single test, so init and pid are reset before each one.
        RewardInterstitialParams.init = 0;
        RewardInterstitialParams.pid = null;
    }

    private MKRewardAd load(String key, String customData) {
        MKRewardAd ad = TurboAd.createRewardAd(activity, key, "u1", customData);
        ad.setAdListener(listener);
        ad.load();
        return ad;
    }

    @Test
    public void aRewardAdReportsFetchesItsConfigAndChainsTheInterstitialOnClose() throws Exception {
        MKRewardAd ad = load("reward", "data1");
        assertEquals("u1", MKRewardAd.userId);
        assertEquals("data1", MKRewardAd.customData);
        assertEquals("reward", Backend.await("/report/reward/request").getString("placementId"));
        ad.show(activity);
        assertEquals("reward", Backend.await("/report/reward/show").getString("placementId"));
        // The stub's ATAdInfo text ends with the local extra map's toString, so these checks need
        // the ad to hand the SDK user_id and user_custom_data entries.
        assertTrue(events.get(0).contains("user_id=u1"));
        assertTrue(events.get(0).contains("user_custom_data=data1"));

        // The config arrives asynchronously, so the test waits until pid reads b_cp_2 before
        // checking init and way.
        Backend.waitFor("the reward-interstitial config", () -> "b_cp_2".equals(RewardInterstitialParams.pid));
        assertEquals(1, RewardInterstitialParams.init);
        assertEquals(1, RewardInterstitialParams.way);
        // With init 1 and way 1, one close is expected to show the plain interstitial b_cp_2
        // exactly once, counted from the stub's log line.
        listener.onRewardedVideoAdClosed(null);
        assertEquals(1, Backend.logged("interstitial b_cp_2 shown on"));
    }

    @Test
    public void wayTwoShowsTheAutoLoadedInterstitialAndOtherWaysNothing() throws Exception {
        load("reward", null);
        InterstitialAutoLoad.load(activity, new String[] {"interstitial"});
        // Baseline count, so the later checks measure only shows caused by the closes below.
        long shown = Backend.logged("auto interstitial b_cp_1 shown on");
        RewardInterstitialParams.init = 1;
        RewardInterstitialParams.pid = "b_cp_1";
        RewardInterstitialParams.way = 3;
        listener.onRewardedVideoAdClosed(null);
        RewardInterstitialParams.way = 2;
        RewardInterstitialParams.init = 0;
        listener.onRewardedVideoAdClosed(null);
        // Neither way 3 with init 1 nor way 2 with init 0 may show the auto-loaded interstitial.
        assertEquals(shown, Backend.logged("auto interstitial b_cp_1 shown on"));

        RewardInterstitialParams.init = 1;
        listener.onRewardedVideoAdClosed(null);
        // Only way 2 together with init 1 adds one show.
        assertEquals(shown + 1, Backend.logged("auto interstitial b_cp_1 shown on"));
    }

    @Test
    public void aFailedLoadIsReportedWithTheUser() throws Exception {
        load("nokey", "data1");
        JSONObject report = Backend.await("/report/error");
        // Reward load failures are expected as type 4.
        assertEquals(4, report.getInt("type"));
        assertEquals("u1", report.getString("userId"));
        assertEquals("data1", report.getString("options"));
    }
}
