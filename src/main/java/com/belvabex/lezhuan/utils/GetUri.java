/*
 * Builds and fires ACTION_VIEW intents for app-store pages. getIntent makes a market details
 * intent for the calling app's own package. judge reports whether no activity can handle an
 * intent, worth checking first because startActivity throws when nothing resolves. start opens any
 * URI string, and launchAppDetail picks a URI form by store package and pins the intent to that
 * store.
 */
package com.belvabex.lezhuan.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * 应用市场跳转工具类
 */
public class GetUri {
    //获取uri
    public static Intent getIntent(Context context, String shichang) {
        String packName = context.getPackageName();
        // The id is always this app's own package name, taken from the context.
        Uri uri = Uri.parse("market://details?id=" + packName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent;

    }

    public static void start(Context context, String sh) {
        Uri uri = Uri.parse(sh);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets a non-Activity context start the activity; without it such a context
        // throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //判断手机是否没有能处理该intent的市场，没有时返回true
    public static boolean judge(Context context, Intent intent) {
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 32);
        // A null or empty result means no activity matches, so it returns true.
        if (infos != null && infos.size() > 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * @param pkg     应用包名
     * @param appPkg  应用市场包名
     * @param context 上下文对象
     */
    public void launchAppDetail(String pkg, String appPkg, Context context, String sb) {
        try {
            String uriStr = "";
            //判断匹配应用商店
            if (appPkg.equals("com.baidu.appsearch")) {
                uriStr = "http://market.android.com/search?q=" + pkg;
            } else if (appPkg.equals("com.pp.assistant")) {
                uriStr = "market://details?key=" + pkg;
            } else if (appPkg.equals("com.wandoujia.phoenix2")) {
                uriStr = "market://details?key=" + pkg;
            } else if (appPkg.equals("com.yingyonghui.market")) {
                uriStr = "market://details?key=" + pkg;
            } else if (appPkg.equals("com.taptap")) {
                uriStr = "market://details?key=" + pkg;
            } else {
                uriStr = "market://search?q=" + pkg;
            }
            //启动跳转
            Uri uri = Uri.parse(uriStr.trim());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(appPkg)) {
                // This restricts resolution to that store's app; if it is not installed,
                // startActivity throws, and the catch only prints the stack trace, so nothing
                // opens.
                intent.setPackage(appPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
