// Backend stand-in: the in-memory data of the stand-in server (users, tasks, task logs, balance log, sign-ins, games).
package server;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        // What the task asks of the user (step 5): how to get the app ("4" download the APK, "1" a link,
        // "2" a QR code of the link, "3" a QR code to scan in WeChat, "5" nothing), the link, the texts
        // to fill in (names and hints), 1 texts and screenshots / 2 texts only / 3 screenshots only,
        // a comment to copy, a retention reward, and the time allowed once taken.
        public String downloadType = "5";
        public String link = "";
        public List<String> inputNames = new ArrayList<>();
        public List<String> inputHints = new ArrayList<>();
        public int commitType = 3;
        public String comment = "";
        public BigDecimal keepReward = BigDecimal.ZERO;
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
        public boolean resubmitted;       // the one modification after submitting is used
        public boolean keepClaimed;       // the retention reward is paid
    }

    public static class BalanceLog {
        public int id;
        public int userId;
        public int type;                  // 1 income, 2 withdrawal
        public BigDecimal amount;
        public String title;
        public long time;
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

    /** Pays the task's price into the balance and ends the log as rewarded. */
    public synchronized void reward(TaskLog l) {
        Task t = tasks.get(l.taskId);
        l.state = LOG_REWARDED;
        l.finishTime = now();
        credit(l.userId, t.price, "任务奖励：" + t.name);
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

    // ---- seed data

    /** Two users (passwords "123456"), a few tasks of each type, one announced task and a few games. */
    public synchronized void seed() {
        User a = addUser("13800138000", Sign.md5("123456"), "乐赚用户");
        a.balance = new BigDecimal("12.50");
        a.goldBeans = 1200;
        User b = addUser("13900139000", Sign.md5("123456"), "小白");
        b.masterId = a.id;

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
