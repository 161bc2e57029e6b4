package com.evlavio.main;

import android.content.Context;

import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the backend stand-in (stubs/server) in the test JVM, once per class loader and before
 * DeviceUtils reads "turbo.server", and keeps the reports that it prints.
 */
public class Backend {
    private static final List<String> lines = new ArrayList<>();
    private static boolean started;

    public static synchronized void start() throws Exception {
        lines.clear();
        if (started) {
            return;
        }
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setOut(new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                synchronized (lines) {
                    lines.add(line);
                }
                super.println(line);
            }
        });
        Class.forName("TurboServer").getMethod("main", String[].class)
                .invoke(null, (Object) new String[] {String.valueOf(port), "stubs/server/data"});
        System.setProperty("turbo.server", "http://127.0.0.1:" + port);
        started = true;
    }

    /** Starts the backend and the SDK as an app does, for the sample app, and waits for its config. */
    public static void startApp(Context context) throws Exception {
        start();
        Global.placement = null;
        TurboAd.startWithAppId(context, "demo");
        waitFor("the sample app's config", () -> Global.placement != null);
        await("/sdk/init");
    }

    /** How many lines that start with text the ad SDK stand-in logged. */
    public static long logged(String text) {
        return ShadowLog.getLogsForTag("ATSDK").stream().filter(log -> log.msg.startsWith(text)).count();
    }

    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; reports: " + lines);
            }
            Thread.sleep(20);
        }
    }

    /** Waits for the next report to path and returns its body. */
    public static JSONObject await(String path) throws Exception {
        String[] body = new String[1];
        waitFor("a report to " + path, () -> (body[0] = take(path)) != null);
        return new JSONObject(body[0]);
    }

    /** Fails if a report to path arrives within half a second. */
    public static void assertNone(String path) throws InterruptedException {
        Thread.sleep(500);
        String body = take(path);
        if (body != null) {
            throw new AssertionError("unexpected report to " + path + ": " + body);
        }
    }

    private static String take(String path) {
        synchronized (lines) {
            for (Iterator<String> it = lines.iterator(); it.hasNext(); ) {
                String line = it.next();
                if (line.startsWith(path + " ")) {
                    it.remove();
                    return line.substring(path.length() + 1);
                }
            }
            return null;
        }
    }
}
