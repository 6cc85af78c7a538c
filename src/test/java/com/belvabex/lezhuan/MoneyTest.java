/*
 * Robolectric tests for withdrawing through TiXianActivity2, the ShouZhiMingXiActivity balance log
 * and the RenWuJiLuActivity task records, all against the Store backend. Each test makes its own
 * user with user(), which gives it a fresh phone number from a static counter. It then signs that
 * user in with signIn, which also saves the preferences the My tab would cache, and opens a screen
 * directly or from MainFragmentActivity. Verification codes are taken from what the backend prints
 * to System.out while fillIn runs. Assertions cover toasts, dialogs and started intents, and also
 * the Store's balance, balance log, stored code and task logs.
 */
package com.belvabex.lezhuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.lezhuan.ui.my.RenWuJiLuActivity;
import com.belvabex.lezhuan.ui.my.ShouZhiMingXiActivity;
import com.belvabex.lezhuan.ui.my.TaskFinshActivity;
import com.belvabex.lezhuan.ui.my.TaskOngoingActivity;
import com.belvabex.lezhuan.ui.my.TeskCheckAgoActivity;
import com.belvabex.lezhuan.ui.my.TiXianActivity2;
import com.belvabex.lezhuan.ui.my.WebViewActivity;
import com.belvabex.lezhuan.ui.tasks.QuickTaskDetailActivity;
import com.belvabex.lezhuan.utils.SafePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Sign;
import server.Store;

import static com.belvabex.lezhuan.Backend.click;
import static com.belvabex.lezhuan.Backend.launch;
import static com.belvabex.lezhuan.Backend.my;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawing, the balance log and the task records, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    /**
     * Counter for unique phone suffixes, formatted as four digits: 0 gives 13700000000, 1 gives
     * 13700000001.
     */
    private static int nextTel = 0;
    private Store store;
    private Context context;

    @Before
    public void setUp() throws Exception {
        store = Backend.start();
        context = RuntimeEnvironment.getApplication();
        // With "First" false, MainFragmentActivity skips its first-start wipe, which would
        // otherwise erase the UID that signIn saves.
        SafePreference.save(context, "First", false);
    }

    /** A user of their own, phone bound and real name on file, with this balance earned. */
    private Store.User user(String balance) {
        Store.User u = store.addUser("1370000" + String.format("%04d", nextTel++), Sign.md5("123456"), "提现用户");
        u.realName = "张三";
        // Only a positive amount is credited. user("0") starts with an empty balance log, and
        // user("30.00") starts with exactly one entry, which the log-size checks in
        // withdrawalRefusals rely on.
        if (new BigDecimal(balance).signum() > 0) {
            store.credit(u.id, new BigDecimal(balance), "任务奖励");
        }
        return u;
    }

    /** Signed in, with the cached balance and bound phone that the "My" tab saves. */
    private void signIn(Store.User u) {
        Backend.signIn(u);
        // The withdraw screen checks amounts against this cached balance, not the Store's live
        // one. withdrawalRefusals uses that gap.
        SafePreference.save(context, "points", u.balance.toPlainString());
        SafePreference.save(context, "zfbBind", true);
        SafePreference.save(context, "tixianshoujihao", u.tel);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean toasted(String text) {
        // Only the latest toast is compared, so a toast shown before it cannot satisfy the check.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static Intent started(Activity a, Class<?> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Fails on a missing intent as well as on a wrong target class.
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The withdraw screen as MyFragment starts it, once the account message is shown. */
    private TiXianActivity2 openWithdraw(Intent intent) throws Exception {
        TiXianActivity2 a = Robolectric.buildActivity(TiXianActivity2.class, intent).setup().get();
        // Waits for the tip from the account request so that later clicks do not race the screen's
        // own loading.
        assertTrue(Backend.idleUntil(() -> text(a.getWindow().getDecorView(), R.id.tv_tip).equals(store.withdrawTip)));
        return a;
    }

    private TiXianActivity2 openWithdraw() throws Exception {
        return openWithdraw(new Intent(context, TiXianActivity2.class));
    }

    /** Account and name typed, a code asked for; returns the code the stand-in printed for the bound phone. */
    private String fillIn(TiXianActivity2 a, Store.User u) throws Exception {
        type(a.getWindow().getDecorView(), R.id.ed_tel, "zhangsan@example.com");
        type(a.getWindow().getDecorView(), R.id.fullname_et, "张三");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // An auto-flushing UTF-8 stream captures the printed SMS line while confirm is clicked.
        // The finally block restores the real System.out even if the toast never arrives.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            click(a.findViewById(R.id.tv_confirm));
            assertTrue(Backend.idleUntil(() -> toasted("验证码已发送")));
        } finally {
            System.setOut(out);
        }
        // Takes the six digits printed for this user's phone number. Codes printed for other
        // numbers do not match.
        Matcher m = Pattern.compile("\\[SMS\\] " + u.tel + " 验证码: (\\d{6})").matcher(printed.toString("UTF-8"));
        assertTrue(m.find());
        return m.group(1);
    }

    private List<Store.BalanceLog> log(Store.User u) {
        return store.balanceLogs(u.id);
    }

    @Test
    public void withdrawFromTheMyTabTakesTheAmountOnceAndLogsIt() throws Exception {
        Store.User u = user("30.00");
        MainFragmentActivity main = launch(String.valueOf(u.id));
        // zfbBind is saved by the main screen's own load, and the withdraw entry depends on it.
        assertTrue(Backend.idleUntil(() -> SafePreference.getBoolean(context, "zfbBind")));
        click(main.findViewById(R.id.setting_layout));
        click(my(main, R.id.tv_money));
        TiXianActivity2 a = openWithdraw(started(main, TiXianActivity2.class));

        // Worked number: the balance goes from 30.00 to 10.00 and the log records 20, so this
        // button asks for 20.
        click(a.findViewById(R.id.bt_ten));
        type(a.getWindow().getDecorView(), R.id.et_code, fillIn(a, u));
        click(a.findViewById(R.id.tv_sure));
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog reminder = ShadowDialog.getLatestDialog();
        // The success reminder dialog must have its checkbox ticked before confirming. The result
        // is withdrawTips being false on the Store user.
        assertEquals("提现申请已提交，预计1-3个工作日到账", text(reminder.getWindow().getDecorView(), R.id.tv_titletwo));
        ((CheckBox) reminder.findViewById(R.id.cb_tip)).setChecked(true);
        click(reminder.findViewById(R.id.tv_sure));
        assertTrue(Backend.idleUntil(a::isFinishing));
        started(a, MainFragmentActivity.class);

        // BigDecimal.equals compares scale, so the balance must be exactly "10.00" and the logged
        // amount exactly "20".
        assertEquals(new BigDecimal("10.00"), u.balance);
        Store.BalanceLog w = log(u).get(log(u).size() - 1);
        assertEquals(2, w.type);
        assertEquals(new BigDecimal("20"), w.amount);
        assertEquals("zhangsan@example.com", w.account);
        assertEquals("张三", w.payee);
        assertFalse(u.withdrawTips);
        // A successful withdrawal removes the stored code, so it cannot be used twice.
        assertNull(store.smsCode(u.tel));
    }

    @Test
    public void withdrawalRefusals() throws Exception {
        Store.User u = user("30.00");
        signIn(u);

        // The screen's own checks show their message and send nothing.
        TiXianActivity2 a = openWithdraw();
        View root = a.getWindow().getDecorView();
        // With a 30.00 balance, this amount is refused on the screen before any request is sent.
        click(a.findViewById(R.id.bt_five));
        assertTrue(toasted("您的余额不足50元"));
        // The empty-field checks run in a fixed order of account, name, then code. Each press
        // reports only the first empty field.
        click(a.findViewById(R.id.tv_sure));
        assertTrue(toasted("账号不能为空"));
        type(root, R.id.ed_tel, "zhangsan@example.com");
        click(a.findViewById(R.id.tv_sure));
        assertTrue(toasted("姓名不能为空"));
        type(root, R.id.fullname_et, "张三");
        click(a.findViewById(R.id.tv_sure));
        assertTrue(toasted("验证码不能为空"));
        // After a short wait the log still holds only the opening credit, which shows that none of
        // the refused presses reached the Store.
        Backend.idleFor(200);
        assertEquals(1, log(u).size());

        // A wrong code is refused by the stand-in.
        String code = fillIn(a, u);
        // Picks a six-digit value that is sure to differ from the real code.
        type(root, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        click(a.findViewById(R.id.tv_sure));
        assertTrue(Backend.idleUntil(() -> toasted("验证码错误")));

        // More than the balance: the balance went down after the screen cached it.
        store.credit(u.id, new BigDecimal("-15"), "支付宝提现");
        TiXianActivity2 b = openWithdraw();
        type(b.getWindow().getDecorView(), R.id.ed_tel, "zhangsan@example.com");
        type(b.getWindow().getDecorView(), R.id.fullname_et, "张三");
        // Reusing the earlier code reaches the balance refusal rather than a code error, so the
        // code stayed valid after the wrong attempt.
        type(b.getWindow().getDecorView(), R.id.et_code, code);
        click(b.findViewById(R.id.tv_sure));
        assertTrue(Backend.idleUntil(() -> toasted("余额不足")));

        assertEquals(new BigDecimal("15.00"), u.balance);
        assertEquals(2, log(u).size());
        // A refused request leaves the account field editable.
        assertTrue(b.findViewById(R.id.ed_tel).isEnabled());
    }

    @Test
    public void missingRealNameOpensTheRealNameDialog() throws Exception {
        Store.User u = user("30.00");
        // An empty real name makes the Store refuse the withdrawal and open the real-name dialog,
        // even with a correct code.
        u.realName = "";
        signIn(u);
        TiXianActivity2 a = openWithdraw();
        type(a.getWindow().getDecorView(), R.id.et_code, fillIn(a, u));
        click(a.findViewById(R.id.tv_sure));
        assertTrue(Backend.idleUntil(() -> toasted("请先完成实名认证")));

        Dialog d = ShadowDialog.getLatestDialog();
        View form = d.getWindow().getDecorView();
        type(form, R.id.ed_name, "张三");
        click(d.findViewById(R.id.tv_sure));
        // An empty ID number is refused immediately on the screen, with no wait. The malformed
        // number below is refused only after a request.
        assertTrue(toasted("身份证不能为空"));
        type(form, R.id.ed_idcard, "12345");
        click(d.findViewById(R.id.tv_sure));
        assertTrue(Backend.idleUntil(() -> toasted("身份证号格式不正确")));
        assertTrue(d.isShowing());
        type(form, R.id.ed_idcard, "11010519491231002X");
        click(d.findViewById(R.id.tv_sure));
        assertTrue(Backend.idleUntil(() -> toasted("认证成功")));

        // A successful check closes the dialog, stores the name and caches REALNAME as "1". The
        // balance is unchanged because no withdrawal was made.
        assertFalse(d.isShowing());
        assertEquals("张三", u.realName);
        assertEquals("1", SafePreference.getStr(context, "REALNAME"));
        assertEquals(new BigDecimal("30.00"), u.balance);
    }

    @Test
    public void balanceLogShowsIncomeAndWithdrawalsPaged() throws Exception {
        Store.User u = user("0");
        // Credits 1 to 12 go in oldest first. The list shows the newest first, so row 0 holds the
        // twelfth credit, +12.00.
        for (int i = 1; i <= 12; i++) {
            store.credit(u.id, new BigDecimal(i), "任务奖励" + i);
        }
        store.withdraw(u.id, new BigDecimal("20"), "zhangsan@example.com", "张三");
        signIn(u);
        ShouZhiMingXiActivity a = Robolectric.buildActivity(ShouZhiMingXiActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The first page holds ten of the twelve income rows. The withdrawal is not among them.
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getItemCount() == 10));
        assertEquals("任务奖励12", text(row(list, 0), R.id.tv_name));
        assertEquals("+12.00", text(row(list, 0), R.id.tv_money));

        View refresh = a.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // Dragging upward from y 600 to y 200 pulls the list up to load the next page, which adds
        // the two oldest credits.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 200, 0));
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getItemCount() == 12));
        assertEquals("任务奖励1", text(row(list, 11), R.id.tv_name));

        // This tab lists only withdrawals. Its single row shows the amount as negative, names the
        // payee followed by the account, and shows the ll_tixian block.
        click(a.findViewById(R.id.tab_nofriend));
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1));
        View w = row(list, 0);
        assertEquals("-20.00", text(w, R.id.tv_money));
        assertEquals("张三  zhangsan@example.com", text(w, R.id.tv_name));
        assertEquals(View.VISIBLE, w.findViewById(R.id.ll_tixian).getVisibility());
    }

    private static View row(RecyclerView list, int position) {
        // An exact 1080×20000 size lets every row be laid out, so findViewByPosition finds rows
        // far down the list. It is measured again on each call because the adapter's contents
        // change between calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void taskRecordsRouteEachRowByItsState() throws Exception {
        Store.User u = user("0");
        Store.TaskLog quick = log(u, 1, Store.LOG_DOING);
        Store.TaskLog high = log(u, 4, Store.LOG_DOING);
        Store.TaskLog review = log(u, 7, Store.LOG_REVIEW);
        Store.TaskLog game = log(u, 8, Store.LOG_REVIEW);
        game.token = "tk1";
        Store.TaskLog rewarded = log(u, 2, Store.LOG_REWARDED);
        Store.TaskLog keep = log(u, 3, Store.LOG_KEEP);
        Store.TaskLog rejected = log(u, 5, Store.LOG_REJECTED);
        signIn(u);
        RenWuJiLuActivity a = Robolectric.buildActivity(RenWuJiLuActivity.class).setup().get();
        // The rows live in the first child of the listview container.
        ListView rows = (ListView) ((android.view.ViewGroup) a.findViewById(R.id.listview)).getChildAt(0);

        // All: newest first; a game row opens its page, the others the reviewed-task screen.
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getCount() == 1 + 7));
        Intent i = tap(a, rows, 4, WebViewActivity.class);
        assertTrue(i.getStringExtra("url").contains("/h5/gameInfo2?") && i.getStringExtra("url").contains("token=tk1"));
        i = tap(a, rows, 5, TeskCheckAgoActivity.class);
        assertEquals(review.id, i.getIntExtra("logId", 0));
        assertEquals(review.taskId, i.getIntExtra("taskId", 0));
        assertEquals("2", i.getStringExtra("audit"));
        assertEquals(0, i.getIntExtra("ing", -1));

        // In progress: a quick trial opens its detail, any other task the in-progress screen.
        click(a.findViewById(R.id.tab1_jinxing));
        // The in-progress tab holds only the two LOG_DOING logs, newest first: task 4 at position
        // 1 and task 1 at position 2.
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getCount() == 1 + 2));
        i = tap(a, rows, 1, TaskOngoingActivity.class);
        assertEquals(high.id, i.getIntExtra("logId", 0));
        assertEquals(1, i.getIntExtra("ing", 0));
        i = tap(a, rows, 2, QuickTaskDetailActivity.class);
        assertEquals(quick.taskId, i.getIntExtra("taskId", 0));
        assertEquals("1", i.getStringExtra("type"));

        // Rewarded (with retention): the finished screen, with the keep id as the String it reads.
        click(a.findViewById(R.id.tab1_yifajiang));
        // The rewarded tab holds both LOG_KEEP and LOG_REWARDED logs, with the keep log, the newer
        // one, at position 1.
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getCount() == 1 + 2));
        i = tap(a, rows, 1, TaskFinshActivity.class);
        assertEquals("8", i.getStringExtra("audit"));
        assertEquals(String.valueOf(keep.id), i.getStringExtra("keepId"));
        assertEquals(keep.id, i.getIntExtra("logId", 0));
        assertEquals(rewarded.id, tap(a, rows, 2, TaskFinshActivity.class).getIntExtra("logId", 0));

        // Rejected.
        click(a.findViewById(R.id.tab1_bohui));
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getCount() == 1 + 1));
        i = tap(a, rows, 1, TeskCheckAgoActivity.class);
        assertEquals("4", i.getStringExtra("audit"));
        assertEquals(rejected.id, i.getIntExtra("logId", 0));
    }

    private Store.TaskLog log(Store.User u, int taskId, int state) {
        // Only logs that are not LOG_DOING get a submit time, and only rejected logs also get a
        // finish time.
        Store.TaskLog l = store.addLog(u.id, taskId);
        l.state = state;
        if (state != Store.LOG_DOING) {
            l.submitTime = store.now();
        }
        if (state == Store.LOG_REJECTED) {
            l.finishTime = store.now();
        }
        return l;
    }

    private static Intent tap(Activity a, ListView rows, int position, Class<?> screen) {
        // The row view is built directly from the adapter, and the item click is fired without a
        // touch. Idling the main looper then runs any start that was posted before the intent is
        // checked.
        View row = rows.getAdapter().getView(position, null, rows);
        rows.performItemClick(row, position, rows.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
        return started(a, screen);
    }

}
