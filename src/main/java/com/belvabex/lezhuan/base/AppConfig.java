package com.belvabex.lezhuan.base;

// Server addresses. The backend root comes from the "lezhuan.server" system property.
public class AppConfig {
    public static String SERVER = System.getProperty("lezhuan.server", "http://127.0.0.1:8090");

    // Page-style endpoints; WebUrlUtil appends pageName + "/" + method, so no trailing slash.
    public static String BASE_URL = SERVER + "/b";
    public static String BASE_URLQUICK = SERVER + "/q";
    public static String BASE_URLQUICKTwo = SERVER + "/q2";
    public static String BASE_URLQUICKWEB = SERVER + "/web";
    // Retrofit base URL (HttpMethods); must end with "/".
    public static String BaseUrl = SERVER + "/";
    public static String aboutklsk = BASE_URLQUICKWEB + "/about.html";

    // Written at run time.
    public static String _APPCODE = "";
    public static String DOWNAPKURL = "";
}
