// Backend stand-in: account endpoints of the stand-in server (user panel, offline reward).
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

class AccountEndpoints {

    static void register(BackendServer s, Store store) {
        s.route("app/getOffLineReward", r -> offLineReward(store, r));
        s.route("app/getUserInfo", r -> userInfo(store, r));
    }

    /** userId -> the reward earned while away, as a string ("0" when none). It is reported once, then cleared. */
    static Object offLineReward(Store store, BackendServer.Req r) {
        Store.User u = store.user(r.getInt("userId", 0));
        if (u == null || u.offlineReward.signum() == 0) {
            return BackendServer.ok("0");
        }
        String amount = BackendServer.money(u.offlineReward);
        u.offlineReward = BigDecimal.ZERO;
        return BackendServer.ok(amount);
    }

    /** Signed; userId -> the "My" panel (UsernewBean). 322 for an unknown or signed-out user. */
    static Object userInfo(Store store, BackendServer.Req r) {
        if (!Sign.check(r.params)) {
            return withMsg(BackendServer.app(403, "签名错误", null));
        }
        Store.User u = store.user(r.getInt("userId", 0));
        if (u == null || !u.signedIn) {
            return withMsg(BackendServer.app(322, "登录已失效，请重新登录", null));
        }
        Store.User master = store.user(u.masterId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userId", u.id);
        d.put("nikename", u.name);
        d.put("showId", u.inviteCode);
        d.put("remainScore", u.credit);
        d.put("masterId", master == null ? "" : master.inviteCode);
        d.put("goldBean", u.goldBeans);
        d.put("balance", BackendServer.money(u.balance));
        d.put("contract", u.contract);
        d.put("remark", store.withdrawTip);
        d.put("tel", u.tel);
        d.put("headPic", u.avatar);
        d.put("earnCarouselEntity", new ArrayList<Object>());
        return withMsg(BackendServer.ok(d));
    }

    /** UsernewBean reads the message as "msg". */
    private static Map<String, Object> withMsg(Map<String, Object> m) {
        m.put("msg", m.get("message"));
        return m;
    }
}
