/*
 * Writes log lines under a shared tag, gated by isEnableLog. The one-argument d, i and e and the
 * two-argument log write through android.util.Log when enabled; the two-argument d, i, dd and e do
 * nothing.
 */
package com.evlavio.main;

import android.util.Log;

public class TurboLog {
    public static String TAG = "Turbo";
    private static final boolean IS_DEBUG = false;
    /**
     * Public and mutable, so setting it to false silences d, i, e and log.
     */
    public static boolean isEnableLog=true;

    public static void d(String log){
        if (isEnableLog) {
            Log.d(TAG, log);
        }
    }
    public static void i(String log){
        if ( isEnableLog) {
            Log.i(TAG, log);
        }

    }
    public static void e(String log){
        if ( isEnableLog) {
            Log.e(TAG, log);
        }

    }
    public static void d(String TAG, String log){

    }
    public static void i(String TAG, String log){

    }


    public static void dd(String TAG, String log){

    }
    public static void e(String TAG, String log){

    }

    /**
     * Uses the tag passed by the caller rather than the class TAG.
     */
    public static void log(String TAG, String s){
        if (isEnableLog) {
            Log.d(TAG, s);
        }
    }
}
