// Backend stand-in: daily sign-in, newbie tasks, invitations.
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

class SignInEndpoints {

    /** A day's sign-in unlocks after this many rewarded videos and finished tasks. */
    static final int VIDEOS_A_DAY = 2;
    static final int TASKS_A_DAY = 5;
    /** The sign-in reward is this much per day of the streak, up to a week. */
    static final BigDecimal SIGN_REWARD_STEP = new BigDecimal("0.10");
    static final int STREAK_CAP = 7;
    /** Paid to the inviter when a friend redeems the inviter's code. */
    static final BigDecimal INVITE_REWARD = new BigDecimal("0.50");

    /** The newbie tasks every user gets: remark (the app matches its keywords in this order) and reward. */
    static final String[][] NEWBIE_TASKS = {
            {"了解快乐试客", "0.10"},
            {"完善个人资料", "0.20"},
            {"完成1个秒审任务", "0.30"},
            {"完成1个标准任务", "0.50"},
            {"完成1次每日签到", "0.20"},
            {"分享邀请1位好友", "0.50"},
            {"首次提现", "0.30"},
            {"邀请的好友激活", "1.00"},
            {"填写邀请码领红包", "0.50"},
            {"试玩游戏", "0.20"},
            {"阅读小说", "0.10"},
            {"巨额任务", "0.50"},
            {"实名认证", "0.30"},
            {"累计完成15个任务", "2.00"},
    };

    static void register(BackendServer s, Store store) {
        s.route("app/task/getSignForAndroid", r -> signState(store, r));
        s.route("app/task/signForAndroid", r -> signIn(store, r));
        s.route("app/task/videoAndroid", r -> video(store, r));
        s.route("app/advertisement/carousel", r -> carousel(store, r));
        s.route("img/", SignInEndpoints::picture);
        s.route("app/cottle/getTaoJinGameInfo", r -> taoJinGame(store, r));
        s.route("app/task/getNewBieTaskList", r -> newbieList(store, r));
        s.route("app/task/getNewBieTaskMoney", r -> newbieMoney(store, r));
        s.route("addmentorship.do", r -> addMentorship(store, r));
        s.route("api/v1/user/apprentice", r -> apprentice(store, r));
        s.route("api/v1/user/friend_total", r -> friendTotal(store, r));
        s.route("api/v1/user/friend_list", r -> friendList(store, r));
    }

    // ---- daily sign-in

    /** Signed; userId -> QiandaoGetBean: signAmount (the streak), videoTime, taskTime, signStatus (1 signed today). */
    static Object signState(Store store, BackendServer.Req r) {
        if (!Sign.check(r.params)) {
            return BackendServer.app(403, "签名错误", null);
        }
        Store.User u = store.user(r.getInt("userId", 0));
        if (u == null) {
            return BackendServer.app(322, "登录已失效，请重新登录", null);
        }
        String today = day(store.now(), 0);
        boolean signed = signedOn(store, u.id, today);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("signAmount", streak(store, u.id, signed ? 0 : -1));
        d.put("videoTime", Math.min(VIDEOS_A_DAY, store.videoViews(u.id, today)));
        d.put("taskTime", tasksDone(store, u.id, today));
        d.put("signStatus", signed ? 1 : 0);
        return BackendServer.ok(d);
    }

    /** Signed; userId -> QiandaoBean: data = the reward credited. Once a day, after the day's videos and tasks. */
    static Object signIn(Store store, BackendServer.Req r) {
        if (!Sign.check(r.params)) {
            return BackendServer.app(403, "签名错误", null);
        }
        Store.User u = store.user(r.getInt("userId", 0));
        if (u == null) {
            return BackendServer.app(322, "登录已失效，请重新登录", null);
        }
        String today = day(store.now(), 0);
        if (signedOn(store, u.id, today)) {
            return BackendServer.app(300, "今天已经签到过了，明天再来吧", null);
        }
        if (store.videoViews(u.id, today) < VIDEOS_A_DAY || tasksDone(store, u.id, today) < TASKS_A_DAY) {
            return BackendServer.app(300, "完成" + VIDEOS_A_DAY + "个视频和" + TASKS_A_DAY + "个任务后才能签到", null);
        }
        int days = Math.min(STREAK_CAP, streak(store, u.id, -1) + 1);
        BigDecimal reward = SIGN_REWARD_STEP.multiply(new BigDecimal(days));
        store.addSignIn(u.id, today, reward);
        store.credit(u.id, reward, "每日签到");
        return BackendServer.app(200, "签到成功，连续签到" + days + "天", reward.doubleValue());
    }

    /** Signed; userId -> AllBean. Counts a rewarded video watched today, up to the day's number. */
    static Object video(Store store, BackendServer.Req r) {
        if (!Sign.check(r.params)) {
            return BackendServer.app(403, "签名错误", false);
        }
        Store.User u = store.user(r.getInt("userId", 0));
        if (u == null) {
            return BackendServer.app(322, "登录已失效，请重新登录", false);
        }
        String today = day(store.now(), 0);
        if (store.videoViews(u.id, today) >= VIDEOS_A_DAY) {
            return BackendServer.app(300, "今日视频任务已完成", false);
        }
        store.addVideoView(u.id, today);
        return BackendServer.ok(true);
    }

    /** type, userId -> QiandaoBannerBean: data[] {picture, url}. */
    static Object carousel(Store store, BackendServer.Req r) {
        return BackendServer.ok(bannerRows(store.banners(r.getInt("type", 0)), r.base));
    }

    /** CarouselBean rows {picture, url}: banners are pictures and pages of this server. */
    static List<Map<String, Object>> bannerRows(List<Store.Banner> banners, String base) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Banner b : banners) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("picture", base + b.picture);
            row.put("url", base + b.url);
            rows.add(row);
        }
        return rows;
    }

    /** img/<name>.png -> a plain picture of one colour, made from the name, for the seeded banners. */
    static Object picture(BackendServer.Req r) throws Exception {
        int[] pixels = new int[640 * 240];
        Arrays.fill(pixels, Color.HSBtoRGB((r.path.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        BufferedImage img = new BufferedImage(640, 240, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, 640, 240, pixels, 0, 640);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new BackendServer.Raw(out.toByteArray(), "image/png");
    }

    /** gameId, token -> YouxinbeanTaojin: the game card with three groups of level rewards. */
    static Object taoJinGame(Store store, BackendServer.Req r) {
        Store.Game g = store.game(r.getInt("gameId", 0));
        if (g == null) {
            return BackendServer.app(300, "游戏不存在", null);
        }
        List<Object> groups = new ArrayList<>();
        String[] names = {"新手", "进阶", "高手"};
        for (int i = 1; i <= names.length; i++) {
            List<Object> steps = new ArrayList<>();
            steps.add(step(names[i - 1] + "：角色达到" + (10 * i) + "级", g.money.multiply(new BigDecimal(i))));
            steps.add(step(names[i - 1] + "：累计在线" + (30 * i) + "分钟", g.money.multiply(new BigDecimal(i)).divide(new BigDecimal(2))));
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("list", steps);
            groups.add(group);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("icon", g.icon);
        d.put("name", g.name);
        d.put("reward", BackendServer.money(g.money.multiply(new BigDecimal(9)).divide(new BigDecimal(2))));
        d.put("tips", g.describe.isEmpty() ? "下载游戏，按要求试玩即可领奖" : g.describe);
        d.put("endTime", "7");
        d.put("list", groups);
        return BackendServer.ok(d);
    }

    // ---- newbie tasks

    /** Signed; userId -> DailyTaskBean: data[] {id, remark, money, status toDo | toReceive | complete}. */
    static Object newbieList(Store store, BackendServer.Req r) {
        if (!Sign.check(r.params)) {
            return BackendServer.app(403, "签名错误", null);
        }
        Store.User u = store.user(r.getInt("userId", 0));
        if (u == null) {
            return BackendServer.app(322, "登录已失效，请重新登录", null);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.NewbieTask t : newbieTasks(store, u.id)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", t.id);
            row.put("remark", t.remark);
            row.put("money", BackendServer.money(t.money));
            row.put("status", status(store, u, t));
            rows.add(row);
        }
        return BackendServer.ok(rows);
    }

    /** Signed; taskId (the user's row) -> LingjiangBean. Pays a finished task's reward once. */
    static Object newbieMoney(Store store, BackendServer.Req r) {
        if (!Sign.check(r.params)) {
            return BackendServer.app(403, "签名错误", null);
        }
        Store.NewbieTask t = store.newbieTask(r.getInt("taskId", 0));
        if (t == null) {
            return BackendServer.app(300, "任务不存在", null);
        }
        if (t.paid) {
            return BackendServer.app(300, "奖励已经领取过了", null);
        }
        if (isInviteCodeTask(t) || !done(store, store.user(t.userId), t)) {
            return BackendServer.app(300, "任务还没有完成", null);
        }
        t.paid = true;
        store.credit(t.userId, t.money, "新手任务：" + t.remark);
        return BackendServer.app(200, "领取成功，" + BackendServer.money(t.money) + "元已存入余额", null);
    }

    /** The user's newbie task rows, made on first use. */
    static List<Store.NewbieTask> newbieTasks(Store store, int userId) {
        List<Store.NewbieTask> list = store.newbieTasks(userId);
        if (list.isEmpty()) {
            for (String[] t : NEWBIE_TASKS) {
                list.add(store.addNewbieTask(userId, t[0], t[1]));
            }
        }
        return list;
    }

    /** complete once paid (the invite-code task: once a code is redeemed), toReceive when done, else toDo. */
    static String status(Store store, Store.User u, Store.NewbieTask t) {
        if (t.paid || isInviteCodeTask(t) && u.masterId != 0) {
            return "complete";
        }
        return done(store, u, t) ? "toReceive" : "toDo";
    }

    static boolean isInviteCodeTask(Store.NewbieTask t) {
        return t.remark.equals(NEWBIE_TASKS[8][0]);
    }

    /** Whether the user did what the task asks; reading, TooMee and the intro page are not tracked here. */
    static boolean done(Store store, Store.User u, Store.NewbieTask t) {
        switch (kind(t)) {
            case 1:
                return !u.tel.isEmpty();
            case 2:
                return rewardedTasks(store, u.id, "demo") > 0;
            case 3:
                return rewardedTasks(store, u.id, "high") + rewardedTasks(store, u.id, "screen") > 0;
            case 4:
                return !store.signIns(u.id).isEmpty();
            case 5:
                return !store.invitations(u.id).isEmpty();
            case 6:
                for (Store.BalanceLog b : store.balanceLogs(u.id)) {
                    if (b.type == 2) {
                        return true;
                    }
                }
                return false;
            case 7:
                for (Store.Invitation i : store.invitations(u.id)) {
                    if (activatedAt(store, i.friendId) > 0) {
                        return true;
                    }
                }
                return false;
            case 9:
                return store.playedGames(u.id);
            case 12:
                return !u.realName.isEmpty();
            case 13:
                return rewardedTasks(store, u.id, null) >= 15;
            default:
                return false;
        }
    }

    /** The task's index in NEWBIE_TASKS. */
    private static int kind(Store.NewbieTask t) {
        for (int i = 0; i < NEWBIE_TASKS.length; i++) {
            if (NEWBIE_TASKS[i][0].equals(t.remark)) {
                return i;
            }
        }
        return -1;
    }

    // ---- invitations

    /** showId (the inviter's code), userId -> {result_code, result_msg}. */
    static Object addMentorship(Store store, BackendServer.Req r) {
        String refused = redeem(store, r.getInt("userId", 0), r.get("showId").trim());
        return refused == null ? BackendServer.result(1, "领取成功", null) : BackendServer.result(0, refused, null);
    }

    /** The same redeem over Retrofit: code, uid, from -> HttpResult with data = the red packet amount. */
    static Object apprentice(Store store, BackendServer.Req r) {
        int uid = r.getInt("uid", 0);
        String refused = redeem(store, uid, r.get("code").trim());
        if (refused != null) {
            return BackendServer.result(0, refused, null);
        }
        return BackendServer.result(1, "邀请码提交成功", BackendServer.money(inviteCodeTask(store, uid).money));
    }

    /**
     * The friend enters the inviter's code: once per user, never one's own. The inviter gets the
     * invite reward, the friend the red packet of the "邀请码" newbie task. Returns the refusal, or null.
     */
    static String redeem(Store store, int friendId, String code) {
        Store.User friend = store.user(friendId);
        if (friend == null) {
            return "登录已失效，请重新登录";
        }
        Store.User master = code.isEmpty() ? null : store.userByInviteCode(code);
        if (master == null) {
            return "邀请码不存在";
        }
        if (master.id == friend.id) {
            return "不能填写自己的邀请码";
        }
        if (friend.masterId != 0) {
            return "已经填写过邀请码了";
        }
        friend.masterId = master.id;
        store.addInvitation(master.id, friend.id, INVITE_REWARD);
        store.credit(master.id, INVITE_REWARD, "邀请好友奖励");
        Store.NewbieTask t = inviteCodeTask(store, friend.id);
        if (!t.paid) {
            t.paid = true;
            store.credit(friend.id, t.money, "新手任务：" + t.remark);
        }
        return null;
    }

    private static Store.NewbieTask inviteCodeTask(Store store, int userId) {
        for (Store.NewbieTask t : newbieTasks(store, userId)) {
            if (isInviteCodeTask(t)) {
                return t;
            }
        }
        throw new IllegalStateException("no invite-code task");
    }

    /** uid, from -> FriendPrice: friends invited and the rewards they brought, in all and today. */
    static Object friendTotal(Store store, BackendServer.Req r) {
        String today = day(store.now(), 0);
        int total = 0;
        int todayTotal = 0;
        BigDecimal money = BigDecimal.ZERO;
        BigDecimal todayMoney = BigDecimal.ZERO;
        for (Store.Invitation i : store.invitations(r.getInt("uid", 0))) {
            total++;
            money = money.add(i.money);
            if (day(i.time, 0).equals(today)) {
                todayTotal++;
                todayMoney = todayMoney.add(i.money);
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("money", BackendServer.money(money));
        d.put("today_money", BackendServer.money(todayMoney));
        d.put("total", total);
        d.put("today_total", todayTotal);
        return BackendServer.result(1, "", d);
    }

    /** uid, from -> FriendList: list[] of FriendBean.DataBean, the friends who redeemed the user's code. */
    static Object friendList(Store store, BackendServer.Req r) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Invitation i : store.invitations(r.getInt("uid", 0))) {
            Store.User friend = store.user(i.friendId);
            long act = activatedAt(store, i.friendId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("nikename", friend.name);
            row.put("money", BackendServer.money(i.money));
            row.put("headPic", friend.avatar);
            row.put("actTime", act > 0 ? f.format(new Date(act)) : "");
            row.put("createtime", f.format(new Date(i.time)));
            row.put("remarks", act > 0 ? "已激活" : "未激活");
            rows.add(row);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", rows);
        return BackendServer.result(1, "", d);
    }

    /** A friend is active from their first rewarded task; 0 before. */
    private static long activatedAt(Store store, int userId) {
        long first = 0;
        for (Store.TaskLog l : store.logs(userId)) {
            boolean rewarded = l.state == Store.LOG_REWARDED || l.state == Store.LOG_KEEP;
            if (rewarded && (first == 0 || l.finishTime < first)) {
                first = l.finishTime;
            }
        }
        return first;
    }

    // ---- helpers

    private static Map<String, Object> step(String content, BigDecimal gold) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("taskContent", content);
        m.put("taskGold", BackendServer.money(gold) + "元");
        return m;
    }

    /** yyyy-MM-dd of the day offset days from the given time. */
    static String day(long millis, int offset) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private static boolean signedOn(Store store, int userId, String day) {
        for (Store.SignIn s : store.signIns(userId)) {
            if (s.day.equals(day)) {
                return true;
            }
        }
        return false;
    }

    /** Days signed in a row, counting back from today + offset. */
    static int streak(Store store, int userId, int offset) {
        int n = 0;
        while (signedOn(store, userId, day(store.now(), offset - n))) {
            n++;
        }
        return n;
    }

    /** Tasks the user sent for review or got rewarded for today, up to the day's number. */
    static int tasksDone(Store store, int userId, String today) {
        int n = 0;
        for (Store.TaskLog l : store.logs(userId)) {
            boolean finished = l.state == Store.LOG_REVIEW || l.state == Store.LOG_REWARDED || l.state == Store.LOG_KEEP;
            if (finished && day(Math.max(l.submitTime, l.finishTime), 0).equals(today)) {
                n++;
            }
        }
        return Math.min(TASKS_A_DAY, n);
    }

    /** The user's rewarded task logs, of one task type or (null) of any. */
    private static int rewardedTasks(Store store, int userId, String type) {
        int n = 0;
        for (Store.TaskLog l : store.logs(userId)) {
            Store.Task t = store.task(l.taskId);
            boolean rewarded = l.state == Store.LOG_REWARDED || l.state == Store.LOG_KEEP;
            if (rewarded && t != null && (type == null || type.equals(t.type))) {
                n++;
            }
        }
        return n;
    }
}
