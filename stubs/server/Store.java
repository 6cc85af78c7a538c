// Backend stand-in: the in-memory data of the stand-in server (users, tasks, task logs, balance log, sign-ins, games).
package server;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** All methods lock the store; the server also holds this lock while an endpoint runs. */
public class Store {

    // Task log states, as the app's record screens label them.
    public static final int LOG_DOING = 1;      // 进行中
    public static final int LOG_REVIEW = 2;     // 待审核
    public static final int LOG_REWARDED = 3;   // 已发奖
    public static final int LOG_REJECTED = 4;   // 已驳回
    public static final int LOG_EXPIRED = 5;    // 已过期
    public static final int LOG_ENDED = 6;      // 已结束
    public static final int LOG_GIVEN_UP = 7;   // 已放弃
    public static final int LOG_KEEP = 8;       // 留存任务

    public static class User {
        public int id;
        public String tel = "";
        public String password = "";      // MD5 of the password, as the app sends it
        public String name = "";
        public String avatar = "";
        public BigDecimal balance = BigDecimal.ZERO;
        public int goldBeans;
        public int credit = 100;          // 信誉值, shown as remainScore
        public String inviteCode = "";    // public id (showId), also the 红包码/邀请码
        public int masterId;              // inviter's user id, 0 for none
        public String realName = "";
        public String idCard = "";
        public BigDecimal offlineReward = BigDecimal.ZERO;
        public boolean contract;          // "don't ask again" before submitting a task
        public boolean signedIn = true;
        // withdrawals: the Alipay account saved by the first one (then locked), the reminder, 1-yuan withdrawals left
        public String alipayAccount = "";
        public String alipayName = "";
        public boolean withdrawTips = true;
        public int oneYuanLeft = 1;
    }

    public static class Step {
        public String text;
        public String picture;
        public boolean commit;            // the user sends a screenshot for this step

        public Step(String text, String picture) {
            this.text = text;
            this.picture = picture;
        }
    }

    public static class Task {
        public int id;
        public String type;               // "demo" (quick trial), "high" (high value), "screen" (screenshot)
        public String name;
        public String icon = "";
        public BigDecimal price;
        public List<String> labels = new ArrayList<>();
        public List<Step> steps = new ArrayList<>();
        public String packageName = "";
        public String describe = "";
        public String remark = "";
        public long openTime;             // before this the task is only announced (预告)
        public int workLoad;              // places in total
        public int taken;                 // places taken
        public int auditDays = 1;
        public BigDecimal keepReward = BigDecimal.ZERO;   // 留存: the reward of each retention day
        // What the task asks of the user (step 5): how to get the app ("4" download the APK, "1" a link,
        // "2" a QR code of the link, "3" a QR code to scan in WeChat, "5" nothing), the link, the texts
        // to fill in (names and hints), 1 texts and screenshots / 2 texts only / 3 screenshots only,
        // a comment to copy, and the time allowed once taken.
        public String downloadType = "5";
        public String link = "";
        public List<String> inputNames = new ArrayList<>();
        public List<String> inputHints = new ArrayList<>();
        public int commitType = 3;
        public String comment = "";
        public int timeLimitMinutes = 120;

        /** 1 quick trial, 2 screenshot/high value, 3 announced but not open yet. */
        public int workType(long now) {
            if (openTime > now) {
                return 3;
            }
            return "demo".equals(type) ? 1 : 2;
        }
    }

    public static class TaskLog {
        public int id;
        public int userId;
        public int taskId;
        public int state = LOG_DOING;
        public String text = "";          // submitted texts, ';'-separated
        public String pictures = "";      // submitted picture urls, ';'-separated
        public String rejectReason = "";
        public long startTime;
        public long submitTime;
        public long finishTime;
        public String token = "";         // game task logs: the token of the game page
        public long keepTime;             // 留存 (state LOG_KEEP): when the next retention reward can be claimed
        public boolean resubmitted;       // the one modification after submitting is used
    }

    public static class BalanceLog {
        public int id;
        public int userId;
        public int type;                  // 1 income, 2 withdrawal
        public BigDecimal amount;
        public String title;
        public long time;
        public String account = "";       // withdrawals: where the money went
        public String payee = "";
    }

    public static class SignIn {
        public int userId;
        public String day;                // yyyy-MM-dd
        public BigDecimal amount;
    }

    public static class Game {
        public int id;
        public String name;
        public String icon = "";
        public String label;
        public String describe = "";
        public BigDecimal money;
        public String token;              // set for a partner (淘金) game, opened as a web page; null for our own
    }

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private final Map<Integer, TaskLog> logs = new LinkedHashMap<>();
    private final List<BalanceLog> balanceLogs = new ArrayList<>();
    private final List<SignIn> signIns = new ArrayList<>();
    private final List<Game> games = new ArrayList<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    public String withdrawTip = "提现申请提交后1-3个工作日到账，请确认支付宝账号与姓名一致。";

    private int nextUserId = 1001;
    private int nextTaskId = 1;
    private int nextLogId = 1;
    private int nextBalanceLogId = 1;
    private int nextGameId = 1;

    public long now() {
        return System.currentTimeMillis();
    }

    // ---- users

    public synchronized User addUser(String tel, String passwordMd5, String name) {
        User u = new User();
        u.id = nextUserId++;
        u.tel = tel;
        u.password = passwordMd5;
        u.name = name;
        u.inviteCode = String.valueOf(100000 + u.id);
        users.put(u.id, u);
        return u;
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    public synchronized User userByTel(String tel) {
        for (User u : users.values()) {
            if (u.tel.equals(tel)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByInviteCode(String code) {
        for (User u : users.values()) {
            if (u.inviteCode.equals(code)) {
                return u;
            }
        }
        return null;
    }

    public synchronized BigDecimal balance(int userId) {
        User u = users.get(userId);
        return u == null ? null : u.balance;
    }

    /** Adds amount (negative for a withdrawal) to the balance and writes the balance log. */
    public synchronized BalanceLog credit(int userId, BigDecimal amount, String title) {
        User u = users.get(userId);
        u.balance = u.balance.add(amount);
        BalanceLog b = new BalanceLog();
        b.id = nextBalanceLogId++;
        b.userId = userId;
        b.type = amount.signum() < 0 ? 2 : 1;
        b.amount = amount.abs();
        b.title = title;
        b.time = now();
        balanceLogs.add(b);
        return b;
    }

    /** A withdrawal: takes the amount off the balance and logs it with the account it goes to. */
    public synchronized BalanceLog withdraw(int userId, BigDecimal amount, String account, String payee) {
        BalanceLog b = credit(userId, amount.negate(), "支付宝提现");
        b.account = account;
        b.payee = payee;
        return b;
    }

    public synchronized List<BalanceLog> balanceLogs(int userId) {
        List<BalanceLog> out = new ArrayList<>();
        for (BalanceLog b : balanceLogs) {
            if (b.userId == userId) {
                out.add(b);
            }
        }
        return out;
    }

    public synchronized void putSmsCode(String tel, String code) {
        smsCodes.put(tel, code);
    }

    /** The last SMS code made for this phone number, or null. */
    public synchronized String smsCode(String tel) {
        return smsCodes.get(tel);
    }

    // ---- accounts: SMS code life, the captcha step before an SMS, WeChat sign-ins

    public static final long SMS_CODE_LIFE = 10 * 60 * 1000L;
    private final Map<String, Long> smsCodeTimes = new LinkedHashMap<>();
    private final Map<String, String> captchas = new LinkedHashMap<>();
    private final Map<String, Integer> wechatUsers = new LinkedHashMap<>();
    private final java.util.Random smsRandom = new java.security.SecureRandom();

    /** Makes a 6-digit code for this phone (an older one stops working), keeps it and prints it for a person. */
    public synchronized String newSmsCode(String tel) {
        String code = String.format("%06d", smsRandom.nextInt(1000000));
        putSmsCode(tel, code);
        smsCodeTimes.put(tel, now());
        System.out.println("[SMS] " + tel + " 验证码: " + code);
        return code;
    }

    /** True when code is the phone's last code and younger than SMS_CODE_LIFE; a code works once. */
    public synchronized boolean useSmsCode(String tel, String code) {
        String last = smsCodes.get(tel);
        Long made = smsCodeTimes.get(tel);
        if (last == null || made == null || !last.equals(code) || now() - made > SMS_CODE_LIFE) {
            return false;
        }
        smsCodes.remove(tel);
        smsCodeTimes.remove(tel);
        return true;
    }

    /** The random number a device sent with get_captcha_new; one SMS request may use it. */
    public synchronized void putCaptcha(String deviceId, String random) {
        captchas.put(deviceId, random);
    }

    public synchronized String takeCaptcha(String deviceId) {
        return captchas.remove(deviceId);
    }

    /** The user who signed in with this WeChat openid, or null. */
    public synchronized User userByWechat(String openid) {
        Integer id = wechatUsers.get(openid);
        return id == null ? null : users.get(id);
    }

    public synchronized void linkWechat(String openid, int userId) {
        wechatUsers.put(openid, userId);
    }

    // ---- tasks and task logs

    public synchronized Task addTask(String type, String name, String price, int workLoad, String packageName,
            String... labels) {
        Task t = new Task();
        t.id = nextTaskId++;
        t.type = type;
        t.name = name;
        t.price = new BigDecimal(price);
        t.workLoad = workLoad;
        t.packageName = packageName;
        t.labels.addAll(Arrays.asList(labels));
        tasks.put(t.id, t);
        return t;
    }

    public synchronized Task task(int id) {
        return tasks.get(id);
    }

    public synchronized List<Task> tasks() {
        return new ArrayList<>(tasks.values());
    }

    public synchronized TaskLog addLog(int userId, int taskId) {
        TaskLog l = new TaskLog();
        l.id = nextLogId++;
        l.userId = userId;
        l.taskId = taskId;
        l.startTime = now();
        logs.put(l.id, l);
        return l;
    }

    public synchronized TaskLog log(int id) {
        return logs.get(id);
    }

    public synchronized List<TaskLog> logs(int userId) {
        List<TaskLog> out = new ArrayList<>();
        for (TaskLog l : logs.values()) {
            if (l.userId == userId) {
                out.add(l);
            }
        }
        return out;
    }

    /** The user's newest log for this task, or null. */
    public synchronized TaskLog latestLog(int userId, int taskId) {
        TaskLog last = null;
        for (TaskLog l : logs.values()) {
            if (l.userId == userId && l.taskId == taskId) {
                last = l;
            }
        }
        return last;
    }

    /** The user's task in progress (state 1), or null. */
    public synchronized TaskLog ongoingLog(int userId) {
        for (TaskLog l : logs.values()) {
            if (l.userId == userId && l.state == LOG_DOING) {
                return l;
            }
        }
        return null;
    }

    // ---- the course of a task log (step 5): taken, submitted, reviewed, rewarded or given up

    /** Where the screenshots the users upload are kept, under the build folder. */
    public File uploadDir = new File("target", "uploads");

    /** The user takes a place of the task: a new log in progress. */
    public synchronized TaskLog take(int userId, int taskId) {
        tasks.get(taskId).taken++;
        return addLog(userId, taskId);
    }

    /** The proof arrives and the log waits for review; a second submission uses up the one modification. */
    public synchronized void submit(TaskLog l, String text, String pictures) {
        if (l.state != LOG_DOING) {
            l.resubmitted = true;
        }
        l.text = text;
        l.pictures = pictures;
        l.rejectReason = "";
        l.state = LOG_REVIEW;
        l.submitTime = now();
        l.finishTime = 0;
    }

    /** The review passes and the task's price is paid. False unless the log waits for review. */
    public synchronized boolean approve(int logId) {
        TaskLog l = logs.get(logId);
        if (l == null || l.state != LOG_REVIEW) {
            return false;
        }
        reward(l);
        return true;
    }

    /** The review fails with a reason. False unless the log waits for review. */
    public synchronized boolean reject(int logId, String reason) {
        TaskLog l = logs.get(logId);
        if (l == null || l.state != LOG_REVIEW) {
            return false;
        }
        l.state = LOG_REJECTED;
        l.rejectReason = reason;
        l.finishTime = now();
        return true;
    }

    /** Share of a friend's task reward that their inviter gets as an offline reward. */
    public static final BigDecimal FRIEND_SHARE = new BigDecimal("0.10");
    public static final long DAY = 24L * 3600 * 1000;

    /**
     * Pays the task's price into the balance and ends the log as rewarded; a task with a keep reward goes on
     * as 留存, its first retention reward due a day on. The inviter gets FRIEND_SHARE as an offline reward.
     */
    public synchronized void reward(TaskLog l) {
        Task t = tasks.get(l.taskId);
        l.state = LOG_REWARDED;
        l.finishTime = now();
        if (t.keepReward.signum() > 0) {
            l.state = LOG_KEEP;
            l.keepTime = l.finishTime + DAY;
        }
        credit(l.userId, t.price, "任务奖励：" + t.name);
        User master = users.get(users.get(l.userId).masterId);
        if (master != null) {
            master.offlineReward = master.offlineReward.add(t.price.multiply(FRIEND_SHARE));
        }
    }

    /** The user gives the task up: the log ends and its place returns to the task. */
    public synchronized void giveUp(TaskLog l) {
        Task t = tasks.get(l.taskId);
        l.state = LOG_GIVEN_UP;
        l.finishTime = now();
        t.taken = Math.max(0, t.taken - 1);
    }

    // ---- sign-ins and games

    public synchronized SignIn addSignIn(int userId, String day, BigDecimal amount) {
        SignIn s = new SignIn();
        s.userId = userId;
        s.day = day;
        s.amount = amount;
        signIns.add(s);
        return s;
    }

    public synchronized List<SignIn> signIns(int userId) {
        List<SignIn> out = new ArrayList<>();
        for (SignIn s : signIns) {
            if (s.userId == userId) {
                out.add(s);
            }
        }
        return out;
    }

    public synchronized Game addGame(String name, String label, String money) {
        Game g = new Game();
        g.id = nextGameId++;
        g.name = name;
        g.label = label;
        g.money = new BigDecimal(money);
        games.add(g);
        return g;
    }

    public synchronized List<Game> games() {
        return new ArrayList<>(games);
    }

    // ---- daily sign-in, newbie tasks, invitations, banners

    /** One row of a user's newbie task list; its id is what the app sends to claim the reward. */
    public static class NewbieTask {
        public int id;
        public int userId;
        public String remark;             // the app finds the row by a keyword of this text
        public BigDecimal money;
        public boolean paid;
    }

    /** A redeemed invite code: friendId entered masterId's code. */
    public static class Invitation {
        public int masterId;
        public int friendId;
        public long time;
        public BigDecimal money;          // credited to the inviter
    }

    public static class Banner {
        public int type;
        public String picture;
        public String url;
    }

    private final List<NewbieTask> newbieTasks = new ArrayList<>();
    private final List<Invitation> invitations = new ArrayList<>();
    private final List<Banner> banners = new ArrayList<>();
    private final Map<String, Integer> videoViews = new LinkedHashMap<>();    // "userId day" -> rewarded videos watched
    private int nextNewbieTaskId = 1;

    public synchronized NewbieTask addNewbieTask(int userId, String remark, String money) {
        NewbieTask t = new NewbieTask();
        t.id = nextNewbieTaskId++;
        t.userId = userId;
        t.remark = remark;
        t.money = new BigDecimal(money);
        newbieTasks.add(t);
        return t;
    }

    public synchronized List<NewbieTask> newbieTasks(int userId) {
        List<NewbieTask> out = new ArrayList<>();
        for (NewbieTask t : newbieTasks) {
            if (t.userId == userId) {
                out.add(t);
            }
        }
        return out;
    }

    public synchronized NewbieTask newbieTask(int id) {
        for (NewbieTask t : newbieTasks) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    public synchronized Invitation addInvitation(int masterId, int friendId, BigDecimal money) {
        Invitation i = new Invitation();
        i.masterId = masterId;
        i.friendId = friendId;
        i.time = now();
        i.money = money;
        invitations.add(i);
        return i;
    }

    /** The invitations redeemed with this user's code, oldest first. */
    public synchronized List<Invitation> invitations(int masterId) {
        List<Invitation> out = new ArrayList<>();
        for (Invitation i : invitations) {
            if (i.masterId == masterId) {
                out.add(i);
            }
        }
        return out;
    }

    public synchronized Banner addBanner(int type, String picture, String url) {
        Banner b = new Banner();
        b.type = type;
        b.picture = picture;
        b.url = url;
        banners.add(b);
        return b;
    }

    public synchronized List<Banner> banners(int type) {
        List<Banner> out = new ArrayList<>();
        for (Banner b : banners) {
            if (b.type == type) {
                out.add(b);
            }
        }
        return out;
    }

    public synchronized int videoViews(int userId, String day) {
        Integer n = videoViews.get(userId + " " + day);
        return n == null ? 0 : n;
    }

    public synchronized void addVideoView(int userId, String day) {
        videoViews.put(userId + " " + day, videoViews(userId, day) + 1);
    }

    // ---- game play rewards and game recharge rewards (GameEndpoints)

    public int gameCycleSeconds = 60;     // seconds of play per reward (app/other/getGameTime)
    public int gameCycleBeans = 10;       // gold beans per cycle
    public int gameDailyCap = 100;        // gold beans a user can get from games per day
    public int gameAdFirstDelay = 3;      // the game SDK's ad config: plays before the first interstitial
    public int gameAdDailyDelay = 2;      // then plays between two interstitials

    /** One user's play of one game on one day. */
    public static class GamePlay {
        public int userId;
        public int gameId;
        public String day;                // yyyy-MM-dd
        public int beans;
    }

    /** A recharge, level or rank reward of a game: reached when the device's progress of that kind meets need. */
    public static class GameReward {
        public int id;
        public int gameId;
        public String kind;               // "money" yuan recharged, "level" level reached, "rank" place on the ranking
        public String ask;
        public BigDecimal reward;
        public int need;
    }

    private final List<GamePlay> gamePlays = new ArrayList<>();
    private final Map<Integer, GameReward> gameRewards = new LinkedHashMap<>();
    private final Map<String, Integer> gameProgress = new LinkedHashMap<>();
    private final Set<String> gameClaims = new HashSet<>();
    private int nextGameRewardId = 1;

    public synchronized Game game(int id) {
        for (Game g : games) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    /** The user's play record of this game on this day, made when missing. */
    public synchronized GamePlay gamePlay(int userId, int gameId, String day) {
        for (GamePlay p : gamePlays) {
            if (p.userId == userId && p.gameId == gameId && p.day.equals(day)) {
                return p;
            }
        }
        GamePlay p = new GamePlay();
        p.userId = userId;
        p.gameId = gameId;
        p.day = day;
        gamePlays.add(p);
        return p;
    }

    /** Whether the user has played a game through at least one reward cycle. */
    public synchronized boolean playedGames(int userId) {
        for (GamePlay p : gamePlays) {
            if (p.userId == userId && p.beans > 0) {
                return true;
            }
        }
        return false;
    }

    /** Gold beans the user got from all games on this day. */
    public synchronized int gameBeans(int userId, String day) {
        int sum = 0;
        for (GamePlay p : gamePlays) {
            if (p.userId == userId && p.day.equals(day)) {
                sum += p.beans;
            }
        }
        return sum;
    }

    public synchronized GameReward addGameReward(int gameId, String kind, String ask, String reward, int need) {
        GameReward w = new GameReward();
        w.id = nextGameRewardId++;
        w.gameId = gameId;
        w.kind = kind;
        w.ask = ask;
        w.reward = new BigDecimal(reward);
        w.need = need;
        gameRewards.put(w.id, w);
        return w;
    }

    public synchronized GameReward gameReward(int id) {
        return gameRewards.get(id);
    }

    public synchronized List<GameReward> gameRewards(int gameId) {
        List<GameReward> out = new ArrayList<>();
        for (GameReward w : gameRewards.values()) {
            if (w.gameId == gameId) {
                out.add(w);
            }
        }
        return out;
    }

    /** What the game's operator reports for a device: yuan recharged, level reached or ranking place (0 none). */
    public synchronized void setGameProgress(String idfa, int gameId, String kind, int value) {
        gameProgress.put(idfa + "|" + gameId + "|" + kind, value);
    }

    public synchronized int gameProgress(String idfa, int gameId, String kind) {
        Integer v = gameProgress.get(idfa + "|" + gameId + "|" + kind);
        return v == null ? 0 : v;
    }

    /** A reward is paid once for a device and once for a user. */
    public synchronized boolean gameRewardClaimed(int userId, String idfa, int rewardId) {
        return gameClaims.contains("u" + userId + "|" + rewardId) || gameClaims.contains("d" + idfa + "|" + rewardId);
    }

    public synchronized void claimGameReward(int userId, String idfa, int rewardId) {
        gameClaims.add("u" + userId + "|" + rewardId);
        gameClaims.add("d" + idfa + "|" + rewardId);
    }

    // ---- seed data

    /** Two users (passwords "123456"), a few tasks of each type, one announced task and a few games. */
    public synchronized void seed() {
        User a = addUser("13800138000", Sign.md5("123456"), "乐赚用户");
        a.balance = new BigDecimal("12.50");
        a.goldBeans = 1200;
        User b = addUser("13900139000", Sign.md5("123456"), "小白");
        b.masterId = a.id;
        addInvitation(a.id, b.id, SignInEndpoints.INVITE_REWARD);

        Task t = addTask("demo", "天天消消乐", "1.00", 100, "com.example.xiaoxiaole", "游戏");
        steps(t, "下载并安装天天消消乐", "打开应用试玩3分钟", "回到本应用领取奖励");
        t.taken = 37;
        t = addTask("demo", "快读小说", "0.80", 50, "com.example.kuaidu", "阅读");
        steps(t, "下载并安装快读小说", "注册账号并阅读3分钟", "回到本应用领取奖励");
        t.taken = 12;
        t = addTask("demo", "省钱购物", "1.20", 20, "com.example.shengqian", "购物");
        steps(t, "下载并安装省钱购物", "用手机号注册", "回到本应用领取奖励");
        t.taken = 20;

        t = addTask("high", "理财通开户", "8.00", 30, "com.example.licai", "理财");
        steps(t, "下载并安装理财通", "完成开户", "截图开户成功页面并提交");
        t.taken = 9;
        t = addTask("high", "借钱花注册认证", "12.00", 40, "com.example.jieqian", "理财");
        steps(t, "下载并安装借钱花", "注册并完成实名认证", "截图认证成功页面并提交");
        t.taken = 25;
        t = addTask("high", "视频会员首充", "6.50", 60, "com.example.shipin", "视频");
        steps(t, "下载并安装视频应用", "开通会员", "截图会员页面并提交");

        t = addTask("screen", "关注公众号", "0.50", 200, "", "社交");
        steps(t, "微信搜索公众号并关注", "截图关注成功页面并提交");
        t.taken = 150;
        t = addTask("screen", "应用商店好评", "0.60", 100, "", "好评");
        steps(t, "在应用商店找到应用", "写下五星好评", "截图评论并提交");
        t.taken = 3;
        t = addTask("screen", "短视频点赞", "0.30", 300, "", "社交");
        steps(t, "打开指定视频", "点赞并截图提交");

        t = addTask("demo", "新品游戏抢先玩", "2.00", 100, "com.example.xinpin", "游戏");
        steps(t, "下载并安装", "试玩5分钟");
        t.openTime = now() + 24L * 3600 * 1000;

        // How each task is done (step 5): trials download their app and claim after playing; the others
        // send a screenshot in their last step, some also texts, and reach their app by a link or QR code.
        for (Task d : tasks.values()) {
            if (d.type.equals("demo")) {
                d.downloadType = "4";
                d.commitType = 2;
            } else {
                d.steps.get(d.steps.size() - 1).commit = true;
            }
        }
        way("天天消消乐", "4", "", 2).keepReward = new BigDecimal("0.30");
        t = way("理财通开户", "4", "", 1);
        t.inputNames.add("手机号");
        t.inputHints.add("开户使用的手机号");
        t = way("借钱花注册认证", "2", "https://jieqian.example/download", 1);
        t.inputNames.add("姓名");
        t.inputHints.add("实名认证的姓名");
        way("视频会员首充", "1", "https://shipin.example/vip", 3);
        way("关注公众号", "3", "https://weixin.example/mp/lezhuan", 3);
        way("应用商店好评", "1", "https://store.example/app/haoping", 3).comment = "界面清爽，功能好用，五星推荐！";
        way("短视频点赞", "1", "https://video.example/v/123", 3);

        addGame("欢乐斗地主", "棋牌", "0.50");
        addGame("开心消消乐", "休闲", "0.30");
        addGame("王者传奇", "角色", "1.00");
        for (Game g : games) {
            addGameReward(g.id, "money", "累计充值满6元", "0.50", 6);
            addGameReward(g.id, "money", "累计充值满30元", "3.00", 30);
            addGameReward(g.id, "level", "角色等级达到10级", "0.30", 10);
            addGameReward(g.id, "rank", "进入排行榜前10名", "5.00", 10);
        }

        addBanner(3, "/web/img/qiandao1.png", "/web/h5/signRule.html");
        addBanner(3, "/web/img/qiandao2.png", "/web/h5/inviteRule.html");
    }

    private Task way(String name, String downloadType, String link, int commitType) {
        for (Task t : tasks.values()) {
            if (t.name.equals(name)) {
                t.downloadType = downloadType;
                t.link = link;
                t.commitType = commitType;
                return t;
            }
        }
        throw new IllegalArgumentException(name);
    }

    private static void steps(Task t, String... texts) {
        for (String s : texts) {
            t.steps.add(new Step(s, ""));
        }
        t.describe = texts[0];
        t.remark = t.steps.size() + "步完成，审核" + t.auditDays + "天内";
    }
}
