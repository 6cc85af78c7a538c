/*
 * Robolectric tests that drive MainFragmentActivity against the Store backend returned by
 * Backend.start, which tests change directly to set up server state. Each test either opens the
 * screen through Backend.launch with a user id (empty means signed out) or builds it itself after
 * seeding SafePreference. Results are read through Robolectric shadows: the resource id behind a
 * tab icon, the class of the next started activity, and the latest dialog or toast. Balance checks
 * read the Store's own user and log records. Tests that clear a user's signedIn flag set it back
 * before they return.
 */
package com.belvabex.lezhuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.ui.my.BindmobileActivity;
import com.belvabex.lezhuan.ui.my.BindphoneActivity;
import com.belvabex.lezhuan.ui.my.KefuActivity;
import com.belvabex.lezhuan.ui.my.MoreSettingActivity;
import com.belvabex.lezhuan.ui.my.NewPopActivity;
import com.belvabex.lezhuan.ui.my.RenWuJiLuActivity;
import com.belvabex.lezhuan.ui.my.ShouZhiMingXiActivity;
import com.belvabex.lezhuan.ui.my.TiXianActivity2;
import com.belvabex.lezhuan.ui.my.WebViewActivity;
import com.belvabex.lezhuan.ui.tasks.TaskListActivity;
import com.belvabex.lezhuan.utils.SafePreference;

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
import java.util.List;

import server.Store;

import static com.belvabex.lezhuan.Backend.click;
import static com.belvabex.lezhuan.Backend.find;
import static com.belvabex.lezhuan.Backend.launch;
import static com.belvabex.lezhuan.Backend.my;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start screen, launched as the manifest declares it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentActivityTest {
    private Store store;
    private Context context;

    @Before
    public void setUp() throws Exception {
        store = Backend.start();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Reads the resource id the icon's drawable was inflated from, so tabs are compared against
     * R.drawable ids rather than bitmaps; the view must be an ImageView or the cast throws.
     */
    private static int shownRes(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Looks for the newbie-task button by its two-line label; tests take a null result to mean the
     * button is not on screen.
     */
    private static View floatButton(Activity a) {
        return find(a.findViewById(android.R.id.content), "新手\n任务");
    }

    /**
     * Pops one intent from the shadow's queue, so each call consumes exactly one started activity.
     * Returns null when nothing was started or when the intent has no component; otherwise returns
     * the target class loaded by name.
     */
    private Class<?> started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : (i.getComponent() == null ? null : classOf(i));
    }

    private static Class<?> classOf(Intent i) {
        try {
            // A class name the test JVM cannot load becomes an AssertionError, so it is reported
            // as a failed test.
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstStartClearsOldDataOnce() throws Exception {
        // The UID is saved but the "First" flag is not, so setup takes the first-start path and
        // wipes the UID before marking the flag false.
        SafePreference.save(context, "UID", "1001");
        Robolectric.buildActivity(MainFragmentActivity.class).setup();
        assertEquals("", SafePreference.getStr(context, "UID"));
        assertFalse(SafePreference.getBooleanFirst(context, "First"));
    }

    @Test
    public void tabsSwitchByTapAndSwipeAndLightTheirIcon() throws Exception {
        MainFragmentActivity a = launch("");
        assertEquals(R.drawable.zhiwei_xuanzhong, shownRes(a, R.id.message_image));
        assertNotNull(floatButton(a));

        // A tap moves the pager to page 1. The tapped tab takes its _xuanzhong icon and the home
        // tab goes back to its plain icon.
        click(a.findViewById(R.id.news_layout));
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(R.drawable.tongzhi_xuanzhong, shownRes(a, R.id.news_image));
        assertEquals(R.drawable.zhiwei, shownRes(a, R.id.message_image));
        // The floating button exists only while page 0 is showing.
        assertNull(floatButton(a));

        // Setting the page directly, as a swipe would, still swaps the icons, so the page-change
        // path updates them and not only the tab click handlers.
        a.viewPager.setCurrentItem(2);
        assertEquals(R.drawable.wode_xuanzhong, shownRes(a, R.id.setting_image));
        assertEquals(R.drawable.tongzhi, shownRes(a, R.id.news_image));
        assertNull(floatButton(a));

        a.viewPager.setCurrentItem(0);
        assertEquals(R.drawable.zhiwei_xuanzhong, shownRes(a, R.id.message_image));
        assertNotNull(floatButton(a));
    }

    @Test
    public void homeTabShowsAndCreditsTheOfflineRewardOnce() throws Exception {
        // the invited friend 1002 is rewarded for an 8.00 task: a tenth of it accrues to 1001
        Store.User master = store.user(1001);
        BigDecimal before = master.balance;
        // Worked number: an 8.00 task rewarded to the invited user 1002 puts 8.00 × 0.1 = 0.80
        // into the inviter 1001's pending share.
        store.reward(store.take(1002, 4));
        MainFragmentActivity a = launch("1001");
        click(a.findViewById(R.id.message_layout));
        // The reward dialog appears only after an asynchronous request, so the test waits for it
        // instead of checking right after the click.
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("0.80", ((TextView) d.findViewById(R.id.tv_price)).getText().toString());
        d.dismiss();
        // compareTo is used instead of equals because BigDecimal.equals also compares scale, and
        // it would treat 0.8 and 0.80 as different.
        assertEquals(0, before.add(new BigDecimal("0.80")).compareTo(master.balance));
        List<Store.BalanceLog> log = store.balanceLogs(1001);
        assertEquals("好友任务分成", log.get(log.size() - 1).title);

        // The shadow's latest dialog is cleared first. Only then does a null after a second tap
        // and a 500 ms wait show that the reward is not offered again.
        ShadowDialog.reset();
        click(a.findViewById(R.id.message_layout));
        Backend.idleFor(500);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeListShowsTheTasksAndMoreOpensTheTaskList() throws Exception {
        MainFragmentActivity a = launch("");
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertTrue(Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // Without a measure and layout pass the RecyclerView creates no child views, and
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View first = list.getChildAt(0);
        assertEquals("天天消消乐", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        click(first.findViewById(R.id.headtv_more));
        assertEquals(TaskListActivity.class, started(a));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainFragmentActivity a = launch("");
        // The first back press only shows the hint toast and records the time. The screen stays
        // open.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // System.exit would end the test JVM, so this manager turns the exit into a
        // SecurityException that carries its status. checkPermission is overridden to allow
        // everything else, including putting the previous manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reaching this line means the second press did not call exit.
            throw new AssertionError("no exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The exception left onKeyDown at the exit call, so a finishing activity shows that finish
        // was called no later than exit.
        assertTrue(a.isFinishing());
    }

    @Test
    public void myTabShowsTheSignedInUsersPanel() throws Exception {
        MainFragmentActivity a = launch("1001");
        click(a.findViewById(R.id.setting_layout));
        // These values come from the Store's record for user 1001. ll_login is hidden because a
        // user is signed in.
        assertEquals("乐赚用户", ((TextView) my(a, R.id.tv_name)).getText().toString());
        assertEquals("12.50", ((TextView) my(a, R.id.tv_money)).getText().toString());
        assertEquals("1200", ((TextView) my(a, R.id.tv_jindou)).getText().toString());
        assertEquals(View.GONE, my(a, R.id.ll_login).getVisibility());
        // the banner shows the store's banners and opens their page
        ViewPager pager = (ViewPager) ((ViewGroup) my(a, R.id.banner)).getChildAt(0);
        assertTrue(Backend.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        click(pager.getChildAt(0));
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(AppConfig.SERVER + "/web/h5/signRule.html", page.getStringExtra("url"));
    }

    @Test
    public void signedOutSessionLeadsToSignIn() throws Exception {
        // The Store now answers this user's session as ended. Launching must then clear the saved
        // UID, start BindmobileActivity and finish the home screen.
        store.user(1002).signedIn = false;
        MainFragmentActivity a = launch("1002");
        assertEquals("", SafePreference.getStr(context, "UID"));
        assertEquals(BindmobileActivity.class, started(a));
        assertTrue(a.isFinishing());
        store.user(1002).signedIn = true;
    }

    @Test
    public void aSessionEndingAfterTheHomeScreenClosedStillSignsOut() throws Exception {
        // With "First" already false, the first-start wipe is skipped and the saved UID stays.
        SafePreference.save(context, "First", false);
        SafePreference.save(context, "UID", "1002");
        ActivityController<MainFragmentActivity> home = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        // A non-empty "points" value shows that the My panel's first request has finished, so the
        // session change below affects only the next request.
        assertTrue(Backend.idleUntil(() -> !SafePreference.getStr(context, "points").isEmpty()));
        store.user(1002).signedIn = false;
        // the My tab asks for the panel again on resuming; the answer comes after the screen closed
        home.pause().resume().pause().stop().destroy();
        // The late reply still clears the UID, but the destroyed screen starts no sign-in
        // activity.
        assertTrue(Backend.idleUntil(() -> SafePreference.getStr(context, "UID").isEmpty()));
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        store.user(1002).signedIn = true;
    }

    @Test
    public void eachRowOfMyTabOpensItsScreen() throws Exception {
        MainFragmentActivity a = launch("1001");
        // rows and screens are parallel arrays matched by index. Each click must start exactly one
        // activity, because started() consumes one intent per call.
        int[] rows = {R.id.ll_collection, R.id.ll_my_punch_card, R.id.ll_more, R.id.ll_invite_kefu, R.id.ll_invite_swhz,
                R.id.ll_invite_company, R.id.ll_invite_sq, R.id.tv_jindou, R.id.tv_duihuan, R.id.tv_tixian, R.id.ll_my_jianli, R.id.tv_money};
        Class<?>[] screens = {RenWuJiLuActivity.class, ShouZhiMingXiActivity.class, MoreSettingActivity.class, KefuActivity.class, KefuActivity.class,
                WebViewActivity.class, WebViewActivity.class, WebViewActivity.class, WebViewActivity.class, WebViewActivity.class, BindphoneActivity.class, TiXianActivity2.class};
        for (int i = 0; i < rows.length; i++) {
            click(my(a, rows[i]));
            assertEquals(screens[i], started(a));
        }
        click(my(a, R.id.im_que));
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signedOutRowsLeadToSignIn() throws Exception {
        MainFragmentActivity a = launch("");
        // Signed out, each of these four entries starts the sign-in screen instead of its own.
        for (int id : new int[] {R.id.ll_login, R.id.ll_collection, R.id.tv_money, R.id.ll_more}) {
            click(my(a, id));
            assertEquals(BindmobileActivity.class, started(a));
        }
    }

    @Test
    public void floatingButtonOpensTheNewbieTasks() throws Exception {
        MainFragmentActivity a = launch("");
        click(floatButton(a));
        assertEquals(NewPopActivity.class, started(a));
    }
}
