// Backend stand-in: account endpoints of the stand-in server (sign-in, SMS codes, register, bind phone, user panel, offline reward).
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

class AccountEndpoints {

    static void register(BackendServer s, Store store) {
        s.route("app/getOffLineReward", r -> offLineReward(store, r));
        s.route("app/getUserInfo", r -> userInfo(store, r));
        s.route("mobile/login.php", r -> login(store, r));
        s.route("sendIdentforios.do", r -> bindPhoneCode(store, r));
        s.route("updateUser.do", r -> bindPhone(store, r));
    }

    /** The app code the app mixes into the SMS request (AppConfig._APPCODE, set before each SMS request). */
    static final String APP_CODE = "YOUR_APP_CODE";

    /**
     * The old account API, by act: get_captcha_new, sms_mobile_new, do_login_new (state 1 password,
     * state 2 SMS code), user_reg; without act, the WeChat sign-in. Replies {result_code, result_msg, data}.
     */
    static Object login(Store store, BackendServer.Req r) {
        switch (r.get("act")) {
            case "get_captcha_new":
                return captcha(store, r);
            case "sms_mobile_new":
                return sms(store, r);
            case "do_login_new":
                return signIn(store, r);
            case "user_reg":
                return registerUser(store, r);
            case "":
                return wechat(store, r);
            default:
                return BackendServer.result(0, "参数错误", null);
        }
    }

    /** deviceid, code (6 random digits): kept for the SMS request that follows. */
    static Object captcha(Store store, BackendServer.Req r) {
        if (r.get("deviceid").isEmpty() || !r.get("code").matches("[0-9]{6}")) {
            return BackendServer.result(0, "参数错误", null);
        }
        store.putCaptcha(r.get("deviceid"), r.get("code"));
        return BackendServer.result(1, "正在发送验证码", null);
    }

    /**
     * username, deviceid, code = md5(md5(the captcha's digits) + app code): makes an SMS code for the
     * phone. The reply's data is a list (empty), which the app reads as "code sent".
     */
    static Object sms(Store store, BackendServer.Req r) {
        String tel = r.get("username");
        String random = store.takeCaptcha(r.get("deviceid"));
        if (random == null || !r.get("code").equals(Sign.md5(Sign.md5(random) + APP_CODE))) {
            return BackendServer.result(0, "验证失败，请重新获取验证码", null);
        }
        if (!tel.matches("1[0-9]{10}")) {
            return BackendServer.result(0, "手机号格式错误", null);
        }
        store.newSmsCode(tel);
        return BackendServer.result(1, "验证码已发送", new ArrayList<Object>());
    }

    /**
     * username and state 1 with password (md5), or state 2 with code (a new phone gets an account):
     * the user (UserEntity) at the top level of the reply.
     */
    static Object signIn(Store store, BackendServer.Req r) {
        String tel = r.get("username");
        Store.User u = store.userByTel(tel);
        if (r.get("state").equals("1")) {
            if (u == null) {
                return BackendServer.result(0, "该手机号未注册", null);
            }
            if (u.password.isEmpty() || !u.password.equals(r.get("password"))) {
                return BackendServer.result(0, "密码错误", null);
            }
        } else if (r.get("state").equals("2")) {
            if (!store.useSmsCode(tel, r.get("code"))) {
                return BackendServer.result(0, "验证码错误或已失效", null);
            }
            if (u == null) {
                u = store.addUser(tel, "", newName(tel));
            }
        } else {
            return BackendServer.result(0, "参数错误", null);
        }
        return signedIn(store, u);
    }

    /** username, password (md5), code: a new account; a phone already registered is refused. */
    static Object registerUser(Store store, BackendServer.Req r) {
        String tel = r.get("username");
        if (store.userByTel(tel) != null) {
            return BackendServer.result(0, "该手机号已注册", null);
        }
        if (r.get("password").isEmpty()) {
            return BackendServer.result(0, "密码不能为空", null);
        }
        if (!store.useSmsCode(tel, r.get("code"))) {
            return BackendServer.result(0, "验证码错误或已失效", null);
        }
        store.addUser(tel, r.get("password"), newName(tel));
        return BackendServer.result(1, "注册成功，请登录", null);
    }

    /** WeChat profile: uuId (openid), nikename, headPic, tel: finds the user of that openid or makes one. */
    static Object wechat(Store store, BackendServer.Req r) {
        String openid = r.get("uuId");
        if (openid.isEmpty()) {
            return BackendServer.result(0, "微信授权信息不完整", null);
        }
        Store.User u = store.userByWechat(openid);
        if (u == null) {
            String tel = r.get("tel");
            u = store.addUser(store.userByTel(tel) == null ? tel : "", "", r.get("nikename"));
            u.avatar = r.get("headPic");
            store.linkWechat(openid, u.id);
        }
        return signedIn(store, u);
    }

    private static Map<String, Object> signedIn(Store store, Store.User u) {
        u.signedIn = true;
        Map<String, Object> m = BackendServer.result(1, "登录成功", null);
        m.put("userId", String.valueOf(u.id));
        m.put("uid", String.valueOf(u.id));
        m.put("points", BackendServer.money(u.balance));
        m.put("fullname", u.name);
        m.put("telephone", u.tel);
        m.put("photo_img", u.avatar);
        m.put("secstr", Sign.md5(u.id + ":" + store.now()));
        return m;
    }

    private static String newName(String tel) {
        return "乐赚" + tel.substring(Math.max(0, tel.length() - 4));
    }

    /** Signed; tel: an SMS code for binding that phone. */
    static Object bindPhoneCode(Store store, BackendServer.Req r) {
        if (!Sign.check(r.params)) {
            return BackendServer.result(0, "签名错误", null);
        }
        String tel = r.get("tel");
        if (!tel.matches("1[0-9]{10}")) {
            return BackendServer.result(0, "手机号格式错误", null);
        }
        store.newSmsCode(tel);
        return BackendServer.result(1, "验证码已发送", null);
    }

    /** Signed; userId, tel, ident (the SMS code): binds the phone to the user. */
    static Object bindPhone(Store store, BackendServer.Req r) {
        if (!Sign.check(r.params)) {
            return BackendServer.result(0, "签名错误", null);
        }
        Store.User u = store.user(r.getInt("userId", 0));
        String tel = r.get("tel");
        if (u == null) {
            return BackendServer.result(0, "用户不存在", null);
        }
        Store.User owner = store.userByTel(tel);
        if (owner != null && owner != u) {
            return BackendServer.result(0, "该手机号已绑定其他账号", null);
        }
        if (!store.useSmsCode(tel, r.get("ident"))) {
            return BackendServer.result(0, "验证码错误或已失效", null);
        }
        u.tel = tel;
        return BackendServer.result(1, "绑定成功", null);
    }

    /**
     * userId -> the reward earned while away (a share of invited friends' task rewards), as a string ("0" when
     * none). It is credited to the balance when reported, then cleared.
     */
    static Object offLineReward(Store store, BackendServer.Req r) {
        Store.User u = store.user(r.getInt("userId", 0));
        if (u == null || u.offlineReward.signum() == 0) {
            return BackendServer.ok("0");
        }
        String amount = BackendServer.money(u.offlineReward);
        store.credit(u.id, u.offlineReward, "好友任务分成");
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
        d.put("earnCarouselEntity", SignInEndpoints.bannerRows(store.banners(3), r.base));
        return withMsg(BackendServer.ok(d));
    }

    /** UsernewBean reads the message as "msg". */
    private static Map<String, Object> withMsg(Map<String, Object> m) {
        m.put("msg", m.get("message"));
        return m;
    }
}
