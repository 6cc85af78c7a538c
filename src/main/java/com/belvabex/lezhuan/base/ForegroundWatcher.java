package com.belvabex.lezhuan.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

// Sends the "isForeground" broadcast (extra "isForeground": "false"/"true") that GameActivity listens for:
// "false" when the last started activity of the app stops (the app went to the background), "true" when
// one starts again. Counts every activity of the app, the game SDK's too.
public class ForegroundWatcher implements Application.ActivityLifecycleCallbacks {
    private static Application watched;
    private final Application app;
    private final Set<Activity> started = new HashSet<>();

    private ForegroundWatcher(Application app) {
        this.app = app;
    }

    // Once per application; BaseActivity calls it before the first activity starts.
    public static synchronized void watch(Application app) {
        if (watched != app) {
            watched = app;
            app.registerActivityLifecycleCallbacks(new ForegroundWatcher(app));
        }
    }

    private void send(String isForeground) {
        app.sendBroadcast(new Intent("isForeground").putExtra("isForeground", isForeground));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started.add(activity) && started.size() == 1) {
            send("true");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started.remove(activity) && started.isEmpty()) {
            send("false");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
