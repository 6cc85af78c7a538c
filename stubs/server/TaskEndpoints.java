// Backend stand-in: task endpoints of the stand-in server (task lists).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TaskEndpoints {

    static void register(BackendServer s, Store store) {
        s.route("app/task/getTaskListForAnd", r -> taskList(store, r));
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
