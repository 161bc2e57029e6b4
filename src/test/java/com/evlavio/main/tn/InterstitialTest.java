/*
 * Tests interstitials. A load posts request and show reports, stores the gap and its expiry, and
 * later loads reload on the gap counter's turns. A failed load posts an error of type 2 and shows
 * nothing. Auto-loaded interstitials show by key and advance the same counter.
 */
package com.evlavio.main.tn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.evlavio.main.Backend;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.TurboAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The preferences file that holds the interstitial counter, the gap and the expiry.
     */
    private final SharedPreferences gap = activity.getSharedPreferences("gap", Context.MODE_PRIVATE);
    /**
     * Counts onInterstitialAdLoad calls; JUnit makes a new instance for each test, so it starts at
     * 0.
     */
    private int loads;

    @Before
    public void setUp() throws Exception {
        Backend.startApp(activity);
    }

    private MKInterstitialAd create(String key) {
        MKInterstitialAd ad = TurboAd.createInterstitialAd(activity, key);
        ad.setAdListener(new InterstitialAdListener(ad, activity) {
            @Override
            public void onInterstitialAdLoad(String placementId) {
                loads++;
            }
        });
        return ad;
    }

    @Test
    public void aLoadReportsStoresTheGapShowsAndReloadsOnTheGapsTurns() throws Exception {
        MKInterstitialAd ad = create("interstitial");
        ad.load();
        assertEquals("interstitial", Backend.await("/report/cp/request").getString("placementId"));
        assertEquals("interstitial", Backend.await("/report/cp/show").getString("placementId"));
        // The gap is written from a worker thread, hence the wait; the backend's gap is 2.
        Backend.waitFor("the gap", () -> gap.getInt(DeviceUtils.windmillCpGap, 0) == 2);
        // More than 3500 s ahead in milliseconds, which shows expire was multiplied by 1000.
        assertTrue(gap.getLong(DeviceUtils.windmillCpExpire, 0) > System.currentTimeMillis() + 3500 * 1000);

        // The count is 2 now; with gap 2, the closes at counts 3, 6 and 9 load again.
        List<Integer> loadsPerCall = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Reset on each call, so each entry counts one call's loads, reloads included.
            loads = 0;
            ad.load();
            loadsPerCall.add(loads);
        }
        // Each show adds one to the count. Call 1 shows at 3, reloads and shows at 4; call 2 shows
        // at 5; call 3 at 6 and 7; call 4 at 8; call 5 at 9 and 10. That ends the count at 10.
        assertEquals(Arrays.asList(2, 1, 2, 1, 2), loadsPerCall);
        assertEquals(10, gap.getInt(DeviceUtils.windmillCpCount, 0));
    }

    @Test
    public void aFailedLoadIsReportedAndShowsNothing() throws Exception {
        // The key "nokey" fails to load; type 2 marks an interstitial error.
        create("nokey").load();
        assertEquals(2, Backend.await("/report/error").getInt("type"));
        assertEquals(0, loads);
        // The ad SDK logged no line starting with "interstitial", so nothing was shown.
        assertEquals(0, Backend.logged("interstitial"));
    }

    @Test
    public void autoLoadedInterstitialsShowByKeyAndShareTheGapCounter() throws Exception {
        create("interstitial").load();
        // One load leaves the count at 2, as in the first test.
        assertEquals(2, gap.getInt(DeviceUtils.windmillCpCount, 0));

        // Preloads both keys; only "interstitial" becomes ready.
        InterstitialAutoLoad.load(activity, new String[] {"interstitial", "nokey"});
        assertTrue(InterstitialAutoLoad.isAdReady("interstitial"));
        assertFalse(InterstitialAutoLoad.isAdReady("nokey"));
        // Counted before showing, so the assert checks for exactly one new show line.
        long shown = Backend.logged("auto interstitial b_cp_1 shown");
        InterstitialAutoLoad.showAd(activity, "interstitial", null);
        assertEquals(shown + 1, Backend.logged("auto interstitial b_cp_1 shown"));
        // The auto show adds one to the count the manual interstitial left, so both share it.
        assertEquals(3, gap.getInt(DeviceUtils.windmillCpCount, 0));
    }
}
