package com.belvabex.lezhuan.utils;

import android.content.Context;
import android.os.Build;

// Phone brand and system version.
public class PhoneUtil {
    private static PhoneUtil instance;

    private PhoneUtil() {
    }

    public static synchronized PhoneUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneUtil();
        }
        return instance;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    // Android release, e.g. "9".
    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }
}
