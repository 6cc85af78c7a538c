/*
 * Counts the seconds a target app spends in front during a trial and reports when the required
 * total is reached. A client in the same process gets the service through MyAppBinder, sets its
 * result handler with setHandler, then calls showMyInfo. A java.util.Timer then checks
 * isForeground every second on its own thread, and the shared counter
 * ApiUtils.TARGET_PACKGAGE_TIME grows only on ticks where the target is in front. Completion is
 * posted to the main-thread handler, which runs finishTrial there. A new showMyInfo call replaces
 * the running timer, and onDestroy cancels it.
 */
package com.belvabex.lezhuan.service;

import android.app.Activity;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.belvabex.lezhuan.utils.ApiUtils;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.UsageComparator;

import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Bound service for quick (trial) tasks: once a second it checks, through usage stats, whether
 * the target app is in front, and adds that second to ApiUtils.TARGET_PACKGAGE_TIME. When the
 * total reaches the required seconds the handler set with setHandler gets what == 1.
 */
public class MyAppService extends Service {
    private static final String TAG = "MyAppService";

    /**
     * Returned by onBind, so a client in the same process can call this service's methods directly
     * through getService.
     */
    private MyAppBinder binder = new MyAppBinder();
    private Handler handler;
    private Handler result_handler;
    private Timer timer;
    private Activity activity;
    private String packageName;
    private int seconds;
    private UsageStatsManager usageStatsManager;

    public class MyAppBinder extends Binder {
        public MyAppService getService() {
            return MyAppService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "MyAppService----onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate, so it posts to the main thread; the timer thread uses it to run
        // finishTrial there.
        handler = new Handler();
        // On API 21 and below usageStatsManager stays null, so isForeground always returns false
        // and the counter never grows.
        if (Build.VERSION.SDK_INT > 21) {
            usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        }
    }

    public void setHandler(Handler result_handler) {
        this.result_handler = result_handler;
    }

    /** Starts (or restarts) the count for packageName; seconds is the trial time needed. */
    public void showMyInfo(int seconds, Activity activity, String packageName) {
        this.seconds = seconds;
        this.activity = activity;
        this.packageName = packageName;
        ApiUtils.TARGET_PACKGAGE_NAME = packageName;
        // Cancelling first leaves only one timer counting. The counter is not reset here, so it
        // continues from ApiUtils's current value. Example: seconds 30 and a counter at 0 end the
        // trial after 30 foreground ticks, when 30 >= 30.
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isForeground(MyAppService.this.packageName)) {
                    ApiUtils.TARGET_PACKGAGE_TIME++;
                    if (ApiUtils.TARGET_PACKGAGE_TIME >= MyAppService.this.seconds) {
                        // The timer is stopped before the post, so no later tick can post
                        // finishTrial a second time.
                        stopTimer();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                finishTrial();
                            }
                        });
                    }
                }
            }
        }, 1000, 1000);
    }

    private void finishTrial() {
        if (activity != null) {
            MyToastUtil.toastMsg(activity, "试玩完成，请返回领取奖励");
        }
        if (result_handler != null) {
            result_handler.sendEmptyMessage(1);
        }
    }

    /** True when the most recently used app (usage stats of the last minute) is packageName. */
    private boolean isForeground(String packageName) {
        if (usageStatsManager == null || packageName == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, now - 60 * 1000, now);
        if (stats == null || stats.isEmpty()) {
            return false;
        }
        // Collections.sort reorders the returned list in place, and only the first entry after
        // sorting with UsageComparator is compared with the target.
        Collections.sort(stats, new UsageComparator());
        return packageName.equals(stats.get(0).getPackageName());
    }

    /**
     * Synchronized because both the timer thread and the main thread call it.
     */
    private synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }
}
