/*
 * Returns a device identifier. It tries the telephony device id only when READ_PHONE_STATE is
 * granted, and falls back to Settings.Secure.ANDROID_ID when that id is missing, empty or throws.
 * Both lookups catch exceptions, so the result is the fallback or "".
 */
package com.belvabex.lezhuan.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

// Device identifier: the phone's device id when allowed, otherwise ANDROID_ID.
public class MobileInfoUtil {

    // Never throws; may return "".
    public static String getIMEI(Context context) {
        String id = null;
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    id = tm.getDeviceId();
                }
            }
        } catch (Exception e) {
            // Newer systems refuse the device id to ordinary apps.
            id = null;
        }
        // An empty device id counts as none, so it also triggers the ANDROID_ID lookup.
        if (id == null || id.length() == 0) {
            try {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                id = null;
            }
        }
        return id == null ? "" : id;
    }
}
