// Stand-in for the Pangle (CSJ) ad SDK: the manager that hands out ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    public String getSDKVersion() {
        return "stand-in";
    }

    public void requestPermissionIfNecessary(Context context) {
    }
}
