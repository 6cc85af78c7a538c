// Small working replacement for XUtil: posts a Runnable to the main thread.
package com.xuexiang.xutil;

import android.os.Handler;
import android.os.Looper;

public final class XUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private XUtil() {
    }

    public static void runOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
