// Backend stand-in: task endpoints of the stand-in server (task lists, retention tasks, game lists).
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TaskEndpoints {

    static void register(BackendServer s, Store store) {
        s.route("app/task/getTaskListForAnd", r -> taskList(store, r));
        s.route("app/earnLog/getKeepTaskLogInfo", r -> keepTasks(store, r));
        s.route("app/cottle/getLabelList", r -> gameLabels(store));
        s.route("app/cottle/getCottleList", r -> gameList(store, r));
    }

    /**
     * userId -> LiucunBean: the user's retention tasks (logs in state LOG_KEEP): size counts them all,
     * todayList holds those whose reward opens today or opened on an earlier day (shown as due now),
     * tomorrowList those whose reward opens tomorrow.
     */
    static Object keepTasks(Store store, BackendServer.Req r) {
        int userId = r.getInt("userId", 0);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String today = day.format(new Date(store.now()));
        String tomorrow = day.format(new Date(store.now() + 24L * 3600 * 1000));
        int size = 0;
        List<Map<String, Object>> todayList = new ArrayList<>();
        List<Map<String, Object>> tomorrowList = new ArrayList<>();
        for (Store.TaskLog l : store.logs(userId)) {
            if (l.state != Store.LOG_KEEP) {
                continue;
            }
            size++;
            long open = Math.max(l.keepTime, store.now());   // a day passed unclaimed stays due today
            String due = day.format(new Date(open));
            if (!due.equals(today) && !due.equals(tomorrow)) {
                continue;
            }
            Store.Task t = store.task(l.taskId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", l.id);
            row.put("taskid", l.taskId);
            row.put("keeptaskid", l.id);
            row.put("userid", String.valueOf(userId));
            row.put("state", l.state);
            row.put("appname", t.name);
            row.put("icon", t.icon);
            row.put("describe", t.describe);
            row.put("reward", BackendServer.money(t.keepReward));
            row.put("starttime", time.format(new Date(l.startTime)));
            row.put("creattime", time.format(new Date(open)));
            (due.equals(today) ? todayList : tomorrowList).add(row);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("size", size);
        d.put("todayList", todayList);
        d.put("tomorrowList", tomorrowList);
        return BackendServer.ok(d);
    }

    /** -> YouxiBiaoqian: "全部", then each game label once, in the order the games come. */
    static Object gameLabels(Store store) {
        List<String> labels = new ArrayList<>();
        labels.add("全部");
        for (Store.Game g : store.games()) {
            if (!labels.contains(g.label)) {
                labels.add(g.label);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String label : labels) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("label", label);
            rows.add(row);
        }
        return BackendServer.ok(rows);
    }

    /**
     * brand, userId, idfa, label ("" or "全部" for all) -> YouxiListBean: the games with that label. type 8 (the
     * sign-in screen's draw, which opens each game by its token) lists the partner games only.
     */
    static Object gameList(Store store, BackendServer.Req r) {
        String label = r.get("label");
        boolean partnersOnly = r.getInt("type", 0) == 8;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Game g : store.games()) {
            if (!label.isEmpty() && !label.equals("全部") && !label.equals(g.label) || partnersOnly && g.token == null) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", g.id);
            row.put("token", g.token);
            row.put("name", g.name);
            row.put("totalReward", BackendServer.money(g.money));
            row.put("introduce", g.describe);
            row.put("tag", Collections.singletonList(g.label));
            row.put("icon", g.icon);
            rows.add(row);
        }
        return BackendServer.ok(rows);
    }

    /**
     * userId, taskType (all | front | demo | high | screen), taskLabel, orderType (defaultOrder |
     * popularityOrder | moneyOrder), optional pageIndex (from 1) and pageSize -> AllTeskBean:
     * {taskId, logId (the user's task in progress, 0 for none), taskList[]}. "front" lists only the
     * tasks the user can still take.
     */
    static Object taskList(Store store, BackendServer.Req r) {
        int userId = r.getInt("userId", 0);
        String type = r.get("taskType");
        String label = r.get("taskLabel");
        String order = r.get("orderType");
        long now = store.now();

        List<Store.Task> list = new ArrayList<>();
        for (Store.Task t : store.tasks()) {
            if (!type.isEmpty() && !type.equals("all") && !type.equals("front") && !type.equals(t.type)) {
                continue;
            }
            if (!label.isEmpty() && !label.equals("全部") && !t.labels.contains(label)) {
                continue;
            }
            if (type.equals("front")) {
                String st = status(store, userId, t, now);
                if (st.equals("complete") || st.equals("un") || t.taken >= t.workLoad || t.openTime > now) {
                    continue;
                }
            }
            list.add(t);
        }
        if (order.equals("moneyOrder")) {
            list.sort((a, b) -> b.price.compareTo(a.price));
        } else if (order.equals("popularityOrder")) {
            list.sort((a, b) -> Integer.compare(b.taken, a.taken));
        } else {
            list.sort(Comparator.comparingInt(t -> t.id));
        }

        int size = r.getInt("pageSize", 0);
        if (size > 0) {
            int from = Math.max(0, (r.getInt("pageIndex", 1) - 1) * size);
            list = from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
        }

        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Task t : list) {
            Store.TaskLog log = store.latestLog(userId, t.id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", t.id);
            row.put("logId", log == null ? 0 : log.id);
            row.put("name", t.name);
            row.put("expendPice", t.price.toPlainString());
            row.put("rewordText", "");
            row.put("surWork", Math.max(0, t.workLoad - t.taken));
            row.put("workLoad", t.workLoad);
            row.put("icon", t.icon);
            row.put("storePic", "");
            row.put("describe", t.describe);
            row.put("remark", t.remark);
            row.put("workType", t.workType(now));
            row.put("taskStatus", status(store, userId, t, now));
            row.put("packageName", t.packageName);
            row.put("hideRowWeight", t.packageName.isEmpty());
            row.put("taskLabel", String.join(",", t.labels));
            rows.add(row);
        }

        Store.TaskLog doing = store.ongoingLog(userId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("taskId", doing == null ? 0 : doing.taskId);
        d.put("logId", doing == null ? 0 : doing.id);
        d.put("taskList", rows);
        return BackendServer.ok(d);
    }

    /**
     * The row status the app reads: "fake" announced only, "doing" in progress, "complete" submitted
     * or done, "un" ended for this user, "todo" free to take (also after giving up or expiring).
     */
    static String status(Store store, int userId, Store.Task t, long now) {
        Store.TaskLog log = store.latestLog(userId, t.id);
        if (log == null) {
            return t.openTime > now ? "fake" : "todo";
        }
        switch (log.state) {
            case Store.LOG_DOING:
                return "doing";
            case Store.LOG_ENDED:
                return "un";
            case Store.LOG_EXPIRED:
            case Store.LOG_GIVEN_UP:
                return t.openTime > now ? "fake" : "todo";
            default:
                return "complete";
        }
    }
}
