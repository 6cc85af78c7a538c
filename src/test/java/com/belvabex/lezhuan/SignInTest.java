/*
 * Robolectric tests of the newbie task screen, the daily sign-in screen and the invitation screen,
 * driven against the store that Backend.start returns. Each test makes its own users and signs the
 * last one in on the device. Helpers open the screens as the app does: newPop waits for its list,
 * signIn clicks the newbie sign-in row and builds QiandaoInfoActivity from the Intent that row
 * started, and comeBack cycles the lifecycle so the screen loads again. The tests change the store
 * directly (video views, rewarded logs, past sign-ins, real names, game tokens) and then check
 * both the screen text and the store. Most checks after a click poll with Backend.idleUntil, since
 * replies arrive asynchronously.
 */
package com.belvabex.lezhuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.ui.chuanshanjia.GameActivity;
import com.belvabex.lezhuan.ui.my.BindphoneActivity;
import com.belvabex.lezhuan.ui.my.NewPopActivity;
import com.belvabex.lezhuan.ui.my.QiandaoInfoActivity;
import com.belvabex.lezhuan.ui.my.WebViewActivity;
import com.belvabex.lezhuan.ui.tasks.AllTasklistActivity;
import com.belvabex.lezhuan.ui.tasks.GaoETaskDetailActivity;
import com.belvabex.lezhuan.ui.tasks.QuickTaskDetailActivity;
import com.belvabex.lezhuan.ui.tasks.TaskListActivity;
import com.belvabex.lezhuan.ui.tasks.YaoQingHaoYouActivity;
import com.belvabex.lezhuan.utils.SafePreference;
import com.bytedance.sdk.openadsdk.TTAdNative;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import server.Store;

import static com.belvabex.lezhuan.Backend.click;
import static com.belvabex.lezhuan.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily sign-in, newbie tasks and invitations, from the newbie task screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Static, so it keeps growing across the tests in one JVM and phones and names stay distinct;
     * user() bumps it once for the phone and user(tel) again for the name, so from 0 the first
     * user gets phone 13700000001 and name suffix 2.
     */
    private static int nextTel = 0;
    private Store store;
    private Context context;

    @Before
    public void setUp() throws Exception {
        store = Backend.start();
        context = RuntimeEnvironment.getApplication();
        SafePreference.save(context, "First", false);
    }

    @After
    public void tearDown() {
        // signInRefusals turns ad fill off; restoring it here keeps that from reaching later
        // tests, even when a test fails midway.
        TTAdNative.setFillForTest(true);
    }

    /** A new user of its own, signed in on this device. */
    private Store.User user(String tel) {
        Store.User u = store.addUser(tel, "", "用户" + (++nextTel));
        // From here on the screens act as this user; a later signIn call switches the device to
        // another user.
        Backend.signIn(u);
        return u;
    }

    private Store.User user() {
        // Locale.US keeps the digits ASCII whatever the default locale, and %04d pads, so counters
        // up to 9999 give eleven-digit numbers such as 13700009999.
        return user("1370000" + String.format(Locale.US, "%04d", ++nextTel));
    }

    /** Tasks rewarded today, as the sign-in counts them. */
    private void finishTasksToday(Store.User u, int n) {
        for (int i = 0; i < n; i++) {
            // One log per task id 1..n; n=3 gives the 3/5 that progressShowsTheDaysVideosAndTasks
            // expects.
            Store.TaskLog l = store.addLog(u.id, 1 + i);
            l.state = Store.LOG_REWARDED;
            // finishTime comes from the store's own clock, which puts the log on the store's
            // today.
            l.finishTime = store.now();
        }
    }

    /**
     * Date offset days from the device clock, formatted yyyy-MM-dd as the store's video and
     * sign-in calls take it. Calendar rolls over months and years, so on the first of a month
     * day(-1) is the last day of the month before.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private Intent started(Activity a) {
        // Removes the Intent it returns, so each call consumes one start; a second call with no
        // new start returns null.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String className(Intent i) {
        // Only for explicit Intents: an implicit one has no component, and this throws
        // NullPointerException.
        return i.getComponent().getClassName();
    }

    /** The newbie task screen, started as the home's floating button starts it, with its list loaded. */
    private NewPopActivity newPop() throws Exception {
        NewPopActivity a = Robolectric.buildActivity(NewPopActivity.class).setup().get();
        // Waits until the sign-in row's price is filled in, taken as the sign that the list reply
        // has been applied.
        assertTrue(Backend.idleUntil(() -> !text(a, R.id.tv_price_qd).isEmpty()));
        return a;
    }

    /** The sign-in screen, opened from the newbie tasks' sign-in row, with its progress loaded. */
    private ActivityController<QiandaoInfoActivity> signIn() throws Exception {
        NewPopActivity pop = newPop();
        click(pop.findViewById(R.id.go_qiandao));
        Intent i = started(pop);
        assertEquals(QiandaoInfoActivity.class.getName(), className(i));
        // Built from the very Intent the row started, so the screen gets the same extras as in the
        // app.
        ActivityController<QiandaoInfoActivity> c = Robolectric.buildActivity(QiandaoInfoActivity.class, i).setup();
        // tv_one holds the video progress text once the progress reply has been applied.
        assertTrue(Backend.idleUntil(() -> text(c.get(), R.id.tv_one).startsWith("视频观看任务")));
        return c;
    }

    /** Back on the screen after another one covered it (the video's screen, a task). */
    private static void comeBack(ActivityController<QiandaoInfoActivity> c) {
        // Pause and stop, then restart through resume, as when returning from another screen; the
        // screen loads its progress again, which is how store changes made meanwhile show up.
        c.pause().stop().restart().start().resume();
    }

    // ---- newbie tasks

    @Test
    public void eachNewbieTaskLeadsWhereItsCodeSendsIt() throws Exception {
        // An empty phone number: the rows that need a bound phone lead to BindphoneActivity, and a
        // toast asks to bind one.
        user("");
        NewPopActivity a = newPop();
        assertEquals("0.20", text(a, R.id.tv_price_qd));
        assertEquals("去完成", text(a, R.id.go_userInfo));

        // rows and screens are parallel arrays; the click on each row must start the screen at the
        // same index.
        int[] rows = {R.id.go_about, R.id.go_userInfo, R.id.go_quick, R.id.go_gao, R.id.go_yaoqing, R.id.go_tixian,
                R.id.go_yaoqingjihuo, R.id.go_youxi, R.id.go_xiaoshuo, R.id.go_ljwcshi};
        Class<?>[] screens = {WebViewActivity.class, BindphoneActivity.class, AllTasklistActivity.class, AllTasklistActivity.class,
                YaoQingHaoYouActivity.class, BindphoneActivity.class, YaoQingHaoYouActivity.class, GameActivity.class,
                WebViewActivity.class, TaskListActivity.class};
        // Kept so the extras can be checked after the loop.
        Intent[] sent = new Intent[rows.length];
        for (int i = 0; i < rows.length; i++) {
            click(a.findViewById(rows[i]));
            // Read right after each click, so each Intent is matched to its own row.
            sent[i] = started(a);
            assertEquals(screens[i].getName(), className(sent[i]));
        }
        assertEquals(AppConfig.aboutklsk, sent[0].getStringExtra("url"));
        assertEquals("1", sent[0].getStringExtra("newPop"));
        // go_quick and go_gao both open AllTasklistActivity and are told apart by the audit extra,
        // 1 and 2.
        assertEquals(1, sent[2].getIntExtra("audit", 0));
        assertEquals(2, sent[3].getIntExtra("audit", 0));
        // The latest toast after the loop comes from a row that needs a bound phone, since this
        // user has none.
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.go_jue));
        // This row starts an implicit view Intent, so its data URI is checked instead of
        // className.
        assertTrue(started(a).getDataString().contains("act=fast_reg"));

        click(a.findViewById(R.id.go_txyaoqing));
        // These two rows open dialogs rather than screens; each dialog is recognised by an input
        // field of its own.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.et_yqm));
        click(a.findViewById(R.id.go_smrz));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ed_idcard));
    }

    @Test
    public void realNameCheckThenItsRewardIsPaid() throws Exception {
        Store.User u = user();
        NewPopActivity a = newPop();
        click(a.findViewById(R.id.go_smrz));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ed_name)).setText("张三");
        ((EditText) d.findViewById(R.id.ed_idcard)).setText("11010519491231002X");
        // Sends the name and ID number for checking; the reply is awaited below.
        click(d.findViewById(R.id.tv_sure));
        // The check and the payment are two steps: after a passing check the row shows the claim
        // label, and the second click claims.
        assertTrue(Backend.idleUntil(() -> text(a, R.id.go_smrz).equals("待领取")));
        assertEquals("张三", u.realName);

        click(a.findViewById(R.id.go_smrz));
        assertTrue(Backend.idleUntil(() -> text(a, R.id.go_smrz).equals("已完成")));
        assertEquals("领取成功，0.30元已存入余额", ShadowToast.getTextOfLatestToast());
        // BigDecimal.equals compares scale too, so the balance must be held as 0.30, not 0.3.
        assertEquals(new BigDecimal("0.30"), u.balance);
        // Once paid, the row is disabled on this screen.
        assertFalse(a.findViewById(R.id.go_smrz).isEnabled());
    }

    // ---- daily sign-in

    @Test
    public void progressShowsTheDaysVideosAndTasks() throws Exception {
        Store.User u = user();
        // Three rewarded tasks and no video views, so the screen shows 0/2 videos, 3/5 tasks and a
        // button that refuses to sign in.
        finishTasksToday(u, 3);
        QiandaoInfoActivity a = signIn().get();
        assertEquals("视频观看任务(0/2)", text(a, R.id.tv_one));
        assertEquals("当天完成游戏，秒审，截图类任务即可解锁（3/5)", text(a, R.id.tv_two));
        assertEquals("已完成", text(a, R.id.tv_video_five));
        assertEquals("不满足条件，继续做任务", text(a, R.id.tv_qiandao));
    }

    @Test
    public void watchingTheRewardVideoCountsTowardsTheSignIn() throws Exception {
        Store.User u = user();
        ActivityController<QiandaoInfoActivity> c = signIn();
        click(c.get().findViewById(R.id.im_video_one));
        // Waits on the store, not the screen: the screen shows the new count only after comeBack.
        assertTrue(Backend.idleUntil(() -> store.videoViews(u.id, day(0)) == 1));
        comeBack(c);
        // After coming back the reload shows the one recorded view as 1/2.
        assertTrue(Backend.idleUntil(() -> text(c.get(), R.id.tv_one).equals("视频观看任务(1/2)")));
        assertEquals("已完成", text(c.get(), R.id.tv_video_one));
    }

    @Test
    public void signInCreditsTheStreakReward() throws Exception {
        Store.User u = user();
        // Two views and five rewarded tasks meet both limits (2/2 and 5/5), so the button offers
        // to sign in.
        store.addVideoView(u.id, day(0));
        store.addVideoView(u.id, day(0));
        finishTasksToday(u, 5);
        QiandaoInfoActivity a = signIn().get();
        assertEquals("点击完成签到", text(a, R.id.tv_qiandao));
        // signed in yesterday too (after the newbie row opened the screen: once signed, it offers the claim)
        store.addSignIn(u.id, day(-1), new BigDecimal("0.10"));

        click(a.findViewById(R.id.tv_qiandao));
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_gonew) != null));
        // With yesterday's 0.10 sign-in in the store this is a second day running, and the dialog
        // shows a reward of 0.2, credited to the balance as 0.20.
        assertEquals("0.2元", text(ShadowDialog.getLatestDialog(), R.id.tv_price));
        assertEquals(new BigDecimal("0.20"), u.balance);
        assertTrue(Backend.idleUntil(() -> text(a, R.id.tv_qiandao).equals("签到已经完成")));

        // The dialog's button starts the main screen and finishes the sign-in screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_gonew));
        assertEquals(MainFragmentActivity.class.getName(), className(started(a)));
        assertTrue(a.isFinishing());
    }

    @Test
    public void bannerShowsTheCarouselAndOpensItsPage() throws Exception {
        user();
        QiandaoInfoActivity a = signIn().get();
        // The banner's first child is taken to be its ViewPager; the cast fails if the banner's
        // layout changes.
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
        // Waits for the adapter with the carousel's two items.
        assertTrue(Backend.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        // A click on the first page opens the sign-in rules page in a web screen.
        click(pager.getChildAt(0));
        assertEquals(AppConfig.SERVER + "/web/h5/signRule.html", started(a).getStringExtra("url"));
    }

    /** The draw dialog of a sign-in slot, tapped on one list's button until that list has arrived and shows a task. */
    private Dialog drawDialog(QiandaoInfoActivity a, int listButton, boolean quick) throws Exception {
        // im_video_three opens the draw dialog of a sign-in slot.
        click(a.findViewById(R.id.im_video_three));
        Dialog d = ShadowDialog.getLatestDialog();
        // Clicks the list button on every poll, because early clicks can land before that list has
        // arrived. Polling stops once the quick-review section is visible with a task name whose
        // store type is demo exactly when a quick task is wanted.
        assertTrue(Backend.idleUntil(() -> {
            click(d.findViewById(listButton));
            String name = text(d, R.id.tv_name);
            return d.findViewById(R.id.ra_miaoshen).getVisibility() == View.VISIBLE && !name.isEmpty()
                    && task(name).type.equals("demo") == quick;
        }));
        return d;
    }

    /**
     * Throws if the dialog shows a name that no task in the store has.
     */
    private Store.Task task(String name) {
        for (Store.Task t : store.tasks()) {
            if (t.name.equals(name)) {
                return t;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void drawnQuickTaskIsTakenAndOpened() throws Exception {
        Store.User u = user();
        QiandaoInfoActivity a = signIn().get();
        Dialog d = drawDialog(a, R.id.bt_miao, true);
        Store.Task t = task(text(d, R.id.tv_name));

        // The detail screen starts only after the server's reply, so the test peeks until an
        // Intent is there, then consumes it.
        click(d.findViewById(R.id.btn_lingqu));
        assertTrue(Backend.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent i = started(a);
        assertEquals(QuickTaskDetailActivity.class.getName(), className(i));
        assertEquals(t.id, i.getIntExtra("taskId", 0));
        // The Intent's log id is the user's ongoing log in the store, and that log's task is the
        // drawn one.
        assertEquals(store.ongoingLog(u.id).id, i.getIntExtra("logId", 0));
        assertEquals(t.id, store.ongoingLog(u.id).taskId);
    }

    @Test
    public void drawnHighValueTaskIsTakenAndOpened() throws Exception {
        Store.User u = user();
        QiandaoInfoActivity a = signIn().get();
        Dialog d = drawDialog(a, R.id.bt_gaoe, false);
        Store.Task t = task(text(d, R.id.tv_name));

        click(d.findViewById(R.id.btn_lingqu));
        assertTrue(Backend.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent i = started(a);
        assertEquals(GaoETaskDetailActivity.class.getName(), className(i));
        assertEquals(t.id, i.getIntExtra("taskId", 0));
        assertEquals(t.id, store.ongoingLog(u.id).taskId);
        // Taking a high-value task also shows this toast.
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawnGameShowsItsLevelsAndOpensItsPage() throws Exception {
        user();
        // Every seeded game gets the token, so whichever game the draw offers carries it into the
        // page URL.
        for (Store.Game g : store.games()) {
            g.token = "taojin";   // the draw offers the games of the partner platform
        }
        QiandaoInfoActivity a = signIn().get();
        click(a.findViewById(R.id.im_video_four));
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog may show something else first; each poll that finds the game section hidden
        // taps next for a new draw, until a game with a name is shown.
        assertTrue(Backend.idleUntil(() -> {
            if (d.findViewById(R.id.ll_youxi).getVisibility() == View.VISIBLE) {
                return !text(d, R.id.tv_name_new).isEmpty();
            }
            click(d.findViewById(R.id.btn_next));
            return false;
        }));
        Store.Game game = null;
        // Matched by the shown name; with a duplicate name the last match would be kept.
        for (Store.Game g : store.games()) {
            if (g.name.equals(text(d, R.id.tv_name_new))) {
                game = g;
            }
        }
        assertNotNull(game);
        // The drawn game's levels list holds two rows.
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.recycler_viewyouxi)).getAdapter().getItemCount());

        click(d.findViewById(R.id.btn_lingqu));
        Intent i = started(a);
        assertEquals(WebViewActivity.class.getName(), className(i));
        assertTrue(i.getStringExtra("url").contains("/h5/gameInfo2?"));
        // gameType=2 and the token set above must follow right after the game id in this order.
        assertTrue(i.getStringExtra("url").contains("gameId=" + game.id + "&gameType=2&token=taojin"));
    }

    // ---- invitations

    /** Enters a code in the newbie screen's red-packet dialog. */
    private void redeem(NewPopActivity a, String code) {
        // Opens the red-packet dialog afresh on each call, so every redeem fills in the newest
        // dialog.
        click(a.findViewById(R.id.go_txyaoqing));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_yqm)).setText(code);
        // Does not wait for the reply; callers poll for its outcome.
        click(d.findViewById(R.id.im_lingqu));
    }

    @Test
    public void inviteCodePaysBothAndTheInviterSeesTheFriend() throws Exception {
        Store.User master = user();
        Store.User friend = user();
        NewPopActivity a = newPop();
        // The friend, signed in last, redeems the master's code on its own newbie screen.
        redeem(a, master.inviteCode);
        assertTrue(Backend.idleUntil(() -> text(a, R.id.go_txyaoqing).equals("已完成")));
        assertEquals(master.id, friend.masterId);
        // The friend and the master are each paid 0.50.
        assertEquals(new BigDecimal("0.50"), friend.balance);
        assertEquals(new BigDecimal("0.50"), master.balance);

        // Switches the device to the master, so the next newbie screen shows the master's rows.
        Backend.signIn(master);
        NewPopActivity b = newPop();
        assertEquals("待领取", text(b, R.id.go_yaoqing));
        click(b.findViewById(R.id.go_yaoqingjihuo));
        // Built from the Intent the activation row started.
        YaoQingHaoYouActivity y = Robolectric.buildActivity(YaoQingHaoYouActivity.class, started(b)).setup().get();
        ListView list = y.findViewById(R.id.lv_friend);
        // Waits for both the friend list and the totals, which can arrive separately.
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getCount() == 1 && text(y, R.id.tv_friend_total).length() > 0));
        assertEquals("已邀请好友：1人", text(y, R.id.tv_friend_total));
        assertEquals("好友贡献收益：0.50元", text(y, R.id.tv_friend_money));
        assertEquals(master.inviteCode, text(y, R.id.tv_invite_code));
        // getView with no recycled view builds row 0 straight from the adapter.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(friend.name, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("未激活", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
    }

    // ---- refusals

    @Test
    public void signInRefusals() throws Exception {
        // no ad to show
        TTAdNative.setFillForTest(false);
        // One view and four tasks already recorded, one short of each limit.
        Store.User u = user();
        store.addVideoView(u.id, day(0));
        finishTasksToday(u, 4);
        ActivityController<QiandaoInfoActivity> c = signIn();
        // With ad fill off the tap shows only a toast, and the store still holds one view.
        click(c.get().findViewById(R.id.im_video_two));
        assertEquals("ad not available", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store.videoViews(u.id, day(0)));

        // the day's tasks not done: at 4 of 5 the screen offers more tasks and sends no sign-in
        store.addVideoView(u.id, day(0));
        // A second view is added to the store; the reload after comeBack shows 2/2, but the tasks
        // stay at 4/5.
        comeBack(c);
        assertTrue(Backend.idleUntil(() -> text(c.get(), R.id.tv_one).equals("视频观看任务(2/2)")));
        click(c.get().findViewById(R.id.tv_qiandao));
        // Instead of signing in, the button opens a dialog with the high-value list button,
        // offering more tasks.
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bt_gaoe) != null));
        // Gives a stray sign-in request time to reach the store before checking that none was
        // recorded.
        Backend.idleFor(300);
        assertTrue(store.signIns(u.id).isEmpty());

        // a second sign-in the same day, from a screen opened before the first
        finishTasksToday(u, 1);
        // Both screens load before any sign-in, with five tasks now done, so both offer to sign
        // in.
        QiandaoInfoActivity first = signIn().get();
        QiandaoInfoActivity second = signIn().get();
        click(first.findViewById(R.id.tv_qiandao));
        // Waits for the store and the first screen both to show the sign-in.
        assertTrue(Backend.idleUntil(() -> store.signIns(u.id).size() == 1 && text(first, R.id.tv_qiandao).equals("签到已经完成")));
        click(second.findViewById(R.id.tv_qiandao));
        // The second screen still offers sign-in; the server refuses it with this toast.
        assertTrue(Backend.idleUntil(() -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, store.signIns(u.id).size());
        // The single sign-in, with no earlier day in the store, paid 0.10, against 0.2 for the
        // second day running in signInCreditsTheStreakReward.
        assertEquals(new BigDecimal("0.10"), u.balance);
    }

    @Test
    public void newbieAndInviteRefusals() throws Exception {
        // master is made first; u, made last, is the user signed in on the device.
        Store.User master = user();
        Store.User u = user();

        // a wrong ID number
        NewPopActivity a = newPop();
        click(a.findViewById(R.id.go_smrz));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ed_name)).setText("李四");
        ((EditText) d.findViewById(R.id.ed_idcard)).setText("12345");
        click(d.findViewById(R.id.tv_sure));
        // The badly formed ID number is refused and the row keeps its to-do label.
        assertTrue(Backend.idleUntil(() -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("去完成", text(a, R.id.go_smrz));

        // a reward is paid once, even from a screen that still offers it
        u.realName = "李四";
        // With the real name set in the store both screens load the reward as ready to claim
        // before either claims it.
        NewPopActivity first = newPop();
        NewPopActivity second = newPop();
        click(first.findViewById(R.id.go_smrz));
        assertTrue(Backend.idleUntil(() -> text(first, R.id.go_smrz).equals("已完成")));
        // The second screen still offers the reward; the server refuses the second claim.
        click(second.findViewById(R.id.go_smrz));
        assertTrue(Backend.idleUntil(() -> "奖励已经领取过了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(new BigDecimal("0.30"), u.balance);

        // an unknown code, one's own code, then a second code after one was redeemed
        redeem(a, "999999999");
        assertTrue(Backend.idleUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast())));
        redeem(a, u.inviteCode);
        assertTrue(Backend.idleUntil(() -> "不能填写自己的邀请码".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("去完成", text(a, R.id.go_txyaoqing));
        // A masterId of 0 means no inviter is recorded.
        assertEquals(0, u.masterId);

        redeem(a, master.inviteCode);
        assertTrue(Backend.idleUntil(() -> u.masterId == master.id));
        // Making other signs it in, so u is signed in again before the invitation screen starts.
        Store.User other = user();
        Backend.signIn(u);
        YaoQingHaoYouActivity y = Robolectric.buildActivity(YaoQingHaoYouActivity.class).setup().get();
        ((EditText) y.findViewById(R.id.et_yqm)).setText(other.inviteCode);
        click(y.findViewById(R.id.tv_submit_yqm));
        // The invitation screen's own code entry is refused too, since u already has an inviter.
        assertTrue(Backend.idleUntil(() -> "已经填写过邀请码了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(master.id, u.masterId);
        // 0.30 from the real-name reward plus 0.50 from the redeemed code; the refused codes added
        // nothing.
        assertEquals(new BigDecimal("0.80"), u.balance);
    }
}
