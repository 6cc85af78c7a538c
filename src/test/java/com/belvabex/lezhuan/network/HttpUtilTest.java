/*
 * Robolectric tests that call HttpUtil.postAccessServer against the backend that Backend.start
 * serves and read the Message it hands to a Backend.Recorder. The cases are a raw reply passed on
 * as text, a refusal from the server, a request that fails, and no active network, told apart by
 * msg.what (1, 1005, 1003 and 1001) and by the text in the data bundle. URLs come from
 * WebUrlUtil.urlString5 with plain parameters, or from urlString8 with parameters signed by
 * signed().
 */
package com.belvabex.lezhuan.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Message;

import com.belvabex.lezhuan.Backend;
import com.belvabex.lezhuan.bean.UserWxEntity;
import com.belvabex.lezhuan.utils.Md5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HttpUtil and JsonUtil against the backend stand-in: each outcome reaches the caller's Handler. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    private Context context;
    private Store store;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // A started backend per test; store is the one its replies read from, so changing a user
        // here changes the reply.
        store = Backend.start();
    }

    /** The app's signing, as MyFragment.initdata does it. */
    private static LinkedHashMap<String, String> signed(String userId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", userId);
        params.put("appid", "YOUR_APP_ID");
        params.put("appkey", "YOUR_APP_KEY");
        // The joined pairs with every & and = stripped are hashed with MD5 and added as sign,
        // after the three pairs it covers.
        String sign = Md5Util.formatQueryParaMap(params, false).replace("&", "").replace("=", "");
        params.put("sign", Md5Util.getMD5Str(sign.trim()));
        return params;
    }

    @Test
    public void rawReplyOfType5ReachesHandlerAsData() throws Exception {
        Store.User user = store.user(1001);
        // Stored as 1.5; the assertion expects it back with two decimals as 1.50.
        user.offlineReward = new BigDecimal("1.5");
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", user.id);
        Backend.Recorder handler = new Backend.Recorder();
        // Type 5 with what=1: the raw reply body is passed through as text under the data key.
        new HttpUtil<UserWxEntity>().postAccessServer(context,
                WebUrlUtil.urlString5("", "app/getOffLineReward", params), handler, UserWxEntity.class, 5, 1);
        // Blocks until the handler has a message; assertNotNull catches await returning without
        // one.
        Message msg = handler.await();
        assertNotNull(msg);
        assertEquals(1, msg.what);
        // The data string itself is the failure message, so a mismatch shows the whole reply.
        assertTrue(msg.getData().getString("data"), msg.getData().getString("data").contains("\"data\":\"1.50\""));
    }

    @Test
    public void serverRefusalReachesHandlerWithItsMessage() throws Exception {
        Backend.Recorder handler = new Backend.Recorder();
        new HttpUtil<UserWxEntity>().postAccessServer(context,
                WebUrlUtil.urlString8("", "app/getUserInfo", signed("999")), handler, UserWxEntity.class, 4, 1);
        Message msg = handler.await();
        assertEquals(1005, msg.what);
        assertEquals("登录已失效，请重新登录", msg.getData().getString("msg"));
    }

    @Test
    public void failedRequestReportsFailure() throws Exception {
        Backend.Recorder handler = new Backend.Recorder();
        new HttpUtil<UserWxEntity>().postAccessServer(context,
                WebUrlUtil.urlString5("", "app/noSuchEndpoint", new HashMap<String, Object>()), handler, UserWxEntity.class, 5, 1);
        Message msg = handler.await();
        assertEquals(1003, msg.what);
        assertEquals("网络请求失败，请稍后再试！", msg.getData().getString("msg"));
    }

    @Test
    public void noNetworkIsReportedWithoutARequest() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network HttpUtil reports 1001 without sending, so the handler still gets
        // a message though the server is never reached.
        shadowOf(cm).setActiveNetworkInfo(null);
        Backend.Recorder handler = new Backend.Recorder();
        new HttpUtil<UserWxEntity>().postAccessServer(context,
                WebUrlUtil.urlString5("", "app/getOffLineReward", new HashMap<String, Object>()), handler, UserWxEntity.class, 5, 1);
        Message msg = handler.await();
        assertEquals(1001, msg.what);
        assertEquals("请检查网络连接！", msg.getData().getString("msg"));
    }
}
