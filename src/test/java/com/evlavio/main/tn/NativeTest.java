/*
 * Robolectric tests of the native-ad path: an ad made by TurboAd with the key "native" is
 * requested, its loaded NativeAd is taken and rendered, and the backend reports and listener
 * events that follow are checked. Each test first starts the app against the Backend helper. The
 * events list records listener calls in order, so one list assertion checks both which callbacks
 * ran and their sequence. The second test uses "nokey", whose load the stub SDK fails, and expects
 * an error report and no load event.
 */
package com.evlavio.main.tn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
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
public class NativeTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private final NativeAdLoadListener loadListener = new NativeAdLoadListener() {
        @Override
        public void onNativeLoaded(String placementId) {
            events.add("loaded " + placementId);
        }
    };

    @Before
    public void setUp() throws Exception {
        Backend.startApp(activity);
    }

    @Test
    public void aNativeAdReportsItsRequestAndItsImpression() throws Exception {
        MKNative ad = TurboAd.createNativeAd(activity, "native", loadListener);
        ad.makeAdRequest();
        assertEquals("native", Backend.await("/report/native/request").getString("placementId"));
        NativeAd nativeAd = ad.getNativeAd();
        nativeAd.setNativeEventListener(new NativeAdListener() {
            @Override
            public void onNativeADExposed(MKAdInfo adInfo) {
                events.add("seen " + adInfo.getPlacementId());
            }
        });
        // The stub's renderAdContainer calls onAdImpressed at once, so the "seen" event and the
        // show report both happen inside this call.
        nativeAd.renderAdContainer(new ATNativeAdView(activity), new TextView(activity));
        assertEquals("native", Backend.await("/report/native/show").getString("placementId"));
        assertEquals(List.of("loaded native", "seen native"), events);
    }

    @Test
    public void aFailedRequestIsReported() throws Exception {
        TurboAd.createNativeAd(activity, "nokey", loadListener).makeAdRequest();
        // Native load failures are expected to report type 3; events stays empty because
        // onNativeLoaded must not run on failure.
        assertEquals(3, Backend.await("/report/error").getInt("type"));
        assertEquals(List.of(), events);
    }
}
