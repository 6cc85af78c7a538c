// Backend stand-in: withdrawals, real-name check, balance log, task records.
package server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MoneyEndpoints {
    static final String NOTICE = "提现申请已提交，预计1-3个工作日到账";

    static void register(BackendServer s, Store store) {
        s.route("app/earnBalance/getAccountMessage", r -> accountMessage(store, r));
        s.route("txSendIdentforAnd.do", r -> sendCode(store, r));
        s.route("app/earnBalance/getWithdraw", r -> withdraw(store, r));
        s.route("app/earnBalance/authentication", r -> authentication(store, r));
        s.route("app/earnBalance/updateAccountTips", r -> accountTips(store, r));
        s.route("app/earnBalance/quitbalanceloglist", r -> balanceLog(store, r));
        s.route("app/earnLog/getUserLogList", r -> userLogList(store, r));
    }

    // ---- withdrawal

    /**
     * userId -> TixianUserBean: the saved Alipay account (id 0 when none; status false locks it), the
     * reminder after a withdrawal (tips, presentation), whether 1-yuan withdrawals are left.
     */
    static Object accountMessage(Store store, BackendServer.Req r) {
        Store.User u = store.user(r.getInt("userId", 0));
        if (u == null) {
            return BackendServer.app(400, "用户不存在", null);
        }
        boolean saved = !u.alipayAccount.isEmpty();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", saved ? u.id : 0);
        d.put("remark", store.withdrawTip);
        d.put("tips", u.withdrawTips);
        d.put("presentation", NOTICE);
        d.put("oneCrash", u.oneYuanLeft > 0);
        d.put("cashOutNum", u.oneYuanLeft);
        d.put("status", !saved);
        d.put("account", u.alipayAccount);
        d.put("name", u.alipayName);
        d.put("carouselList", new ArrayList<Object>());
        return BackendServer.ok(d);
    }

    /** Signed; userId -> a 6-digit code for the user's bound phone (old envelope). */
    static Object sendCode(Store store, BackendServer.Req r) {
        if (!Sign.check(r.params)) {
            return BackendServer.result(0, "签名错误", null);
        }
        Store.User u = store.user(r.getInt("userId", 0));
        if (u == null || u.tel.isEmpty()) {
            return BackendServer.result(0, "请先绑定手机号", null);
        }
        store.newSmsCode(u.tel);
        return BackendServer.result(1, "验证码已发送", null);
    }

    /**
     * Signed; userId, account, name, money, code -> {code, message, data}. 300 until the user's real name
     * is on file; the code is the last one sent to the bound phone, within its 10 minutes, used up by the withdrawal.
     */
    static Object withdraw(Store store, BackendServer.Req r) {
        if (!Sign.check(r.params)) {
            return BackendServer.app(403, "签名错误", false);
        }
        Store.User u = store.user(r.getInt("userId", 0));
        if (u == null) {
            return BackendServer.app(400, "用户不存在", false);
        }
        BigDecimal money;
        try {
            money = new BigDecimal(r.get("money"));
        } catch (NumberFormatException e) {
            return BackendServer.app(400, "提现金额有误", false);
        }
        if (money.signum() <= 0) {
            return BackendServer.app(400, "提现金额有误", false);
        }
        if (u.realName.isEmpty()) {
            return BackendServer.app(300, "请先完成实名认证", false);
        }
        if (money.compareTo(u.balance) > 0) {
            return BackendServer.app(400, "余额不足", false);
        }
        boolean oneYuan = money.compareTo(BigDecimal.ONE) == 0;
        if (oneYuan && u.oneYuanLeft <= 0) {
            return BackendServer.app(400, "1元提现次数已用完", false);
        }
        if (!store.useSmsCode(u.tel, r.get("code"))) {
            return BackendServer.app(400, "验证码错误", false);
        }
        if (oneYuan) {
            u.oneYuanLeft--;
        }
        store.withdraw(u.id, money, r.get("account"), r.get("name"));
        u.alipayAccount = r.get("account");
        u.alipayName = r.get("name");
        return BackendServer.app(200, NOTICE, true);
    }

    /** userId, name, ident (ID card number) -> the real name on file; {code, message}. */
    static Object authentication(Store store, BackendServer.Req r) {
        Store.User u = store.user(r.getInt("userId", 0));
        if (u == null) {
            return BackendServer.app(400, "用户不存在", null);
        }
        String name = r.get("name").trim();
        String ident = r.get("ident").trim();
        if (name.isEmpty()) {
            return BackendServer.app(400, "姓名不能为空", null);
        }
        if (!ident.matches("\\d{17}[\\dXx]")) {
            return BackendServer.app(400, "身份证号格式不正确", null);
        }
        u.realName = name;
        u.idCard = ident.toUpperCase();
        return BackendServer.app(200, "认证成功", null);
    }

    /** userId -> no reminder after later withdrawals. */
    static Object accountTips(Store store, BackendServer.Req r) {
        Store.User u = store.user(r.getInt("userId", 0));
        if (u == null) {
            return BackendServer.app(400, "用户不存在", null);
        }
        u.withdrawTips = false;
        return BackendServer.app(200, "设置成功", null);
    }

    // ---- balance log

    /** Signed; userId, type (1 income, 2 withdrawals), pageIndex (from 1), pageSize -> ShouzhiBean, newest first. */
    static Object balanceLog(Store store, BackendServer.Req r) {
        if (!Sign.check(r.params)) {
            return BackendServer.app(403, "签名错误", null);
        }
        int type = r.getInt("type", 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.BalanceLog b : page(newestFirst(store, r.getInt("userId", 0), type), r)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("iosmonth", format("yyyy-MM", b.time));
            row.put("money", (type == 2 ? "-" : "+") + BackendServer.money(b.amount));
            row.put("creattime", format("yyyy-MM-dd HH:mm:ss", b.time));
            row.put("typeName", b.title);
            row.put("addTime", format("yyyy-MM-dd HH:mm:ss", b.time));
            row.put("resName", b.payee);
            row.put("account", b.account);
            row.put("payName", type == 2 ? "支付宝" : "");
            row.put("icon", "");
            rows.add(row);
        }
        return BackendServer.ok(rows);
    }

    private static List<Store.BalanceLog> newestFirst(Store store, int userId, int type) {
        List<Store.BalanceLog> out = new ArrayList<>();
        for (Store.BalanceLog b : store.balanceLogs(userId)) {
            if (b.type == type) {
                out.add(b);
            }
        }
        Collections.reverse(out);
        return out;
    }

    private static <T> List<T> page(List<T> list, BackendServer.Req r) {
        int size = r.getInt("pageSize", 10);
        int from = Math.max(0, (r.getInt("pageIndex", 1) - 1) * size);
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + size));
    }

    // ---- task records

    /**
     * userId, states (1 in progress, 2 all, 3 rewarded incl. retention, 4 rejected) -> TaskListBean, newest
     * first. finishtime starts the review countdown, resubmitTime the window to modify a rejected task
     * ("0" when none).
     */
    static Object userLogList(Store store, BackendServer.Req r) {
        String states = r.get("states");
        long now = store.now();
        List<Store.TaskLog> logs = store.logs(r.getInt("userId", 0));
        Collections.reverse(logs);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.TaskLog l : logs) {
            boolean in = states.equals("2")
                    || states.equals("1") && l.state == Store.LOG_DOING
                    || states.equals("3") && (l.state == Store.LOG_REWARDED || l.state == Store.LOG_KEEP)
                    || states.equals("4") && l.state == Store.LOG_REJECTED;
            Store.Task t = store.task(l.taskId);
            if (!in || t == null) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", l.id);
            row.put("taskid", t.id);
            row.put("userid", String.valueOf(l.userId));
            row.put("state", l.state);
            row.put("appname", t.name);
            row.put("reward", t.price.toPlainString());
            row.put("icon", t.icon);
            row.put("storePic", "");
            row.put("worktype", t.workType(now));
            // a 留存 row's time is when its next retention reward opens (now, once due), as the retention list has it
            row.put("creattime", format("yyyy-MM-dd HH:mm:ss",
                    l.state == Store.LOG_KEEP ? Math.max(l.keepTime, now) : l.startTime));
            row.put("finishtime", l.submitTime > 0 ? format("yyyy-MM-dd HH:mm:ss", l.submitTime) : "");
            row.put("auditTime", t.auditDays);
            row.put("rejectReason", l.rejectReason);
            row.put("resubmitTime", l.state == Store.LOG_REJECTED && l.finishTime > 0
                    ? format("yyyy-MM-dd HH:mm:ss", l.finishTime) : "0");
            row.put("keeptaskid", l.state == Store.LOG_KEEP ? l.id : 0);
            row.put("token", l.token);
            rows.add(row);
        }
        return BackendServer.ok(rows);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
