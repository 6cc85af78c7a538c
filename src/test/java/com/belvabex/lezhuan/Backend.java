package com.belvabex.lezhuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.fragment.MyFragment;
import com.belvabex.lezhuan.utils.SafePreference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;
import server.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in, freshly seeded, on the port of AppConfig.SERVER (-Dlezhuan.server), and waits for
 * replies; the steps every job's test takes: signing in, launching, tapping, reading the screen.
 */
public class Backend {
    private static BackendServer server;

    /** Each test starts from the seed: a server left by an earlier test is stopped first. */
    public static synchronized Store start() throws Exception {
        if (server != null) {
            server.stop();
        }
        Store store = new Store();
        store.seed();
        server = new BackendServer(store);
        server.start(java.net.URI.create(AppConfig.SERVER).getPort());
        return store;
    }

    /** A Handler on the main looper that keeps every message it gets. */
    public static class Recorder extends Handler {
        public final List<Message> got = new ArrayList<>();

        public Recorder() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            Message copy = new Message();
            copy.copyFrom(msg);
            got.add(copy);
        }

        /** Runs the main looper until a message arrives (10 s at most) and returns it. */
        public Message await() throws InterruptedException {
            for (int i = 0; i < 200 && got.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (got.isEmpty()) {
                    Thread.sleep(50);
                }
            }
            return got.isEmpty() ? null : got.get(0);
        }
    }

    /** Runs the main looper for the given time, so that replies arrive. */
    public static void idleFor(long millis) throws Exception {
        long until = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() > until);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static boolean idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The user is signed in on this device. */
    public static void signIn(Store.User u) {
        SafePreference.save(RuntimeEnvironment.getApplication(), "UID", String.valueOf(u.id));
    }

    /** A returning user (or nobody, for uid ""), past the first start, then the launcher, once it has loaded. */
    public static MainFragmentActivity launch(String uid) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SafePreference.save(context, "First", false);
        SafePreference.save(context, "UID", uid);
        MainFragmentActivity a = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        idleUntil(() -> a.isFinishing() || SafePreference.getStr(context, "UID").isEmpty() || !SafePreference.getStr(context, "points").isEmpty());
        return a;
    }

    /** A tap; the main looper then runs, as ButterKnife's click debouncing waits for it. */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the "My" tab (the home list has views with the same ids). */
    public static View my(MainFragmentActivity a, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no MyFragment");
    }

    /** The first view under v that shows this text, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
