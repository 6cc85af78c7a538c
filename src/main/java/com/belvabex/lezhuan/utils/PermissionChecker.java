/*
 * Asks for READ_PHONE_STATE at runtime on API 23 and above, and only when checkSelfPermission
 * reports it as not granted. The user's answer comes back to the activity's
 * onRequestPermissionsResult under request code READ_PHONE_STATE. getInstance lazily creates one
 * shared instance, though the request method itself is static.
 */
package com.belvabex.lezhuan.utils;

import android.app.Activity;
import android.support.annotation.RequiresApi;

/**
 * 权限检查器,在运行应用间进行申请。
 */
public class PermissionChecker {
    public final static int READ_PHONE_STATE = 1;
    public final static String TAG = PermissionChecker.class.getSimpleName();
    private static PermissionChecker checker = null;

    private PermissionChecker() {
    }

    public static PermissionChecker getInstance() {
        if (null == checker)
            checker = new PermissionChecker();
        return checker;
    }

    // 检查读取手机状态的权限
    @RequiresApi(api = 23)
    public static void requestReadPhoneState(Activity context) {
        // 发送权限申请
        int hasAccessPhoneState = context.checkSelfPermission("android.permission.READ_PHONE_STATE");
        // 0 is PackageManager.PERMISSION_GRANTED, so any other value triggers the request.
        if (hasAccessPhoneState != 0) {
            context.requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, READ_PHONE_STATE);
        }
    }
}
