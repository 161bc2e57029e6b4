/*
 * Sends reports to the backend and fetches the interstitial gap, each on a new thread so callers
 * return before any network I/O. The placement-key overload builds a three-field map from
 * PhoneInfo and hands it to the map overload, which turns it into JSON bytes and then starts the
 * thread that posts them. get hands the fetch to RequestUtils and writes the gap and its expiry
 * into the given preferences. getStringByInputStream reads a response body into a UTF-8 string,
 * and RequestUtils uses it too.
 */
package com.evlavio.main;

import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports to the backend. Each call returns at once; the request runs on a new thread and a
 * failure is only logged.
 */
public class BaseFunction {

    /** Posts the app id, the caller's placement key and the device id. */
    public static void post(String url, String placementId) {
        // PhoneInfo must already be filled by TurboAd.startWithAppId, or the app id and device id
        // read here are not yet set.
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("appid", PhoneInfo.getInstance().getAppid());
        body.put("placementId", placementId);
        body.put("deviceId", PhoneInfo.getInstance().getDeviceId());
        post(url, body);
    }

    /** Posts body as a JSON object. */
    public static void post(final String url, Map<String, Object> body) {
        // The body is encoded on the calling thread, so changes made to the map after this call do
        // not reach the request.
        final byte[] json = new JSONObject(body).toString().getBytes(StandardCharsets.UTF_8);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    // Only connecting is limited, to 3000 ms.
                    conn.setConnectTimeout(3000);
                    // Required before getOutputStream; it makes the connection send a request
                    // body.
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream os = conn.getOutputStream();
                    os.write(json);
                    os.close();
                    // getResponseCode completes the exchange; the code is only logged, so a
                    // non-2xx reply is not treated as a failure.
                    TurboLog.d("post " + url + ": " + conn.getResponseCode());
                    conn.disconnect();
                } catch (IOException e) {
                    // A network error ends the thread after this log line; the report is not
                    // retried.
                    TurboLog.e("post " + url + " failed: " + e);
                }
            }
        }).start();
    }

    /**
     * Fetches the interstitial gap and stores it with its expiry time, now plus "expire" seconds,
     * in milliseconds.
     */
    public static void get(String url, final SharedPreferences sharedPreferences) {
        // The callback runs on RequestUtils' worker thread, so the preferences are written from
        // that thread.
        new RequestUtils().fetchDataAsync(url, new RequestUtils.MySDKCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Expects a reply such as {"data":{"gap":2,"expire":3600}}; a missing "data",
                    // "gap" or "expire" throws JSONException. With expire 3600 at time T ms, the
                    // stored expiry is T + 3,600,000.
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    // commit writes to disk before returning, on the worker thread.
                    sharedPreferences.edit()
                            .putInt(DeviceUtils.windmillCpGap, data.getInt("gap"))
                            .putLong(DeviceUtils.windmillCpExpire, System.currentTimeMillis() + data.getLong("expire") * 1000)
                            .commit();
                } catch (JSONException e) {
                    // Parse errors take the same logging path as failed fetches.
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                TurboLog.e("gap fetch failed: " + e);
            }
        });
    }

    /**
     * Reads the stream to its end in 4096-byte chunks, closes it, and decodes everything once as
     * UTF-8, so a multi-byte character split across two chunks still decodes correctly.
     */
    public static String getStringByInputStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // Reached only after a full read; if read throws, the IOException propagates without this
        // close.
        inputStream.close();
        return out.toString("UTF-8");
    }
}
