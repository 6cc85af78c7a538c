/*
 * Robolectric tests of the game centre (gold beans earned per play cycle, the quit and total
 * dialogs, the draggable reward widget, the daily cap and the ad schedule through GameAdPolicy)
 * and of a game's recharge rewards against the in-process Store. setUp creates the player, stores
 * its UID in preferences and sets ANDROID_ID to DEVICE. That same id is the key that
 * setGameProgress writes recharge progress under. setUp also shortens the reward cycle to 1 s so a
 * cycle passes within one wait. tearDown restores the cycle and destroys the game centre, and each
 * test that changes another Store setting puts it back in a finally block.
 */
package com.belvabex.lezhuan;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvabex.lezhuan.ui.chuanshanjia.GameActivity;
import com.belvabex.lezhuan.ui.my.NewPopActivity;
import com.belvabex.lezhuan.ui.tasks.YouxiDetailActivity;
import com.belvabex.lezhuan.utils.SafePreference;
import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.ads.FileStore;
import com.cmcm.cmgame.ads.GameAdPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;

import server.Sign;
import server.Store;

import static com.belvabex.lezhuan.Backend.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Games against the backend stand-in: playing for gold beans (GameActivity on the cmgame stand-in) and game recharge rewards. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    /**
     * Used both as the phone's ANDROID_ID and as the key for this device's recharge progress in
     * the Store.
     */
    private static final String DEVICE = "device-8";
    private int player;                 // a user of these tests only
    private Store store;
    private Context context;
    /**
     * Held so tearDown can destroy the game centre after each test.
     */
    private ActivityController<GameActivity> centre;

    @Before
    public void setUp() throws Exception {
        store = Backend.start();
        context = RuntimeEnvironment.getApplication();
        player = store.addUser("13700137008", Sign.md5("123456"), "游戏玩家").id;
        SafePreference.save(context, "First", false);
        SafePreference.save(context, "UID", String.valueOf(player));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With 1 s cycles, one cycle's +10 arrives within a single idleUntil wait.
        store.gameCycleSeconds = 1;
    }

    @After
    public void tearDown() {
        store.gameCycleSeconds = 60;
        if (centre != null) {
            centre.destroy();
        }
    }

    // ---- helpers

    /** The game centre, opened as NewPopActivity opens it, once it lists the backend's games. */
    private GameActivity openGameCentre() throws Exception {
        centre = Robolectric.buildActivity(GameActivity.class, new Intent(context, GameActivity.class)).setup();
        GameActivity a = centre.get();
        // Ready once the game list holds a view showing "欢乐斗地主".
        assertTrue(Backend.idleUntil(() -> find(a.findViewById(R.id.gameView), "欢乐斗地主") != null));
        return a;
    }

    /** Taps a game of the list; returns its page. */
    private static Dialog play(GameActivity a, String name) {
        find(a.findViewById(R.id.gameView), name).performClick();
        // Runs the posted click work; the game page is then the most recent dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search that returns v itself when it matches, otherwise the first match in child
     * order, or null.
     */
    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = first(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private int goldBeans() {
        return store.user(player).goldBeans;
    }

    private static void touch(View v, int action, float x, float y) {
        // The down time and event time are both now, with meta state 0. The event is recycled
        // after dispatch, so it must not be kept.
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A game's recharge page, opened as TaskListActivity opens it, once its recharge rows are laid out. */
    private RecyclerView openRechargePage(int gameId) throws Exception {
        // Opened with the game's id extra and the reorder flag, as the task list opens it.
        Intent i = new Intent(context, YouxiDetailActivity.class).putExtra("id", gameId).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        YouxiDetailActivity a = Robolectric.buildActivity(YouxiDetailActivity.class, i).setup().get();
        // Ready once the recharge list has exactly its two rows.
        assertTrue(Backend.idleUntil(() -> {
            RecyclerView r = a.findViewById(R.id.recycler_viewchongzhi);
            return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() == 2;
        }));
        RecyclerView rows = a.findViewById(R.id.recycler_viewchongzhi);
        // Layout is needed to turn the adapter's rows into children that getChildAt can reach.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return rows;
    }

    // ---- playing for gold beans

    @Test
    public void playingAGameEarnsGoldBeansEachCycle() throws Exception {
        GameActivity a = openGameCentre();
        // Fetching the game list also writes it to FileStore's cache file.
        File cache = new File(FileStore.INSTANCE.getStorageDir(context), "cmgamenetinfo.json");
        assertTrue(Backend.idleUntil(cache::exists));
        assertTrue(FileStore.INSTANCE.readFile(cache.getPath()).contains("欢乐斗地主"));

        int beans = goldBeans();
        Dialog page = play(a, "欢乐斗地主");
        // After one cycle the page shows "+10" and the Store holds ten more beans.
        assertTrue(Backend.idleUntil(() -> "+10".equals(text(page, R.id.tv_jindounumber))));
        assertEquals(beans + 10, goldBeans());

        // Back asks first, recommending the two other games.
        page.onBackPressed();
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The quit dialog's list recommends the two other games.
        assertEquals(2, first(quit.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog total = ShadowDialog.getLatestDialog();
        assertEquals("恭喜，您此次获得奖励10", text(total, R.id.tv_thisTime));
        // The total shows beans / 1000 in yuan with two decimals: 10 beans give "0.01".
        assertEquals("我的金豆：" + (beans + 10) + "=" + new java.text.DecimalFormat("0.00").format((beans + 10) / 1000.0) + "元",
                text(total, R.id.tv_total));
        // The play time goes to the server when the game is closed; it earns nothing more.
        Backend.idleFor(500);
        // Closing sends the play time but awards nothing more.
        assertEquals(beans + 10, goldBeans());

        // the newbie task 试玩游戏 is done
        NewPopActivity pop = Robolectric.buildActivity(NewPopActivity.class).setup().get();
        // The newbie pop screen shows the game task as ready to claim.
        assertTrue(Backend.idleUntil(() -> text(pop.getWindow().getDecorView(), R.id.go_youxi).equals("待领取")));
    }

    @Test
    public void leavingTheAppStopsTheCountUntilItIsBack() throws Exception {
        GameActivity a = openGameCentre();
        int beans = goldBeans();
        Dialog page = play(a, "开心消消乐");
        // While the centre is stopped, 3.5 s (several 1 s cycles) earns nothing and the counter
        // stays empty.
        centre.pause().stop();
        Backend.idleFor(3500);
        assertEquals(beans, goldBeans());
        assertEquals("", text(page, R.id.tv_jindounumber));

        centre.start().resume();
        // The count resumes once the centre is back in front.
        assertTrue(Backend.idleUntil(() -> "+10".equals(text(page, R.id.tv_jindounumber))));
        assertEquals(beans + 10, goldBeans());
        page.dismiss();
    }

    @Test
    public void rewardWidgetDragsAndATapOpensItsTip() throws Exception {
        GameActivity a = openGameCentre();
        Dialog page = play(a, "王者传奇");
        // The draggable widget is the parent of the tip view.
        View widget = (View) page.findViewById(R.id.ll_tip).getParent();
        assertTrue(Backend.idleUntil(() -> widget.getWidth() > 0));
        int left = widget.getLeft();

        touch(widget, MotionEvent.ACTION_DOWN, 10, 10);
        // A drag from x 10 to x -90 is a move of -100, so the widget is pinned to START with a
        // left margin of its old left minus 100, and the tip stays hidden.
        touch(widget, MotionEvent.ACTION_MOVE, -90, 60);
        touch(widget, MotionEvent.ACTION_UP, -90, 60);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) widget.getLayoutParams();
        assertEquals(Gravity.START, lp.gravity);
        assertEquals(left - 100, lp.leftMargin);
        assertEquals(View.INVISIBLE, widget.findViewById(R.id.ll_tip).getVisibility());

        touch(widget, MotionEvent.ACTION_DOWN, 10, 10);
        // A down and up without a move counts as a tap and shows the tip and its close button.
        touch(widget, MotionEvent.ACTION_UP, 10, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, widget.findViewById(R.id.ll_tip).getVisibility());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.im_close).getVisibility());
        page.dismiss();
    }

    @Test
    public void rewardIsRefusedPastTheDaysCap() throws Exception {
        // A cap of 0 makes every cycle award "+0".
        store.gameDailyCap = 0;
        try {
            GameActivity a = openGameCentre();
            int beans = goldBeans();
            Dialog page = play(a, "欢乐斗地主");
            assertTrue(Backend.idleUntil(() -> "+0".equals(text(page, R.id.tv_jindounumber))));
            assertEquals(beans, goldBeans());
            page.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            // With nothing earned, dismissing the page opens no total dialog.
            assertSame(page, ShadowDialog.getLatestDialog());   // nothing earned, no total shown
        } finally {
            store.gameDailyCap = 100;
        }
    }

    /** GameAdPolicy through the SDK stand-in: the fetched config says an ad after 2 plays, then every other play. */
    @Test
    public void gameAdsFollowFirstPlayCountEveryNthPlayAndDailyReset() throws Exception {
        store.gameAdFirstDelay = 2;
        store.gameAdDailyDelay = 1;
        try {
            GameActivity a = openGameCentre();
            // Waits until the fetched config for ad id "3" reports a daily delay of 1.
            assertTrue(Backend.idleUntil(() -> GameAdPolicy.getInteractionAdConfig("3", "dailydelay", 0) == 1));
            StringBuilder shown = new StringBuilder();
            CmGameSdk.INSTANCE.setGameAdCallback((gameId, adType, adAction) -> {
                // Only ad callbacks with action 1 count as a shown ad.
                if (adAction == 1) {
                    shown.append('Y');
                }
            });
            StringBuilder plays = new StringBuilder();
            for (int i = 0; i < 7; i++) {
                if (i == 4) {   // the last play was yesterday
                    // Moving the SDK's last-play time back 24 hours before the fifth play makes
                    // the SDK treat it as a new day.
                    context.getSharedPreferences("cmgamesdk_prefs", Context.MODE_PRIVATE).edit()
                            .putLong("key_last_play_game_", System.currentTimeMillis() - 24L * 3600 * 1000).commit();
                }
                int before = shown.length();
                play(a, "王者传奇").dismiss();
                shadowOf(Looper.getMainLooper()).idle();
                plays.append(shown.length() > before ? 'Y' : 'n');
            }
            // Traced: plays 1–2 show no ad, play 3 shows one (first delay 2), play 4 none; after
            // the reset, plays 5–6 none and play 7 shows one.
            assertEquals("nnYn" + "nnY", plays.toString());
        } finally {
            store.gameAdFirstDelay = 3;
            store.gameAdDailyDelay = 2;
        }
    }

    // ---- game recharge rewards

    @Test
    public void aRechargeRewardIsPaidOnceAndOnlyWhenReached() throws Exception {
        // Game 1's "money" progress of 6 reaches the first recharge row only.
        store.setGameProgress(DEVICE, 1, "money", 6);
        BigDecimal balance = store.balance(player);
        RecyclerView rows = openRechargePage(1);
        View row = rows.getChildAt(0);
        assertEquals("累计充值满6元", text(row, R.id.item_name));
        assertEquals("待领取", text(row, R.id.item_price));
        // The second row is not yet reached.
        assertEquals("待完成", text(rows.getChildAt(1), R.id.item_price));

        row.findViewById(R.id.item_sum).performClick();
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog paid = ShadowDialog.getLatestDialog();
        assertEquals("0.50元", text(paid, R.id.tv_price));
        // Claiming pays 0.50 to the balance and shows it in a dialog.
        assertEquals(balance.add(new BigDecimal("0.50")), store.balance(player));

        // The claimed row stays claimed when bound again, and a second tap claims nothing; the row not reached pays nothing.
        rows.getAdapter().notifyItemChanged(0);
        // Rebinding row 0 must still show it as claimed.
        Backend.idleFor(100);
        assertEquals("已领取", text(rows.getChildAt(0), R.id.item_price));
        row.findViewById(R.id.item_sum).performClick();
        rows.getChildAt(1).findViewById(R.id.item_sum).performClick();
        Backend.idleFor(500);
        // No new dialog and an unchanged balance show that neither the repeated tap nor the
        // unreached row pays.
        assertSame(paid, ShadowDialog.getLatestDialog());
        assertEquals(balance.add(new BigDecimal("0.50")), store.balance(player));
    }
}
