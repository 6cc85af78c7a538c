// Backend stand-in: task logs: taking a task, proof, review, rewards.
package server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

class TaskLogEndpoints {

    static void register(BackendServer s, Store store) {
        s.route("app/task/getTaskInfo", r -> taskInfo(store, r));
        s.route("app/task/apk", r -> apk(store, r));
        s.route("app/task/qrcode", r -> qrcode(store, r));
        s.route("app/earnLog/createTaskLog", r -> take(store, r));
        s.route("app/earnLog/getHighValTask", r -> take(store, r));
        s.route("app/earnLog/getLogInfo", r -> logInfo(store, r));
        s.route("app/earnLog/upLoadFiles", r -> upload(store, r));
        s.route("app/earnLog/file", r -> file(store, r));
        s.route("app/earnLog/updateHighTask", r -> submit(store, r));
        s.route("app/task/giveUp", r -> giveUp(store, r));
        s.route("AnDsendReward.do", r -> sendReward(store, r));
        s.route("app/earnLog/getRewardForAnd", r -> keepReward(store, r));
    }

    /** taskId -> TaskDetailBean: the task, how to reach its app, what to send, its steps. */
    static Object taskInfo(Store store, BackendServer.Req r) {
        Store.Task t = store.task(r.getInt("taskId", 0));
        if (t == null) {
            return BackendServer.app(404, "任务不存在", null);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", t.id);
        info.put("name", t.name);
        info.put("packName", t.packageName);
        info.put("worktype", t.workType(store.now()));
        info.put("expendpice", t.price.toPlainString());
        info.put("rewordtext", "");
        info.put("workload", t.workLoad);
        info.put("surwork", Math.max(0, t.workLoad - t.taken));
        info.put("describe", t.describe);
        info.put("remark", t.remark);
        info.put("keyword", String.join(",", t.labels));
        info.put("grade", t.type.equals("high") ? "中等" : "简单");
        info.put("auditTime", t.auditDays);
        info.put("issee", 1);
        info.put("comittype", t.commitType);
        if (!t.inputNames.isEmpty()) {
            info.put("comitname", String.join(";", t.inputNames));
            info.put("comittext", String.join(";", t.inputHints));
        }
        info.put("downloadType", t.downloadType);
        info.put("downloadLink", t.downloadType.equals("4") ? r.base + "/q2/app/task/apk?taskId=" + t.id : t.link);
        if (t.downloadType.equals("2") || t.downloadType.equals("3")) {
            info.put("qrcodeLink", r.base + "/q2/app/task/qrcode?taskId=" + t.id);
        }
        List<Map<String, Object>> steps = new ArrayList<>();
        for (int i = 0; i < t.steps.size(); i++) {
            Store.Step s = t.steps.get(i);
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("id", i + 1);
            step.put("taskid", t.id);
            step.put("tutorial", s.text);
            if (!s.picture.isEmpty()) {
                step.put("picurl", s.picture);
            }
            step.put("commitFlag", s.commit);
            step.put("tutorType", "2");
            step.put("rank", String.valueOf(i + 1));
            steps.add(step);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("icon", t.icon);
        d.put("taskBasicInfo", info);
        d.put("tutorialInfos", steps);
        return BackendServer.ok(d);
    }

    /** taskId -> the task app's installer file. */
    static Object apk(Store store, BackendServer.Req r) throws Exception {
        Store.Task t = store.task(r.getInt("taskId", 0));
        if (t == null || t.packageName.isEmpty()) {
            return BackendServer.app(404, "任务不存在", null);
        }
        // The archive holds a single text entry naming the package, with no manifest or code, so
        // Android cannot install it even though it is sent with the APK content type.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("package.txt"));
            zip.write(t.packageName.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new BackendServer.Raw(out.toByteArray(), "application/vnd.android.package-archive");
    }

    /** taskId -> a PNG QR code of the task's link. */
    static Object qrcode(Store store, BackendServer.Req r) throws Exception {
        Store.Task t = store.task(r.getInt("taskId", 0));
        if (t == null || t.link.isEmpty()) {
            return BackendServer.app(404, "任务不存在", null);
        }
        BitMatrix m = new QRCodeWriter().encode(t.link, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new BackendServer.Raw(out.toByteArray(), "image/png");
    }

    /**
     * createTaskLog (quick trial) and getHighValTask (the others): userId, taskId -> {code, message,
     * data {logId}}. One task at a time, once per user (again after giving up); 600 when refused.
     */
    static Object take(Store store, BackendServer.Req r) {
        Store.User u = store.user(r.getInt("userId", 0));
        if (u == null) {
            return BackendServer.app(322, "请先登录", null);
        }
        Store.Task t = store.task(r.getInt("taskId", 0));
        if (t == null || t.openTime > store.now()) {
            return BackendServer.app(600, "任务不存在或尚未开放", null);
        }
        Store.TaskLog last = store.latestLog(u.id, t.id);
        if (last != null && last.state == Store.LOG_DOING) {
            return BackendServer.ok(logId(last));
        }
        if (last != null && last.state != Store.LOG_GIVEN_UP && last.state != Store.LOG_EXPIRED) {
            return BackendServer.app(600, "您已做过该任务", null);
        }
        if (store.ongoingLog(u.id) != null) {
            return BackendServer.app(600, "您有进行中的任务，请先完成或放弃", null);
        }
        if (t.taken >= t.workLoad) {
            return BackendServer.app(600, "任务名额已满", null);
        }
        return BackendServer.ok(logId(store.take(u.id, t.id)));
    }

    private static Map<String, Object> logId(Store.TaskLog l) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("logId", l.id);
        return d;
    }

    /** logId, userId -> LogInfoBean: the user's log with its time left, proof, review and resubmission window. */
    static Object logInfo(Store store, BackendServer.Req r) {
        Store.TaskLog l = store.log(r.getInt("logId", 0));
        if (l == null || l.userId != r.getInt("userId", 0)) {
            return BackendServer.app(404, "任务记录不存在", null);
        }
        Store.Task t = store.task(l.taskId);
        long now = store.now();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", l.id);
        d.put("taskid", t.id);
        d.put("userid", String.valueOf(l.userId));
        d.put("state", l.state);
        d.put("appname", t.name);
        d.put("icon", t.icon);
        d.put("worktype", t.workType(now));
        d.put("reward", t.price.toPlainString());
        d.put("creattime", time(l.startTime));
        d.put("starttime", time(l.startTime));
        d.put("finishtime", time(l.finishTime > 0 ? l.finishTime : l.submitTime > 0 ? l.submitTime : l.startTime));
        long left = l.startTime + t.timeLimitMinutes * 60000L - now;
        d.put("timeLeft", l.state == Store.LOG_DOING ? Math.max(0, left / 1000) : 0);
        if (!t.comment.isEmpty()) {
            d.put("taskComment", t.comment);
        }
        if (!l.pictures.isEmpty()) {
            d.put("comitpic", l.pictures);
        }
        if (!l.text.isEmpty()) {
            d.put("describe", l.text);
        }
        d.put("auditTime", t.auditDays);
        d.put("rejectReason", l.rejectReason);
        boolean canResubmit = canResubmit(l, t, now);
        d.put("resubmitStatus", canResubmit);
        d.put("resubmitTime", canResubmit ? time(resubmitDeadline(l, t)) : "0");
        d.put("stateDescribe", describe(l, t));
        d.put("stateDescribeTitle", "修改时间已过");
        return BackendServer.ok(d);
    }

    /** One modification of the proof, while it waits for review or after a rejection, within the audit days. */
    private static boolean canResubmit(Store.TaskLog l, Store.Task t, long now) {
        return (l.state == Store.LOG_REVIEW || l.state == Store.LOG_REJECTED) && !l.resubmitted
                && now < resubmitDeadline(l, t);
    }

    private static long resubmitDeadline(Store.TaskLog l, Store.Task t) {
        long from = l.state == Store.LOG_REJECTED ? l.finishTime : l.submitTime;
        return from + t.auditDays * 24L * 3600 * 1000;
    }

    private static String describe(Store.TaskLog l, Store.Task t) {
        switch (l.state) {
            case Store.LOG_DOING:
                return "任务进行中";
            case Store.LOG_REVIEW:
                return "已提交，等待审核";
            case Store.LOG_REWARDED:
                return "奖励" + t.price.toPlainString() + "元已发放";
            case Store.LOG_KEEP:
                return "奖励" + t.price.toPlainString() + "元已发放，留存奖励" + t.keepReward.toPlainString()
                        + "元可于" + time(l.keepTime) + "后领取";
            case Store.LOG_REJECTED:
                return "审核未通过：" + l.rejectReason;
            case Store.LOG_GIVEN_UP:
                return "已放弃";
            default:
                return "任务已结束";
        }
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Multipart "files" parts -> each file kept under the upload folder; data = their URLs, ';'-separated. */
    static Object upload(Store store, BackendServer.Req r) throws Exception {
        List<String> urls = new ArrayList<>();
        for (byte[] content : multipartFiles(r)) {
            store.uploadDir.mkdirs();
            File f = File.createTempFile("proof", ".jpg", store.uploadDir);
            Files.write(f.toPath(), content);
            urls.add(r.base + "/q2/app/earnLog/file?name=" + f.getName());
        }
        if (urls.isEmpty()) {
            return BackendServer.app(301, "请上传图片！", null);
        }
        return BackendServer.ok(String.join(";", urls));
    }

    /** The contents of the parts that carry a filename. */
    private static List<byte[]> multipartFiles(BackendServer.Req r) {
        List<byte[]> files = new ArrayList<>();
        String ct = r.contentType == null ? "" : r.contentType;
        int b = ct.indexOf("boundary=");
        if (!ct.startsWith("multipart/") || b < 0) {
            return files;
        }
        byte[] delimiter = ("\r\n--" + ct.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = new byte[r.body.length + 2];
        body[0] = '\r';
        body[1] = '\n';
        System.arraycopy(r.body, 0, body, 2, r.body.length);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;   // past the delimiter and its CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                if (head.contains("filename=")) {
                    byte[] content = new byte[next - headEnd - 4];
                    System.arraycopy(body, headEnd + 4, content, 0, content.length);
                    files.add(content);
                }
            }
            at = next;
        }
        return files;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** name -> an uploaded file. */
    static Object file(Store store, BackendServer.Req r) throws Exception {
        String name = r.get("name");
        File f = new File(store.uploadDir, name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || !f.isFile()) {
            return BackendServer.app(404, "文件不存在", null);
        }
        return new BackendServer.Raw(Files.readAllBytes(f.toPath()), "image/jpeg");
    }

    /**
     * userId, logId, text (';'-separated), pictures (';'-separated URLs) -> AllBean. The log goes to
     * review; the texts and screenshots the task asks for must be there.
     */
    static Object submit(Store store, BackendServer.Req r) {
        Store.TaskLog l = store.log(r.getInt("logId", 0));
        if (l == null || l.userId != r.getInt("userId", 0)) {
            return BackendServer.app(404, "任务记录不存在", false);
        }
        Store.Task t = store.task(l.taskId);
        if (l.state != Store.LOG_DOING && !canResubmit(l, t, store.now())) {
            return BackendServer.app(301, "该任务当前不能提交", false);
        }
        String text = r.get("text");
        if (t.commitType != 3 && !t.inputNames.isEmpty() && text.split(";", -1).length < t.inputNames.size()) {
            return BackendServer.app(301, "请按要求填写信息", false);
        }
        String pictures = r.get("pictures");
        if (t.commitType != 2 && pictures.isEmpty()) {
            return BackendServer.app(301, "请上传图片！", false);
        }
        store.submit(l, text, pictures);
        return BackendServer.app(200, "提交成功", true);
    }

    /** userId, taskId, logId -> AllBean. A task in progress ends and its place returns. */
    static Object giveUp(Store store, BackendServer.Req r) {
        Store.TaskLog l = store.log(r.getInt("logId", 0));
        if (l == null || l.userId != r.getInt("userId", 0)) {
            return BackendServer.app(404, "任务记录不存在", false);
        }
        if (l.state != Store.LOG_DOING) {
            return BackendServer.app(301, "该任务不在进行中", false);
        }
        store.giveUp(l);
        return BackendServer.app(200, "已放弃任务", true);
    }

    /** Old API. userId, taskId (reward is the app's figure; the task's price is paid) -> the trial's reward, once. */
    static Object sendReward(Store store, BackendServer.Req r) {
        Store.User u = store.user(r.getInt("userId", 0));
        if (u == null) {
            return BackendServer.result(0, "请先登录", null);
        }
        Store.TaskLog l = store.latestLog(u.id, r.getInt("taskId", 0));
        if (l == null) {
            return BackendServer.result(0, "请先领取任务", null);
        }
        if (l.state == Store.LOG_REWARDED || l.state == Store.LOG_KEEP) {
            return BackendServer.result(0, "奖励已领取，不能重复领取", null);
        }
        if (l.state != Store.LOG_DOING) {
            return BackendServer.result(0, "该任务不能领取奖励", null);
        }
        store.reward(l);
        Store.Task t = store.task(l.taskId);
        return BackendServer.result(1, "领取成功，" + BackendServer.money(t.price) + "元已存入余额", null);
    }

    /** Signed; logId, taskId -> LingjBean. The retention reward of a 留存 log when due; the next is due a day on. */
    static Object keepReward(Store store, BackendServer.Req r) {
        if (!Sign.check(r.params)) {
            return BackendServer.app(403, "签名错误", null);
        }
        Store.TaskLog l = store.log(r.getInt("logId", 0));
        if (l == null || l.taskId != r.getInt("taskId", 0)) {
            return BackendServer.app(404, "任务记录不存在", null);
        }
        Store.Task t = store.task(l.taskId);
        if (l.state != Store.LOG_KEEP || t.keepReward.signum() == 0) {
            return BackendServer.app(301, "该任务没有留存奖励", null);
        }
        if (l.keepTime > store.now()) {
            return BackendServer.app(301, "留存奖励" + time(l.keepTime) + "后才能领取", null);
        }
        l.keepTime += Store.DAY;
        store.credit(l.userId, t.keepReward, "留存奖励：" + t.name);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("status", true);
        return BackendServer.app(200, "领取成功", d);
    }
}
