/*
 * Answers two usage-access questions on API 21 and above and returns false below it. The first is
 * whether this app currently holds the usage-stats app op. The second is whether any activity
 * handles the usage-access settings screen.
 */
package com.belvabex.lezhuan.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

// Usage-access ("apps with usage access") checks.
public class SystemTool {

    // True when this app may read usage stats.
    @TargetApi(21)
    public static boolean getUsageStatsList(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        // MODE_DEFAULT means no explicit user choice, so the manifest permission grant decides;
        // any other mode passes only as MODE_ALLOWED, e.g. MODE_IGNORED gives false.
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    // True when the device has the usage-access settings screen.
    @TargetApi(21)
    public static boolean isNoOption(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
