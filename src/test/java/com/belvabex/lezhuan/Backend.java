package com.belvabex.lezhuan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belvabex.lezhuan.base.AppConfig;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;
import server.Store;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in, freshly seeded, on the port of AppConfig.SERVER (-Dlezhuan.server), and waits for replies. */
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
}
