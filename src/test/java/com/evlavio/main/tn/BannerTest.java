/*
 * Tests banner reporting. A banner for the key "banner" posts a request report and a show report
 * and reaches onBannerAdShown. One for "nokey" posts an error report of type 5 and reaches
 * onBannerAdLoadError.
 */
package com.evlavio.main.tn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evlavio.main.Backend;
import com.evlavio.main.TurboAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Starts the backend and the SDK and waits for the config and its /sdk/init report, so the
        // awaits below see only reports from this test.
        Backend.startApp(activity);
    }

    /**
     * Creates and loads a banner for key and records its show and error callbacks by the caller's
     * key.
     */
    private void load(String key) {
        MKBannerView banner = TurboAd.createBannerAd(activity, key);
        banner.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onBannerAdShown(MKAdInfo adInfo) {
                events.add("shown " + adInfo.getPlacementId());
            }

            @Override
            public void onBannerAdLoadError(MKError error, String placementId) {
                events.add("error " + placementId);
            }
        });
        banner.loadAd();
    }

    @Test
    public void aBannerReportsItsRequestAndShow() throws Exception {
        load("banner");
        // Reports carry the caller's key, not the network placement id.
        assertEquals("banner", Backend.await("/report/banner/request").getString("placementId"));
        assertEquals("banner", Backend.await("/report/banner/show").getString("placementId"));
        // Only the show callback fired, once, with the caller's key.
        assertEquals(List.of("shown banner"), events);
    }

    @Test
    public void aFailedLoadIsReported() throws Exception {
        load("nokey");
        assertEquals(5, Backend.await("/report/error").getInt("type"));
        assertEquals(List.of("error nokey"), events);
    }
}
