/*
 * Robolectric tests of the splash ad made by TurboAd.createSplashAd with a 3000 ms timeout: load,
 * show into a FrameLayout, and dismiss. The listener appends the loaded placement id, the error,
 * or the dismiss's MKSplashEyeAd to events, so indexes 0 and 1 hold the first two callbacks in
 * order. The second test covers a failed load, then a timeout fed straight to the listener.
 */
package com.evlavio.main.tn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;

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
public class SplashTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> events = new ArrayList<>();
    private final SplashAdListener listener = new SplashAdListener() {
        @Override
        public void onSplashAdLoad(String placementId) {
            events.add(placementId);
        }

        @Override
        public void onSplashAdError(MKError error, String placementId) {
            events.add(error);
        }

        @Override
        public void onSplashAdDismiss(MKAdInfo adInfo, MKSplashEyeAd mkSplashEyeAd) {
            events.add(mkSplashEyeAd);
        }
    };

    @Before
    public void setUp() throws Exception {
        Backend.startApp(activity);
    }

    @Test
    public void aSplashReportsItsRequestAndShowAndHandsOnTheDismiss() throws Exception {
        MKSplashAd ad = TurboAd.createSplashAd(activity, "splash", listener, 3000);
        ad.loadAd();
        // The stub logs its placement id and timeout on load, so this shows the key "splash"
        // reached the SDK as b_splash_1 with 3000 ms passed through.
        assertEquals(1, Backend.logged("splash b_splash_1 fetch timeout 3000 ms"));
        assertEquals("splash", Backend.await("/report/splash/request").getString("placementId"));
        ad.show(activity, new FrameLayout(activity));
        assertEquals("splash", Backend.await("/report/splash/show").getString("placementId"));
        assertEquals("splash", events.get(0));
        assertEquals(1, ((MKSplashEyeAd) events.get(1)).getDismissType());
    }

    @Test
    public void aMissingKeyIsReportedAndATimeoutIsNot() throws Exception {
        TurboAd.createSplashAd(activity, "nokey", listener, 3000).loadAd();
        JSONObject report = Backend.await("/report/error");
        assertEquals(1, report.getInt("type"));
        assertEquals("nokey", report.getString("placementId"));
        // The text must match the stub's empty-placement error, code 4001.
        assertEquals("code: 4001, desc: placement id is empty", events.get(0).toString());

        listener.onAdLoadTimeout();
        // The timeout is expected to reach the listener as a callback with a null argument, and to
        // post no error report.
        assertNull(events.get(1));
        Backend.assertNone("/report/error");
    }
}
