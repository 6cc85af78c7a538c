/*
 * Holds public static, non-final settings: a target package name, an integer field starting at 0,
 * and download addresses for app-store installer APKs. Any code can reassign them, and the new
 * value is then seen across the whole process.
 */
package com.belvabex.lezhuan.utils;

public class ApiUtils {

    //需要跳转的目标应用包名
    public static String TARGET_PACKGAGE_NAME = "com.belvabex";
    public static int TARGET_PACKGAGE_TIME = 0;
    /**
     * Each DOWNLOAD_ field is the installer address for one store, kept as a plain string.
     */
    public static String DOWNLOAD_qqURL="https://download.market-files.example/yingyongbao.apk";
    public static String DOWNLOAD_wdjURL="https://download.market-files.example/wandoujia.apk";
    public static String DOWNLOAD_sanURL="https://download.market-files.example/sanshoujizhushou.apk";
    public static String DOWNLOAD_baiduURL = "https://download.market-files.example/baiduzhushou.apk";
    public static String DOWNLOAD_xiaomiURL = "https://download.market-files.example/xiaomishangdian.apk";
    public static String DOWNLOAD_huaweiURL = "https://download.market-files.example/huaweimarket.apk";
    public static String DOWNLOAD_oppoURL = "https://download.market-files.example/opporuanjiansd.apk";
    public static String DOWNLOAD_yyhURL = "https://download.market-files.example/yingyonghui.apk";
    public static String DOWNLOAD_ppURL = "https://download.market-files.example/ppzhushou.apk";
    public static String DOWNLOAD_vivoURL = "https://download.market-files.example/vivoyingyongshangdian.apk";
    public static String DOWNLOAD_googleURL = "https://download.market-files.example/google.apk";
    public static String DOWNLOAD_tapURL = "https://download.market-files.example/taptap.apk";

}
