package com.belvabex.lezhuan.network;

import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.utils.Md5Util;

import org.junit.Test;

import java.util.HashMap;
import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;

/** Request URLs and the app's request signing (plain JVM). */
public class WebUrlUtilTest {

    @Test
    public void urlsJoinBasePathAndEncodedQuery() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("act", "do_login_new");
        params.put("name", "乐 赚");
        params.put("umeng_hash", null);
        assertEquals(AppConfig.BASE_URL + "/mobile/login.php?act=do_login_new&name=%E4%B9%90+%E8%B5%9A&umeng_hash=",
                WebUrlUtil.urlString3("", "mobile/login.php", params));
        assertEquals(AppConfig.BASE_URLQUICKTwo + "/app/getUserInfo", WebUrlUtil.urlString5("", "app/getUserInfo", new HashMap<String, Object>()));
        HashMap<String, String> one = new HashMap<>();
        one.put("userId", "7");
        assertEquals(AppConfig.BASE_URLQUICK + "/quityue.do?userId=7", WebUrlUtil.urlString4("", "quityue.do", one));
    }

    @Test
    public void signSortsKeysAndMatchesTheServersCheck() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", "7");
        params.put("appid", "a");
        assertEquals("appid=a&userId=7", Md5Util.formatQueryParaMap(params, false));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.getMD5Str("abc"));
        String sign = Md5Util.formatQueryParaMap(params, false).replace("&", "").replace("=", "");
        params.put("sign", Md5Util.getMD5Str(sign));
        assertEquals(true, server.Sign.check(params));
        params.put("userId", "8");
        assertEquals(false, server.Sign.check(params));
    }
}
