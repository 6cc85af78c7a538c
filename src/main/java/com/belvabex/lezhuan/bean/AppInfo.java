/*
 * Holds an app's display name and package name, filled through the setters; toString prints both
 * and shows null for any value never set.
 */
package com.belvabex.lezhuan.bean;

// An installed app as listed by APPUtils.scanInstallApp.
public class AppInfo {
    private String appName;
    private String packageName;

    public AppInfo() {
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "AppInfo{appName=" + appName + ", packageName=" + packageName + "}";
    }
}
