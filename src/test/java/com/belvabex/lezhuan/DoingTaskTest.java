/*
 * Drives the task screens under Robolectric against the in-process Store that Backend.start
 * returns, and checks both what the app shows (toasts, started intents, dialogs, texts) and what
 * the Store recorded (logs, taken counts, balances, uploaded files). Each test gets a fresh
 * signed-in user from setUp. setUp also snapshots every task's taken count, and tearDown writes
 * those counts back. The usual flow is to take a task, either in the Store or through a detail
 * screen, and open TaskOngoingActivity with taskId, logId and ing extras. The test then waits with
 * Backend.idleUntil for the asynchronous replies before it acts and asserts.
 */
package com.belvabex.lezhuan;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.lezhuan.adapter.ShowPhotoAdapter;
import com.belvabex.lezhuan.adapter.TaskDetailLiuAdapter;
import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.dialog.TaskListCancelTaskDialog;
import com.belvabex.lezhuan.service.MyAppService;
import com.belvabex.lezhuan.service.ServiceOnging;
import com.belvabex.lezhuan.ui.my.TaskFinshActivity;
import com.belvabex.lezhuan.ui.my.TaskOngoingActivity;
import com.belvabex.lezhuan.ui.my.TeskCheckActivity;
import com.belvabex.lezhuan.ui.my.TeskCheckAgoActivity;
import com.belvabex.lezhuan.ui.tasks.GaoETaskDetailActivity;
import com.belvabex.lezhuan.ui.tasks.QuickTaskDetailActivity;
import com.belvabex.lezhuan.utils.ApiUtils;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.view.NoScrollGridView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.PickerActivity;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

import server.Sign;
import server.Store;

import static com.belvabex.lezhuan.Backend.click;
import static com.belvabex.lezhuan.Backend.find;
import static com.belvabex.lezhuan.Backend.signIn;
import static com.belvabex.lezhuan.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Doing a task: taking it, its steps, proof, review, rewards and giving up, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DoingTaskTest {
    /**
     * Static, so it keeps counting across the fresh instance JUnit makes for each test, and each
     * test signs up a different phone number.
     */
    private static int users;
    private Store store;
    private Context context;
    private Store.User user;
    /**
     * Each task's taken count as it stood before the test, used both to restore it afterwards and
     * as the base for the plus-one and back-to-start checks.
     */
    private final Map<Store.Task, Integer> taken = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        store = Backend.start();
        context = RuntimeEnvironment.getApplication();
        // The counter is zero-padded to four digits: the first test gets "1370000" + "0001" =
        // "13700000001", the second "13700000002". The password goes to the Store as Sign.md5 of
        // "123456".
        user = store.addUser("1370000" + String.format("%04d", ++users), Sign.md5("123456"), "做任务的人");
        for (Store.Task t : store.tasks()) {
            taken.put(t, t.taken);
        }
        SafePreference.save(context, "First", false);
        // Signs the app in as this user, so the screens' requests act on this user's logs and
        // balance, which the assertions read back from the Store.
        signIn(user);
        // Camera and storage are granted up front, so picking a screenshot goes straight to the
        // picker without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The tasks' places as other tests expect them. */
    @After
    public void tearDown() {
        // Puts back the counts that taking a task raised and giving up lowered.
        for (Map.Entry<Store.Task, Integer> e : taken.entrySet()) {
            e.getKey().taken = e.getValue();
        }
    }

    /**
     * Linear search by exact name, returning the first match. An unknown name fails the test with
     * an AssertionError that carries the name.
     */
    private Store.Task task(String name) {
        for (Store.Task t : store.tasks()) {
            if (t.name.equals(name)) {
                return t;
            }
        }
        throw new AssertionError(name);
    }

    /** The list row that shows the text. */
    private static View row(ViewGroup list, String text) {
        // Looks only at the list's direct children, so only rows already laid out can be found;
        // callers must measure and lay out the list first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    /** The first text the task asks for. */
    private static EditText input(Activity a) {
        // Finds the field tagged "key0" anywhere under the content root. It returns null until the
        // task's fields are built, which the modification test relies on while it waits.
        return (EditText) a.findViewById(android.R.id.content).findViewWithTag("key0");
    }

    private static <T extends Activity> T open(Class<T> c, Intent extras) {
        // setup() takes the activity through create, start and resume, so a returned screen has
        // already sent its first requests.
        return Robolectric.buildActivity(c, extras).setup().get();
    }

    /** The task in progress, started the way the detail screens and the task records start it. */
    private TaskOngoingActivity ongoing(Store.TaskLog log) throws Exception {
        Intent i = new Intent().putExtra("taskId", log.taskId).putExtra("logId", log.id).putExtra("ing", 1);
        TaskOngoingActivity a = open(TaskOngoingActivity.class, i);
        // The "剩余时间" prefix appears once the log's details have loaded and the countdown has
        // started, so callers get a screen that is ready to use.
        assertTrue(Backend.idleUntil(() -> text(a, R.id.tv_surplus_time).startsWith("剩余时间")));
        return a;
    }

    @Test
    public void takingATaskFromTheHomeListOpensItInProgress() throws Exception {
        Store.Task t = task("理财通开户");
        MainFragmentActivity home = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        assertTrue(Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 9));
        // The list is laid out 40000 px tall, so all the rows (at least 9) become children and
        // row() can reach the one it needs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 40000);
        click(row(list, "理财通开户"));
        // getNextStartedActivity consumes the intent, so each started screen is read once.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(GaoETaskDetailActivity.class.getName(), detail.getComponent().getClassName());

        GaoETaskDetailActivity a = open(GaoETaskDetailActivity.class, detail);
        assertTrue(Backend.idleUntil(() -> text(a, R.id.tv_name).equals("理财通开户")));
        assertEquals("8.00", text(a, R.id.tv_money));
        click(a.findViewById(R.id.submit_tv));
        // Waits with peek, which leaves the intent in place for getNextStartedActivity below.
        assertTrue(Backend.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));

        Store.TaskLog log = store.ongoingLog(user.id);
        assertEquals(t.id, log.taskId);
        // Taking the task through the detail screen raises the task's taken count by exactly one.
        assertEquals(taken.get(t) + 1, t.taken);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The app keeps the running task and log ids in preferences; the list's give-up dialog
        // later reads them from there.
        assertEquals(t.id, (int) SafePreference.getInteger(context, "ING_TASKID"));
        assertEquals(log.id, (int) SafePreference.getInteger(context, "ING_LOGID"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TaskOngoingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(log.id, next.getIntExtra("logId", 0));
        assertEquals(1, next.getIntExtra("ing", 0));
    }

    @Test
    public void proofIsUploadedSubmittedAndReviewed() throws Exception {
        Store.Task t = task("理财通开户");
        TaskOngoingActivity a = ongoing(store.take(user.id, t.id));
        input(a).setText("13700001111");

        // the screenshot step's add cell opens the album; the picked picture is compressed and uploaded
        ListAdapter steps = ((ListView) a.findViewById(R.id.mylist)).getAdapter();
        // The screenshot step is the last step row, and the last cell of its grid is the add cell
        // that opens the album.
        int row = steps.getCount() - 1;
        View rowView = steps.getView(row, null, (ViewGroup) a.findViewById(R.id.mylist));
        NoScrollGridView grid = rowView.findViewById(R.id.gridview);
        int cell = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
        // Runs the posted click work so the picker start can be read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        File shot = new File(context.getCacheDir(), "shot.jpg");
        Files.write(shot.toPath(), "screenshot of the account".getBytes(StandardCharsets.UTF_8));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(shot.getPath());
        // Returns a picker result with one path, as EasyPhotos does. This sets off compression and
        // upload of that file.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(EasyPhotos.RESULT_PATHS, paths));
        List<String> pics = ((TaskDetailLiuAdapter) steps).getItem(row).getPic();
        // The step's picture list is watched live: its last entry turns from the local path into
        // an http URL once the upload has answered.
        assertTrue(Backend.idleUntil(() -> pics.get(pics.size() - 1).startsWith("http")));

        // submit, confirm, and the log waits for review with the text and the picture
        click(a.findViewById(R.id.anim_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Submitting first asks for confirmation; only the confirm dialog's sure button sends the
        // proof.
        click(confirm.findViewById(R.id.tv_sure));
        assertTrue(Backend.idleUntil(a::isFinishing));
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        Store.TaskLog log = store.latestLog(user.id, t.id);
        assertEquals(Store.LOG_REVIEW, log.state);
        assertEquals("13700001111", log.text);
        String url = pics.get(pics.size() - 1);
        assertEquals(url, log.pictures);
        // The Store keeps the upload under the name after "name=" (5 characters skipped), for
        // example ".../file?name=abc.jpg" gives "abc.jpg", so the bytes written above can be
        // compared.
        File kept = new File(store.uploadDir, url.substring(url.indexOf("name=") + 5));
        assertEquals("screenshot of the account", new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8));

        // the review passes and the price reaches the balance
        BigDecimal before = user.balance;
        // Approval pays the task's price exactly once and moves the log from review to rewarded.
        assertTrue(store.approve(log.id));
        assertEquals(before.add(t.price), user.balance);
        assertEquals(Store.LOG_REWARDED, log.state);
    }

    @Test
    public void aQuickTaskIsTakenWhenNoOtherTaskIsInProgress() throws Exception {
        // Another task already running for this user makes the first attempt below fail.
        Store.TaskLog running = store.take(user.id, task("借钱花注册认证").id);
        Store.Task t = task("快读小说");
        Intent fromList = new Intent().putExtra("taskId", t.id).putExtra("logId", 0).putExtra("ing", 0);
        QuickTaskDetailActivity a = open(QuickTaskDetailActivity.class, fromList);
        assertTrue(Backend.idleUntil(() -> text(a, R.id.tv_name).equals("快读小说")));
        assertEquals("+0.80元", text(a, R.id.tv_money));

        click(a.findViewById(R.id.submit_tv));
        // The refusal toasts and creates no log for the quick task.
        assertTrue(Backend.idleUntil(() -> "您有进行中的任务，请先完成或放弃".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(store.latestLog(user.id, t.id));

        // Once the running task is given up in the Store, the same button succeeds without
        // reopening the screen.
        store.giveUp(running);
        click(a.findViewById(R.id.submit_tv));
        assertTrue(Backend.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
        Store.TaskLog log = store.ongoingLog(user.id);
        assertEquals(t.id, log.taskId);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TaskOngoingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(log.id, next.getIntExtra("logId", 0));
        // The detail screen closes itself after opening the task in progress.
        assertTrue(a.isFinishing());
    }

    @Test
    public void inProgressShowsTheTimeLeftTheStepsTheLinkAndCopiesTheComment() throws Exception {
        Store.Task t = task("应用商店好评");
        TaskOngoingActivity a = ongoing(store.take(user.id, t.id));
        String left = text(a, R.id.tv_surplus_time);
        // Right after taking, the time left must show 01 or 02 hours, with minutes and seconds
        // each within 00–59; the failure message is the text itself.
        assertTrue(left, left.matches("剩余时间：0[12]:[0-5]\\d:[0-5]\\d"));
        // A change in the text proves the countdown ticks on its own.
        assertTrue(Backend.idleUntil(() -> !text(a, R.id.tv_surplus_time).equals(left)));

        assertEquals("在应用商店找到应用", text(a, R.id.tv_descindex));
        ListAdapter steps = ((ListView) a.findViewById(R.id.mylist)).getAdapter();
        // This task has two step rows; the first one's content is checked.
        assertEquals(2, steps.getCount());
        assertEquals("写下五星好评", ((TaskDetailLiuAdapter) steps).getItem(0).getContent());

        click(a.findViewById(R.id.btn_link));
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link button opens the task's URL with ACTION_VIEW.
        assertEquals("https://store.example/app/haoping", link.getDataString());

        assertEquals(t.comment, text(a, R.id.tv_commint));
        click(a.findViewById(R.id.pinglun_tv));
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping copy puts exactly the task's comment text on the clipboard.
        assertEquals(t.comment, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheTaskInProgressStopsItsCountdown() throws Exception {
        Store.TaskLog log = store.take(user.id, task("应用商店好评").id);
        Intent i = new Intent().putExtra("taskId", log.taskId).putExtra("logId", log.id).putExtra("ing", 1);
        ActivityController<TaskOngoingActivity> screen = Robolectric.buildActivity(TaskOngoingActivity.class, i).setup();
        TaskOngoingActivity a = screen.get();
        assertTrue(Backend.idleUntil(() -> text(a, R.id.tv_surplus_time).startsWith("剩余时间")));
        // After destroy, 1.5 s of idling must not change the text, which shows the countdown is
        // not left running after the screen is gone.
        screen.pause().stop().destroy();
        String left = text(a, R.id.tv_surplus_time);
        Backend.idleFor(1500);
        assertEquals(left, text(a, R.id.tv_surplus_time));
    }

    @Test
    public void theDownloadedAppGoesToTheInstaller() throws Exception {
        // Mounted external storage lets the download be written under getExternalFilesDir.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Store.Task t = task("快读小说");
        TaskOngoingActivity a = ongoing(store.take(user.id, t.id));
        AnimDownloadProgressButton download = a.findViewById(R.id.anim_btnonging);
        assertEquals(View.VISIBLE, download.getVisibility());
        assertEquals("下载应用", download.getText().toString());

        click(download);
        // The install intent is started only after the download finishes, hence the wait.
        assertTrue(Backend.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over through the app's FileProvider authority, not a file URI.
        assertEquals("com.belvabex.lezhuan.fileprovider", install.getData().getAuthority());
        assertEquals("安装中", download.getText().toString());
        // The downloaded file must be the zip the Store served, with package.txt as its first
        // entry.
        try (ZipInputStream apk = new ZipInputStream(new FileInputStream(new File(a.getExternalFilesDir(null), "download/2")))) {
            assertEquals("package.txt", apk.getNextEntry().getName());
        }
    }

    @Test
    public void aTrialIsRewardedOnceAfterPlaying() throws Exception {
        Store.Task t = task("天天消消乐");
        Store.TaskLog log = store.take(user.id, t.id);
        // The task's app must exist with a launcher activity, or the play button has nothing to
        // launch.
        install(t.packageName);
        // Allowing overlays and binding MyAppService to this instance lets the screen attach to
        // the service that counts play time.
        ShadowSettings.setCanDrawOverlays(true);
        MyAppService counter = Robolectric.buildService(MyAppService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, MyAppService.class), counter.onBind(null));
        long now = System.currentTimeMillis();
        UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // Usage stats spanning from 1 s before now to 10 minutes after make the task's app show as
        // used during the trial.
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(t.packageName).setFirstTimeStamp(now - 1000).setLastTimeStamp(now + 600000).build());
        ApiUtils.TARGET_PACKGAGE_TIME = 178;   // almost the whole trial played already

        TaskOngoingActivity a = ongoing(log);
        AnimDownloadProgressButton button = a.findViewById(R.id.anim_btnonging);
        click(button);
        Intent play = shadowOf(a).getNextStartedActivity();
        // The first tap launches the installed app itself.
        assertEquals(t.packageName, play.getComponent().getPackageName());
        // Once enough play time is counted, the same button turns into the claim button.
        assertTrue(Backend.idleUntil(() -> button.getText().toString().equals("领取奖励")));

        BigDecimal before = user.balance;
        click(button);
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.content_tv) != null));
        // The claim dialog quotes the amount, and the balance rises by the task's price.
        assertEquals("领取成功，1.00元已存入余额", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_tv)).getText().toString());
        assertEquals(before.add(t.price), user.balance);
        // A paid trial enters the keep state, which is what the retention reward later builds on.
        assertEquals(Store.LOG_KEEP, log.state);

        click(button);
        // A second claim is refused and the balance stays unchanged.
        assertTrue(Backend.idleUntil(() -> "奖励已领取，不能重复领取".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before.add(t.price), user.balance);
    }

    @Test
    public void submittingNeedsTheTextsAndAScreenshot() throws Exception {
        SafePreference.save(context, "isChecked", true);   // "don't ask again" ticked before
        Store.Task t = task("理财通开户");
        Store.TaskLog log = store.take(user.id, t.id);
        TaskOngoingActivity a = ongoing(log);

        click(a.findViewById(R.id.anim_btn));
        // An empty required text is caught on the screen with a toast, before any upload check.
        assertEquals("请按要求填写信息", ShadowToast.getTextOfLatestToast());

        input(a).setText("13700001111");
        click(a.findViewById(R.id.anim_btn));
        // With the text filled in but no picture, the submission is refused; the log stays in
        // progress and the screen stays open.
        assertTrue(Backend.idleUntil(() -> "请上传图片！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(Store.LOG_DOING, log.state);
        assertFalse(a.isFinishing());
    }

    @Test
    public void underReviewShowsTheCountdownAndThePicturesAndAllowsOneModification() throws Exception {
        Store.Task t = task("理财通开户");
        Store.TaskLog log = store.take(user.id, t.id);
        // Putting the log into review in the Store with a text and a picture URL sets up what the
        // records screen shows.
        store.submit(log, "13700002222", AppConfig.BASE_URLQUICKTwo + "/app/earnLog/file?name=shot.jpg");
        // audit "2" is the value the records list passes for a log under review.
        Intent fromRecords = new Intent().putExtra("taskId", t.id).putExtra("logId", log.id).putExtra("audit", "2").putExtra("ing", 0);
        TeskCheckAgoActivity a = open(TeskCheckAgoActivity.class, fromRecords);
        assertTrue(Backend.idleUntil(() -> text(a, R.id.btn_lingqu).equals("任务修改")));
        // The review deadline is shown as a countdown of just under a day: 0 days, 23 hours, and
        // minutes in the fifties.
        assertTrue(text(a, R.id.tv_states), text(a, R.id.tv_states).matches("0天23小时5\\d分钟\\d+秒内完成审核"));
        ListAdapter pictures = ((ListView) a.findViewById(R.id.mylist2)).getAdapter();
        assertTrue(pictures instanceof ShowPhotoAdapter);
        // The first picture row is exactly the URL stored on the log.
        assertEquals(log.pictures, pictures.getItem(0));

        click(a.findViewById(R.id.btn_lingqu));
        Intent modify = shadowOf(a).getNextStartedActivity();
        assertEquals(TeskCheckActivity.class.getName(), modify.getComponent().getClassName());
        TeskCheckActivity c = open(TeskCheckActivity.class, modify);
        // Waits until the modification screen has filled its first field with the earlier text.
        assertTrue(Backend.idleUntil(() -> input(c) != null && input(c).getText().toString().equals("13700002222")));
        input(c).setText("13700003333");
        click(c.findViewById(R.id.btn_lingqu));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // The confirmed modification replaces the log's text and keeps it in review.
        assertTrue(Backend.idleUntil(c::isFinishing));
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("13700003333", log.text);
        assertEquals(Store.LOG_REVIEW, log.state);

        TeskCheckAgoActivity again = open(TeskCheckAgoActivity.class, fromRecords);
        // After one modification, reopening shows "待审核" with the button disabled, so a second
        // change is not offered.
        assertTrue(Backend.idleUntil(() -> text(again, R.id.btn_lingqu).equals("待审核")));
        assertFalse(again.findViewById(R.id.btn_lingqu).isEnabled());
    }

    @Test
    public void aRejectedTaskShowsTheReasonAndCanBeModified() throws Exception {
        Store.Task t = task("短视频点赞");
        Store.TaskLog log = store.take(user.id, t.id);
        store.submit(log, "", AppConfig.BASE_URLQUICKTwo + "/app/earnLog/file?name=shot.jpg");
        // reject returns true and stores the reason, which the screen shows under the state.
        assertTrue(store.reject(log.id, "截图不清晰"));
        // audit "4" with these extras matches how the records list opens a rejected log.
        Intent fromRecords = new Intent().putExtra("audit", "4").putExtra("pkname", t.name).putExtra("taskId", t.id)
                .putExtra("logId", log.id).putExtra("keepId", 0).putExtra("time", "").putExtra("ing", 0);
        TeskCheckAgoActivity a = open(TeskCheckAgoActivity.class, fromRecords);
        assertTrue(Backend.idleUntil(() -> text(a, R.id.btn_lingqu).equals("任务修改")));
        assertEquals("已驳回", text(a, R.id.tv_state));
        assertEquals("截图不清晰", text(a, R.id.tv_states));
    }

    @Test
    public void aRewardedTaskWithAKeepRewardPaysItOnTheDaysItIsDueWithTheAppInstalled() throws Exception {
        Store.Task t = task("天天消消乐");
        Store.TaskLog log = store.take(user.id, t.id);
        store.reward(log);
        assertEquals(Store.LOG_KEEP, log.state);
        // Rewarding puts the next retention payment one Store.DAY after the finish time.
        long due = log.finishTime + Store.DAY;
        assertEquals(due, log.keepTime);
        log.keepTime = due = store.now();   // a day later
        BigDecimal before = user.balance;
        // as the retention list opens its row
        Intent fromList = new Intent().putExtra("audit", "8").putExtra("pkname", t.name).putExtra("taskId", t.id)
                .putExtra("logId", log.id).putExtra("keepId", log.id + "")
                .putExtra("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(due)));
        TaskFinshActivity a = open(TaskFinshActivity.class, fromList);
        // The screen states both the paid reward and the retention reward that is pending.
        assertTrue(Backend.idleUntil(() -> text(a, R.id.tv_states).startsWith("奖励1.00元已发放，留存奖励0.30元可于")));

        click(a.findViewById(R.id.btn_link));
        // The retention reward is refused while the task's app is missing.
        assertEquals("APP尚未安装", ShadowToast.getTextOfLatestToast());

        install(t.packageName);
        click(a.findViewById(R.id.btn_link));
        // With the app installed, claiming pays keepReward once, closes the screen and moves the
        // due time on by one day.
        assertTrue(Backend.idleUntil(a::isFinishing));
        assertEquals(before.add(t.keepReward), user.balance);
        assertEquals(due + Store.DAY, log.keepTime);

        // the next one opens a day on
        TaskFinshActivity b = open(TaskFinshActivity.class, fromList);
        assertTrue(Backend.idleUntil(() -> !text(b, R.id.tv_states).isEmpty()));
        click(b.findViewById(R.id.btn_link));
        assertTrue(Backend.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("后才能领取")));
        assertEquals(before.add(t.keepReward), user.balance);
    }

    @Test
    public void givingUpEndsTheTaskTakesDownTheStepsHelperAndReturnsThePlace() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // Binding ServiceOnging to this instance lets the test see the floating helper it adds to
        // the WindowManager.
        ServiceOnging helper = Robolectric.buildService(ServiceOnging.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, ServiceOnging.class), helper.onBind(null));
        Store.Task t = task("关注公众号");
        GaoETaskDetailActivity detail = open(GaoETaskDetailActivity.class, new Intent().putExtra("taskId", t.id).putExtra("logId", 0).putExtra("ing", 0));
        assertTrue(Backend.idleUntil(() -> text(detail, R.id.tv_name).equals("关注公众号")));
        click(detail.findViewById(R.id.submit_tv));
        assertTrue(Backend.idleUntil(detail::isFinishing));
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Taking the task shows the helper with the task's name.
        assertNotNull(overlay(wm, "关注公众号"));

        TaskOngoingActivity a = open(TaskOngoingActivity.class, shadowOf(detail).getNextStartedActivity());
        assertTrue(Backend.idleUntil(() -> text(a, R.id.tv_surplus_time).startsWith("剩余时间")));
        Store.TaskLog log = store.ongoingLog(user.id);
        assertEquals(taken.get(t) + 1, t.taken);
        click(a.findViewById(R.id.reback));
        // The give-up dialog's confirm button ends the log, returns the task's place and removes
        // the helper.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(Backend.idleUntil(a::isFinishing));
        assertEquals(Store.LOG_GIVEN_UP, log.state);
        assertEquals((int) taken.get(t), t.taken);
        assertNull(overlay(wm, "关注公众号"));
    }

    @Test
    public void theListsGiveUpDialogEndsTheRunningTask() throws Exception {
        Store.Task t = task("视频会员首充");
        Store.TaskLog log = store.take(user.id, t.id);
        SafePreference.save(context, "ING_TASKID", t.id);
        SafePreference.save(context, "ING_LOGID", log.id);
        // A plain Activity is enough to host the list's give-up dialog.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Backend.Recorder result = new Backend.Recorder();
        // The ids are read back from preferences and passed as strings, as the task list does.
        TaskListCancelTaskDialog dialog = new TaskListCancelTaskDialog(host, SafePreference.getInteger(context, "ING_TASKID") + "",
                SafePreference.getInteger(context, "ING_LOGID") + "", result);
        dialog.init();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The dialog reports success through the Recorder with what == 1.
        assertEquals(1, result.await().what);
        assertEquals(Store.LOG_GIVEN_UP, log.state);
        assertEquals((int) taken.get(t), t.taken);
    }

    /** The floating steps helper showing the task, or null. */
    private static View overlay(WindowManager wm, String task) {
        // Searches every view added through the WindowManager, matching the helper by the text of
        // its tv_paiming field.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            View name = v.findViewById(R.id.tv_paiming);
            if (name instanceof TextView && task.contentEquals(((TextView) name).getText())) {
                return v;
            }
        }
        return null;
    }

    /** The task's app on the phone, with a launcher screen. */
    private void install(String pkg) {
        // Registers the package, then a MainActivity with a MAIN/LAUNCHER filter, so launching the
        // app and checking that it is installed both find it.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
    }
}
