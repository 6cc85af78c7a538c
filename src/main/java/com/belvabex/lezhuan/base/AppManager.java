/*
 * One process-wide instance keeps the registered activities in order until each unregisters or
 * AppExit finishes them all at once.
 */
package com.belvabex.lezhuan.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

// Keeps the open activities so that the app can close them all at once.
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * Synchronized, so two threads asking at first use get the same instance.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes only the first occurrence; an activity not held is left alone and nothing
        // changes.
        activityStack.remove(activity);
    }

    // Finishes every kept activity.
    public void AppExit(Context context) {
        // Loops over a copy, so removeActivity calls that change the stack during the loop don't
        // disturb it; activities already finishing are skipped.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied at once; removeActivity calls from the later onDestroy callbacks then find
        // nothing to remove.
        activityStack.clear();
    }
}
