// Stand-in for the Umeng share SDK: third-party sign-in authorizes with a plain profile of this device
// (openid from ANDROID_ID); a test may set another profile.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;
    private static Map<String, String> testProfile;

    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** For tests: the profile getPlatformInfo reports; null (the default) reports this device's profile. */
    public static synchronized void setProfileForTest(Map<String, String> profile) {
        testProfile = profile;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> profile;
        synchronized (UMShareAPI.class) {
            profile = testProfile == null ? deviceProfile(activity) : new HashMap<>(testProfile);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, 0, profile);
            }
        });
    }

    /** The plain profile of this device: its ANDROID_ID as openid and uid, a plain nickname. */
    private static Map<String, String> deviceProfile(Activity activity) {
        String id = "wx_" + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", id);
        profile.put("openid", id);
        profile.put("name", "微信用户");
        profile.put("gender", "0");
        profile.put("iconurl", "");
        return profile;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
