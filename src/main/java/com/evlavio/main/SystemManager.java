/*
 * Reads device and system facts from android.os.Build and the default Locale, giving the current
 * value on each call.
 */
package com.evlavio.main;

import android.os.Build;

import java.util.Locale;

public class SystemManager {
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceCpuAbi() {
        // Index 0 is the ABI the device prefers most.
        return Build.SUPPORTED_ABIS[0];
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
