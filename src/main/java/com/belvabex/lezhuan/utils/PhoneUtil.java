/*
 * Exposes the build brand and Android release as static reads, and the device id through a lazily
 * created shared instance.
 */
package com.belvabex.lezhuan.utils;

import android.content.Context;
import android.os.Build;

// Phone brand and system version.
public class PhoneUtil {
    private static PhoneUtil instance;
    private final Context context;

    private PhoneUtil(Context context) {
        // Only the application context is kept, so the singleton does not hold the first caller's
        // activity; contexts passed to later getInstance calls are ignored.
        this.context = context.getApplicationContext();
    }

    public static synchronized PhoneUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneUtil(context);
        }
        return instance;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    // The device id, as MobileInfoUtil reads it.
    public String getIMEI() {
        return MobileInfoUtil.getIMEI(context);
    }

    // Android release, e.g. "9".
    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }
}
