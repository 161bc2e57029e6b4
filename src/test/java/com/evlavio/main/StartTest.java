/*
 * Tests TurboAd start-up against the backend running in the same JVM. The first start posts device
 * facts to /sdk/init and caches the reply in the "turbo_init" preferences, and a later start reads
 * that cache at once. An unknown aid, or a reply without a key, leaves the cache and Global as
 * they were. Init, log gating and error reports are also checked. Before each test the backend is
 * started, which returns at once after the first time, and the three Global config fields are
 * cleared so no test sees another's config.
 */
package com.evlavio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.SharedPreferences;

import com.anythink.core.api.AdError;
import com.evlavio.main.tn.Functions;
import com.evlavio.main.tn.MKError;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file TurboAd uses for its config cache, as the asserts on it show.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("turbo_init", Context.MODE_PRIVATE);

    @Before
    public void setUp() throws Exception {
        // Clears the captured report lines even when the server is already up, so await sees only
        // this test's reports.
        Backend.start();
        // Global's fields are static and outlive each test, so config from an earlier test is
        // cleared.
        Global.appid = Global.appKey = Global.placement = null;
    }

    @Test
    public void firstStartFetchesAndCachesTheConfigAndTheNextUsesTheCacheAtOnce() throws Exception {
        TurboAd.startWithAppId(context, "demo");
        // await removes the first /sdk/init report and returns its body, which holds the PhoneInfo
        // fields.
        JSONObject device = Backend.await("/sdk/init");
        assertEquals("demo", device.getString("appid"));
        assertEquals(android.os.Build.BRAND, device.getString("deviceBrand"));
        assertEquals("1.0.0", device.getString("sdkVersion"));
        assertEquals(context.getPackageName(), device.getString("appPackage"));
        // The cache is written after the reply arrives on a worker thread, so this polls for it.
        Backend.waitFor("the cached config", () -> prefs.contains(DeviceUtils.turboPlacement));
        assertEquals("demo-key", prefs.getString(DeviceUtils.turboAppKey, null));
        // Global.placement holds the placement map as a JSON string; the key "splash" maps to the
        // network id b_splash_1.
        assertEquals("b_splash_1", new JSONObject(Global.placement).getString("splash"));

        Global.appid = Global.appKey = Global.placement = null;
        // With the cache now filled, this start sets Global from it before returning, so the
        // asserts below need no wait.
        TurboAd.startWithAppId(context, "demo");
        assertEquals("demo", Global.appid);
        assertEquals("demo-key", Global.appKey);
        assertEquals(prefs.getString(DeviceUtils.turboPlacement, null), Global.placement);
    }

    @Test
    public void anUnknownAidOrAReplyWithoutKeyChangesNothing() throws Exception {
        // Seeds a cached config; the start that follows must leave it as it was.
        prefs.edit().putString(DeviceUtils.turboAppid, "demo").putString(DeviceUtils.turboAppKey, "demo-key")
                .putString(DeviceUtils.turboPlacement, "{}").commit();
        TurboAd.startWithAppId(context, "nobody");
        Backend.waitFor("initError", () -> ShadowLog.getLogsForTag("Turbo").stream()
                .anyMatch(log -> log.msg.equals("initError")));
        // The key comes from the seeded cache even though the aid passed was "nobody".
        assertEquals("demo-key", Global.appKey);
        assertEquals("demo", prefs.getString(DeviceUtils.turboAppid, null));

        // A reply whose data has no key makes saveData throw JSONException, and the cached and
        // global appid stay "demo".
        assertThrows(JSONException.class, () -> TurboAd.saveData("{\"aid\":\"x\",\"data\":{}}", prefs, context));
        assertEquals("demo", Global.appid);
        assertEquals("demo", prefs.getString(DeviceUtils.turboAppid, null));
    }

    @Test
    public void initSetsTheAidAndInitialisesTheAdSdk() {
        TurboAd.init(context, "a1", "k1");
        assertEquals("a1", Global.aid);
        // The ad SDK logs "init a1" under the ATSDK tag exactly once.
        assertEquals(1, Backend.logged("init a1"));
    }

    @Test
    public void onlyTheOneArgumentLogIsGatedByIsEnableLog() {
        TurboLog.isEnableLog = false;
        TurboLog.e("hidden");
        TurboLog.isEnableLog = true;
        TurboLog.e("shown");
        // The two-argument call must leave no "never" line under the "Turbo" tag.
        TurboLog.e("Turbo", "never");
        // Reports of earlier tests may still log under "Turbo", so only these three are looked at.
        List<String> logged = ShadowLog.getLogsForTag("Turbo").stream().map(log -> log.msg).collect(Collectors.toList());
        // Looks only at these three messages and expects just "shown" among them.
        assertEquals(List.of("shown"), logged.stream().filter(List.of("hidden", "shown", "never")::contains)
                .collect(Collectors.toList()));
    }

    @Test
    public void errorReportsCarryTheirTypeAndLeaveOutNullOptions() throws Exception {
        // MKError.toString gives the report's message: code 4001 with desc "no fill" becomes
        // "code: 4001, desc: no fill".
        MKError error = new MKError(new AdError("4001", "no fill"));
        // The last argument becomes the report's type, 5 here, the same type BannerTest sees for a
        // failed banner load.
        Functions.collectError(error, "banner", "onAdLoadError", 5);
        JSONObject report = Backend.await("/report/error");
        assertEquals(5, report.getInt("type"));
        assertEquals("banner", report.getString("placementId"));
        assertEquals("code: 4001, desc: no fill", report.getString("message"));

        // The reward variant reports type 4 and adds the user id; with null custom data, the
        // report has no options field.
        Functions.collectRewardError(error, "reward", "onRewardAdLoadError", "u1", null);
        report = Backend.await("/report/error");
        assertEquals(4, report.getInt("type"));
        assertEquals("u1", report.getString("userId"));
        assertFalse(report.has("options"));
    }
}
