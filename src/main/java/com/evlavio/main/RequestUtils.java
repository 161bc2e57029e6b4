/*
 * Runs one HTTP GET per call on its own thread and reports the outcome through MySDKCallback.
 */
package com.evlavio.main;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestUtils {

    /**
     * Both methods run on the worker thread. An onSuccess may still call onFailure itself, as
     * BaseFunction.get does on a parse error.
     */
    public interface MySDKCallback {
        void onSuccess(String result);

        void onFailure(Exception e);
    }

    /**
     * Fetches url on a new thread and answers on that thread: HTTP 200 hands the body to
     * onSuccess, anything else reaches onFailure.
     */
    public void fetchDataAsync(final String url, final MySDKCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Only connecting is limited, to 3 seconds.
                    conn.setConnectTimeout(3000);
                    // The default method is GET; getResponseCode sends the request and waits for
                    // the status.
                    int code = conn.getResponseCode();
                    // Only 200 counts as success; any other code, other 2xx included, goes to
                    // onFailure with the code and URL in the message.
                    if (code != HttpURLConnection.HTTP_OK) {
                        callback.onFailure(new IOException("HTTP " + code + " from " + url));
                        return;
                    }
                    // The whole body is read as UTF-8 before onSuccess; an IOException while
                    // reading also lands in onFailure.
                    callback.onSuccess(BaseFunction.getStringByInputStream(conn.getInputStream()));
                } catch (IOException e) {
                    callback.onFailure(e);
                }
            }
        }).start();
    }
}
