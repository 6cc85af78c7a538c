/*
 * Robolectric tests for the task and game browsing screens, run against the seeded backend that
 * Backend.start brings up fresh before each test. A test signs in a new user, builds
 * TaskListActivity or AllTasklistActivity, and then runs the main looper until the lists match
 * what the Store predicts. After that it taps tabs, rows, filters and games, and checks the
 * intents the activity started through its shadow. Expected lists come from the Store through
 * taskNames and gameNames. The helpers lay out RecyclerViews so that their rows exist and can be
 * read, and read pager pages through the pager's adapter.
 */
package com.belvabex.lezhuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.lezhuan.bean.YouxiListBean;
import com.belvabex.lezhuan.ui.allTaskFragment.AllRWFragment;
import com.belvabex.lezhuan.ui.allTaskFragment.GaoFragment;
import com.belvabex.lezhuan.ui.allTaskFragment.LiucunFragment;
import com.belvabex.lezhuan.ui.allTaskFragment.PhotoFragment;
import com.belvabex.lezhuan.ui.allTaskFragment.QuickFragment;
import com.belvabex.lezhuan.ui.allTaskFragment.YouxiFragment;
import com.belvabex.lezhuan.ui.my.BindmobileActivity;
import com.belvabex.lezhuan.ui.my.RenWuJiLuActivity;
import com.belvabex.lezhuan.ui.my.TaskFinshActivity;
import com.belvabex.lezhuan.ui.my.WebViewActivity;
import com.belvabex.lezhuan.ui.tasks.AllTasklistActivity;
import com.belvabex.lezhuan.ui.tasks.GaoETaskDetailActivity;
import com.belvabex.lezhuan.ui.tasks.QuickTaskDetailActivity;
import com.belvabex.lezhuan.ui.tasks.TaskListActivity;
import com.belvabex.lezhuan.ui.tasks.YouxiDetailActivity;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.view.ExpandTabView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import server.Store;

import static com.belvabex.lezhuan.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing tasks and games: the task lists, their filters and pages, the game list. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {
    /**
     * Static and never reset in setUp, so it keeps counting across all tests in the JVM and each
     * signIn gets a phone number no earlier test used.
     */
    private static int users;
    private Store store;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // A new seeded Store each test; tests mutate its tasks, logs and games directly and
        // compute expected values from it.
        store = Backend.start();
        context = RuntimeEnvironment.getApplication();
        // Marks the device as past its first start, as Backend.launch does; Firstalltask is set
        // false the same way.
        SafePreference.save(context, "First", false);
        SafePreference.save(context, "Firstalltask", false);
    }

    /** A new user of its own (so other tests' task logs don't show), signed in on a device with an id. */
    private Store.User signIn() {
        // The counter is zero-padded to four digits: the first call gives "1370000" + "0001" =
        // "13700000001".
        Store.User u = store.addUser("1370000" + String.format("%04d", ++users), "", "浏览用户");
        Backend.signIn(u);
        // A non-null ANDROID_ID keeps task taps from opening the settings guide, which
        // signedOutOrWithoutDeviceIdTapsLeadElsewhere reaches by setting it to null.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + u.id);
        return u;
    }

    private static Intent started(Activity a) {
        // Removes and returns the next queued intent, so each call consumes one start; null when
        // nothing was started, which assertNull relies on.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertStarted(Class<?> screen, Intent i) {
        // The message names the expected screen, so a missing start fails with a readable reason
        // rather than a null dereference on the next line.
        assertNotNull("nothing started, expected " + screen.getSimpleName(), i);
        assertEquals(screen.getName(), i.getComponent().getClassName());
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // The boolean from idleUntil is dropped; after the 10 s limit the assertion that follows
        // reports the failure.
        Backend.idleUntil(done);
    }

    // ---- lists

    private static RecyclerView recycler(Fragment f) {
        // PhotoFragment keeps its list under a different id from the other task pages.
        return f.getView().findViewById(f instanceof PhotoFragment ? R.id.recycler_view_photo : R.id.recycler_view);
    }

    /** The rows of a task list, laid out so that they can be tapped. */
    private static List<View> rows(RecyclerView list) {
        // RecyclerView creates child views only after measure and layout; a 40000 px tall exact
        // size makes every row of the seeded lists a child, not just one screen's worth.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        List<View> out = new ArrayList<>();
        // Children come in layout order, so the list matches the on-screen order of the rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            out.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    private static View row(RecyclerView list, String name) {
        for (View row : rows(list)) {
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row;
            }
        }
        // The failure lists the names that are present, to show what the list held instead.
        throw new AssertionError("no row " + name + " in " + names(list));
    }

    private static void assertNames(List<String> expected, RecyclerView list) throws Exception {
        // The list may still be loading; waiting until it matches and then asserting makes a
        // timeout report the difference.
        await(() -> expected.equals(names(list)));
        assertEquals(expected, names(list));
    }

    private List<String> taskNames(String type, String label) {
        List<String> out = new ArrayList<>();
        for (Store.Task t : store.tasks()) {
            // A null type or label means no filter on that field; a label matches when it is among
            // the task's labels, and the result keeps the Store's order.
            if ((type == null || type.equals(t.type)) && (label == null || t.labels.contains(label))) {
                out.add(t.name);
            }
        }
        return out;
    }

    private static void pick(ListView list, int position) {
        // A row view is built from the adapter and clicked at that position, with the position
        // reused as the id; idling then runs the listener's posted work.
        View v = list.getAdapter().getView(position, null, list);
        list.performItemClick(v, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int position(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Game lists hold YouxiListBean.DataBean items compared by name, while label lists
            // hold plain values compared through String.valueOf.
            String s = item instanceof YouxiListBean.DataBean ? ((YouxiListBean.DataBean) item).getName() : String.valueOf(item);
            if (text.equals(s)) {
                return i;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static List<String> items(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Same conversion as position, so the returned names can be compared directly with
            // gameNames or a literal label list.
            out.add(item instanceof YouxiListBean.DataBean ? ((YouxiListBean.DataBean) item).getName() : String.valueOf(item));
        }
        return out;
    }

    private List<String> gameNames(String label) {
        List<String> out = new ArrayList<>();
        for (Store.Game g : store.games()) {
            // A null label keeps every game; otherwise the label must be equal, and the Store's
            // order is kept.
            if (label == null || label.equals(g.label)) {
                out.add(g.name);
            }
        }
        return out;
    }

    // ---- pagers

    private static Fragment page(android.support.v4.view.ViewPager pager, int i) {
        // The tests then use the returned fragment's view and lists.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private static List<Class<?>> pages(android.support.v4.view.ViewPager pager) {
        List<Class<?>> out = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Classes in pager order, compared against expected page lists to show which pages
            // exist.
            out.add(page(pager, i).getClass());
        }
        return out;
    }

    /** TaskListActivity as the home list's "more" starts it (no extras), once the retention count is in. */
    private TaskListActivity taskList(Intent intent) throws Exception {
        TaskListActivity a = Robolectric.buildActivity(TaskListActivity.class, intent).setup().get();
        // Waits for the first page's view and for its adapter to hold at least one task before the
        // test reads anything.
        await(() -> page(a.viewPager, 0).getView() != null && recycler(page(a.viewPager, 0)).getAdapter().getItemCount() > 0);
        // the retention count was asked for first; its reply may still be on its way
        Backend.idleFor(300);
        return a;
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so the field must be declared on
        // that activity class itself.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** A drag on the refresh layout from one height to another: down pulls to refresh, up loads more. */
    private static void drag(View layout, float fromY, float toY) {
        // One timestamp base; the down event is at t, the moves at t+10 to t+100, and the up at
        // t+120.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Ten equal moves: drag(layout, 100, 1500) gives a step of 140, so moves reach 240, 380,
        // and so on up to 1500.
        float step = (toY - fromY) / 10;
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + step * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- TaskListActivity

    @Test
    public void taskListFromMoreShowsEveryTaskAndTheGames() throws Exception {
        signIn();
        TaskListActivity a = taskList(new Intent());
        // With no extras the task panel shows and the game panel stays hidden; the audit=2 test
        // shows the opposite.
        assertEquals(View.VISIBLE, a.findViewById(R.id.yyll).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.yxll).getVisibility());
        assertEquals(0, a.viewPager.getCurrentItem());
        assertNames(taskNames(null, null), recycler(page(a.viewPager, 0)));

        ListView labels = a.findViewById(R.id.listview);
        ListView games = a.findViewById(R.id.recycler_view_photo);
        await(() -> games.getAdapter().getCount() > 0 && labels.getAdapter().getCount() > 0);
        // The label list is compared exactly, with the all-games label first.
        assertEquals(Arrays.asList("全部", "棋牌", "休闲", "角色"), items(labels));
        assertEquals(gameNames(null), items(games));

        click(a.findViewById(R.id.tv_right));
        Intent records = started(a);
        assertStarted(RenWuJiLuActivity.class, records);
        // The records screen is told, through the jingxing extra, to open with "1".
        assertEquals("1", records.getStringExtra("jingxing"));
    }

    @Test
    public void tabsShowTheirPagesAndTheirTaskTypes() throws Exception {
        Store.User u = signIn();
        // A kept log due now gives the user a retention task, so the retention page is present and
        // the pager has six pages.
        Store.TaskLog keep = store.addLog(u.id, 2);
        keep.state = Store.LOG_KEEP;
        keep.keepTime = store.now();
        TaskListActivity a = taskList(new Intent());
        assertEquals(Arrays.asList(AllRWFragment.class, QuickFragment.class, PhotoFragment.class, GaoFragment.class, YouxiFragment.class, LiucunFragment.class),
                pages(a.viewPager));
        int[] tabs = {R.id.tab_allfriend, R.id.tab_photo, R.id.tab_nofriend, R.id.tab_youxi, R.id.tab_liucun, R.id.tab_all};
        // Tab i must show page shown[i]; the last tab, tab_all, brings the pager back to page 0.
        int[] shown = {1, 2, 3, 4, 5, 0};
        for (int i = 0; i < tabs.length; i++) {
            click(a.findViewById(tabs[i]));
            assertEquals(shown[i], a.viewPager.getCurrentItem());
            assertTrue(a.findViewById(tabs[i]).isActivated());
        }
        assertNames(taskNames("demo", null), recycler(page(a.viewPager, 1)));
        assertNames(taskNames("screen", null), recycler(page(a.viewPager, 2)));
        assertNames(taskNames("high", null), recycler(page(a.viewPager, 3)));

        // a swipe lights the tab of the page it shows
        a.viewPager.setCurrentItem(4);
        assertTrue(a.findViewById(R.id.tab_youxi).isActivated());
        assertFalse(a.findViewById(R.id.tab_all).isActivated());
        a.viewPager.setCurrentItem(0);
        assertTrue(a.findViewById(R.id.tab_all).isActivated());
        assertFalse(a.findViewById(R.id.tab_youxi).isActivated());
    }

    @Test
    public void noRetentionTasksRemovesOnlyTheRetentionPage() throws Exception {
        signIn();
        TaskListActivity a = taskList(new Intent());
        // The user has no kept logs, so the retention tab is hidden and the pager drops to five
        // pages.
        await(() -> a.findViewById(R.id.tab_liucun).getVisibility() == View.GONE);
        assertEquals(View.GONE, a.findViewById(R.id.tab_liucun).getVisibility());
        assertEquals(Arrays.asList(AllRWFragment.class, QuickFragment.class, PhotoFragment.class, GaoFragment.class, YouxiFragment.class),
                pages(a.viewPager));
        click(a.findViewById(R.id.tab_youxi));
        // Checked by page class, so the game tab must still land on the game page after the
        // retention page is removed.
        assertEquals(YouxiFragment.class, page(a.viewPager, a.viewPager.getCurrentItem()).getClass());
    }

    @Test
    public void retentionTasksOfTodayAndTomorrowAreListedAndOpen() throws Exception {
        Store.User u = signIn();
        // Task 1 gets a keep reward of 0.5, shown with two decimals as 0.50 in the first row.
        store.task(1).keepReward = new BigDecimal("0.5");
        Store.TaskLog today = store.addLog(u.id, 1);
        today.state = Store.LOG_KEEP;
        today.keepTime = store.now();
        Store.TaskLog tomorrow = store.addLog(u.id, 4);
        tomorrow.state = Store.LOG_KEEP;
        tomorrow.keepTime = store.now() + 24L * 3600 * 1000;
        // Only logs kept today and tomorrow are listed: this one, three days ahead, and the
        // rewarded log for task 7 must not appear, giving two rows.
        Store.TaskLog later = store.addLog(u.id, 5);
        later.state = Store.LOG_KEEP;
        later.keepTime = store.now() + 3 * 24L * 3600 * 1000;
        store.addLog(u.id, 7).state = Store.LOG_REWARDED;

        TaskListActivity a = taskList(new Intent());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tab_liucun).getVisibility());
        click(a.findViewById(R.id.tab_liucun));
        ViewGroup list = page(a.viewPager, 5).getView().findViewById(R.id.ll_liucun_list);
        await(() -> list.getChildCount() == 2);
        assertEquals("天天消消乐  今日可领取0.50元", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Task 4's keep reward is left as seeded, and its row shows 0.00.
        assertEquals("理财通开户  明日可领取0.00元", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        click(list.getChildAt(0).findViewById(R.id.ll_liucun));
        Intent i = started(a);
        assertStarted(TaskFinshActivity.class, i);
        // The retention row starts the finish screen with audit "8", the log id both as an int and
        // as the keepId string, and a time starting with today's date.
        assertEquals("8", i.getStringExtra("audit"));
        assertEquals(1, i.getIntExtra("taskId", 0));
        assertEquals(today.id, i.getIntExtra("logId", 0));
        assertEquals(String.valueOf(today.id), i.getStringExtra("keepId"));
        assertTrue(i.getStringExtra("time").startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void filtersReloadTheShownPageByLabelAndOrder() throws Exception {
        signIn();
        TaskListActivity a = taskList(new Intent());
        ExpandTabView tabs = a.findViewById(R.id.expandtab_view);
        // The filter popups' list views are private fields, read by reflection.
        ListView left = (ListView) field(a, "viewLeft");
        ListView right = (ListView) field(a, "viewRight");

        click(tabs.getChildAt(1));
        // The order popup is attached only while open; picking an item closes it and puts that
        // item's text in the tab title.
        assertTrue(right.isAttachedToWindow());
        pick(right, 2);
        assertFalse(right.isAttachedToWindow());
        assertEquals("赚钱最多", tabs.getTitle(1));
        List<Store.Task> byMoney = store.tasks();
        // Expected order is by price, highest first; List.sort is stable, so tasks with equal
        // prices keep their Store order.
        byMoney.sort((x, y) -> y.price.compareTo(x.price));
        List<String> expected = new ArrayList<>();
        for (Store.Task t : byMoney) {
            expected.add(t.name);
        }
        assertNames(expected, recycler(page(a.viewPager, 0)));

        click(tabs.getChildAt(0));
        // The index is looked up in the label order the left filter lists, which gives 4 here.
        pick(left, Arrays.asList("全部", "游戏", "阅读", "购物", "理财", "视频", "社交", "好评").indexOf("理财"));
        assertEquals("理财", tabs.getTitle(0));
        assertNames(Arrays.asList("借钱花注册认证", "理财通开户"), recycler(page(a.viewPager, 0)));

        // the quick page has no 理财 task: an empty list
        click(a.findViewById(R.id.tab_allfriend));
        click(tabs.getChildAt(0));
        // Same label index 4 on the quick page, after switching to it, must reload that page to an
        // empty list.
        pick(left, 4);
        assertNames(new ArrayList<String>(), recycler(page(a.viewPager, 1)));
    }

    @Test
    public void tappingATaskOpensItsScreenOrThePreview() throws Exception {
        Store.User u = signIn();
        // An in-progress log for task 4 makes that row open with its log id and ing 1, and saves
        // the log id as ING_LOGID.
        Store.TaskLog doing = store.addLog(u.id, 4);
        TaskListActivity a = taskList(new Intent());
        RecyclerView list = recycler(page(a.viewPager, 0));
        await(() -> names(list).size() > 0);

        click(row(list, "天天消消乐"));
        Intent quick = started(a);
        assertStarted(QuickTaskDetailActivity.class, quick);
        assertEquals(1, quick.getIntExtra("taskId", -1));
        // Task 1 has no log here, so both extras are sent as 0; the -1 defaults would show an
        // extra that was missing.
        assertEquals(0, quick.getIntExtra("logId", -1));
        assertEquals(0, quick.getIntExtra("ing", -1));

        click(row(list, "理财通开户"));
        Intent high = started(a);
        assertStarted(GaoETaskDetailActivity.class, high);
        assertEquals(4, high.getIntExtra("taskId", -1));
        assertEquals(doing.id, high.getIntExtra("logId", -1));
        assertEquals(1, high.getIntExtra("ing", -1));
        assertEquals(doing.id, (int) SafePreference.getInteger(context, "ING_LOGID"));

        // Clears earlier dialogs so that getLatestDialog returns the preview this tap opens.
        ShadowDialog.reset();
        click(row(list, "新品游戏抢先玩"));
        // This row starts no screen; it shows a preview dialog that its confirm button closes.
        assertNull(started(a));
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        click(preview.findViewById(R.id.tv_confirm));
        assertFalse(preview.isShowing());
    }

    @Test
    public void rowsShowSlotsLeftOrRefilling() throws Exception {
        signIn();
        TaskListActivity a = taskList(new Intent());
        RecyclerView list = recycler(page(a.viewPager, 0));
        await(() -> names(list).size() > 0);
        View full = row(list, "省钱购物");
        // A row with no slots left shows the refilling text and hides its progress bar; an open
        // row does the reverse and shows its reward.
        assertEquals(View.VISIBLE, full.findViewById(R.id.tv_buchong).getVisibility());
        assertEquals("补充中", ((TextView) full.findViewById(R.id.tv_buchong)).getText().toString());
        assertEquals(View.GONE, full.findViewById(R.id.pb).getVisibility());
        View open = row(list, "天天消消乐");
        assertEquals(View.GONE, open.findViewById(R.id.tv_buchong).getVisibility());
        assertEquals(View.VISIBLE, open.findViewById(R.id.pb).getVisibility());
        assertEquals("+1.00", ((TextView) open.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void signedOutOrWithoutDeviceIdTapsLeadElsewhere() throws Exception {
        // Signed out and without a device id: both task rows and games send the user to the
        // bind-mobile screen.
        SafePreference.save(context, "UID", "");
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        TaskListActivity a = taskList(new Intent());
        RecyclerView list = recycler(page(a.viewPager, 0));
        await(() -> names(list).size() > 0);
        click(row(list, "天天消消乐"));
        assertStarted(BindmobileActivity.class, started(a));
        ListView games = a.findViewById(R.id.recycler_view_photo);
        await(() -> games.getAdapter().getCount() > 0);
        pick(games, 0);
        assertStarted(BindmobileActivity.class, started(a));

        // signed in on a device with no id: a guide to the app's settings instead of the task
        SafePreference.save(context, "UID", "1001");
        click(row(list, "天天消消乐"));
        assertNull(started(a));
        View guide = a.getWindow().getDecorView().findViewById(R.id.ivIsee);
        assertNotNull(guide);
        click(guide);
        // The guide's button opens the app's system details settings, seen through the intent's
        // action.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(a).getAction());
    }

    @Test
    public void pullToRefreshAndLoadMoreReloadTheList() throws Exception {
        Store.User u = signIn();
        TaskListActivity a = taskList(new Intent());
        Fragment all = page(a.viewPager, 0);
        RecyclerView list = recycler(all);
        View layout = all.getView().findViewById(R.id.refreshLayout);
        await(() -> names(list).size() > 0);
        // The row starts with its status icon hidden, since this new user has no log for that
        // task.
        assertEquals(View.GONE, row(list, "快读小说").findViewById(R.id.iv_status).getVisibility());

        Store.TaskLog log = store.addLog(u.id, 2);
        // The refresh layout must be measured and laid out to handle the drag's touch events.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1920);
        // A downward drag refreshes and picks up the log just added for task 2, which shows the
        // row's status icon.
        drag(layout, 100, 1500);
        await(() -> row(list, "快读小说").findViewById(R.id.iv_status).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row(list, "快读小说").findViewById(R.id.iv_status).getVisibility());

        // Moving the log to review changes the row's text on the next load.
        log.state = Store.LOG_REVIEW;
        // the spinner closes after 1 s
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        // An upward drag loads more, which reloads the rows with the new log state.
        drag(layout, 1500, 300);
        await(() -> "已做完".contentEquals(((TextView) row(list, "快读小说").findViewById(R.id.tv_buchong)).getText()));
        assertEquals("已做完", ((TextView) row(list, "快读小说").findViewById(R.id.tv_buchong)).getText().toString());
    }

    @Test
    public void gamesFilterByLabelAndOpenTheirDetail() throws Exception {
        signIn();
        // NewPopActivity's 累计15 row opens the game panel
        TaskListActivity a = taskList(new Intent().putExtra("audit", 2));
        // With audit 2 the game panel is the one shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.yxll).getVisibility());
        ListView labels = a.findViewById(R.id.listview);
        ListView games = a.findViewById(R.id.recycler_view_photo);
        await(() -> labels.getAdapter().getCount() > 0 && games.getAdapter().getCount() > 0);

        pick(labels, position(labels, "棋牌"));
        await(() -> items(games).equals(gameNames("棋牌")));
        assertEquals(gameNames("棋牌"), items(games));
        pick(games, 0);
        Intent detail = started(a);
        assertStarted(YouxiDetailActivity.class, detail);
        // The first game under the chosen label must open its detail screen with the id of the
        // Store's first game.
        assertEquals(store.games().get(0).id, detail.getIntExtra("id", 0));

        Store.Game partner = store.games().get(2);
        // A game with a token opens the web view instead; its URL must carry the game id,
        // gameType=2 and that token.
        partner.token = "tk-42";
        try {
            pick(labels, position(labels, "全部"));
            await(() -> items(games).equals(gameNames(null)));
            pick(games, position(games, partner.name));
            Intent web = started(a);
            assertStarted(WebViewActivity.class, web);
            assertTrue(web.getStringExtra("url").contains("/h5/gameInfo2?"));
            assertTrue(web.getStringExtra("url").contains("gameId=" + partner.id + "&gameType=2&token=tk-42"));
        } finally {
            // The token is cleared in finally, whether or not the assertions above pass.
            partner.token = null;
        }
    }

    @Test
    public void gamePageListsGamesByLabel() throws Exception {
        signIn();
        TaskListActivity a = taskList(new Intent());
        click(a.findViewById(R.id.tab_youxi));
        View page = page(a.viewPager, 4).getView();
        ListView games = page.findViewById(R.id.lv_youxi);
        android.widget.GridView labels = page.findViewById(R.id.gv_youxi_label);
        // Waits for the full game list and for the label grid to fill before picking a label.
        await(() -> games.getAdapter().getCount() == gameNames(null).size() && labels.getAdapter().getCount() > 0);
        View tag = labels.getAdapter().getView(3, null, labels);
        // Grid position 3, which the next assertions tie to the 角色 label.
        labels.performItemClick(tag, 3, 3);
        await(() -> items(games).equals(gameNames("角色")));
        assertEquals(gameNames("角色"), items(games));
        pick(games, 0);
        assertStarted(YouxiDetailActivity.class, started(a));
    }

    // ---- AllTasklistActivity

    @Test
    public void allTaskListFromNewbieTasksShowsItsPagesAndChat() throws Exception {
        signIn();
        SafePreference.save(context, "qq", "800012345");
        // With audit 1 the activity drops the all-tasks page and the retention page, leaving four
        // pages with the quick page first.
        AllTasklistActivity a = Robolectric.buildActivity(AllTasklistActivity.class, new Intent().putExtra("audit", 1)).setup().get();
        await(() -> a.findViewById(R.id.tab_liucun).getVisibility() == View.GONE);
        assertEquals(Arrays.asList(QuickFragment.class, PhotoFragment.class, GaoFragment.class, YouxiFragment.class), pages(a.viewPager));
        assertNames(taskNames("demo", null), recycler(page(a.viewPager, 0)));
        click(a.findViewById(R.id.tab_nofriend));
        // On this screen the tab_nofriend tab leads to page 2, the high-value page.
        assertEquals(2, a.viewPager.getCurrentItem());
        assertNames(taskNames("high", null), recycler(page(a.viewPager, 2)));

        click(a.findViewById(R.id.im_kf));
        Intent chat = started(a);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The chat intent's data URI carries the number saved under "qq" in its uin parameter.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1", chat.getDataString());
        click(a.findViewById(R.id.rightButton));
        assertStarted(RenWuJiLuActivity.class, started(a));
    }
}
