/*
 * Checks on the plain JVM that WebUrlUtil's three builders join an AppConfig base URL, a slash,
 * the path and an encoded query.
 */
package com.belvabex.lezhuan.network;

import com.belvabex.lezhuan.base.AppConfig;

import org.junit.Test;

import java.util.HashMap;
import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;

/** Request URLs (plain JVM). */
public class WebUrlUtilTest {

    @Test
    public void urlsJoinBasePathAndEncodedQuery() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("act", "do_login_new");
        params.put("name", "乐 赚");
        params.put("umeng_hash", null);
        // Expects UTF-8 percent-encoding with the space as +, a null value as an empty one, and
        // insertion order kept.
        assertEquals(AppConfig.BASE_URL + "/mobile/login.php?act=do_login_new&name=%E4%B9%90+%E8%B5%9A&umeng_hash=",
                WebUrlUtil.urlString3("", "mobile/login.php", params));
        // An empty map expects no question mark.
        assertEquals(AppConfig.BASE_URLQUICKTwo + "/app/getUserInfo", WebUrlUtil.urlString5("", "app/getUserInfo", new HashMap<String, Object>()));
        HashMap<String, String> one = new HashMap<>();
        one.put("userId", "7");
        assertEquals(AppConfig.BASE_URLQUICK + "/quityue.do?userId=7", WebUrlUtil.urlString4("", "quityue.do", one));
    }
}
