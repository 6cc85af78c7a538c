package com.belvabex.lezhuan.base;

import com.bytedance.sdk.openadsdk.TTAdManager;

// Holds the one TTAdManager of the app (the ad SDK stand-in); no ad or licence check is done here.
public class TTAdManagerHolder {
    private static TTAdManager sManager;

    private TTAdManagerHolder() {
    }

    public static synchronized TTAdManager get() {
        if (sManager == null) {
            sManager = new TTAdManager();
        }
        return sManager;
    }
}
