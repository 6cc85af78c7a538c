/*
 * Builds a list of installed apps that are not flagged as system apps, pairing each app's display
 * label with its package name, in one pass over the PackageManager's installed-package list.
 */
package com.belvabex.lezhuan.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.belvabex.lezhuan.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

// Lists the apps the user has installed.
public class APPUtils {

    // User-installed (non-system) apps with their names and package names.
    public static List<AppInfo> scanInstallApp(PackageManager packageManager) {
        List<AppInfo> list = new ArrayList<>();
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // Packages with no ApplicationInfo are skipped too; the bitwise test is needed because
            // flags packs many bits, so any package with FLAG_SYSTEM set is left out.
            if (appInfo == null || (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            AppInfo info = new AppInfo();
            info.setAppName(appInfo.loadLabel(packageManager).toString());
            info.setPackageName(packageInfo.packageName);
            list.add(info);
        }
        return list;
    }
}
