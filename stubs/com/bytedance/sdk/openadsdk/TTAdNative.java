// Stand-in for the Pangle (CSJ) ad SDK: every load reports "ad not available"; a test may enable reward videos.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {
    public static final int ERROR_NO_AD = -1;
    private static final String NO_AD = "ad not available";

    private static volatile boolean rewardVideoForTest;

    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative() {
    }

    /** For tests: when true, loadRewardVideoAd hands out a reward video that reports a full watch. */
    public static void setRewardVideoForTest(boolean available) {
        rewardVideoForTest = available;
    }

    public void loadNativeAd(AdSlot adSlot, final NativeAdListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_AD, NO_AD);
            }
        });
    }

    public void loadInteractionExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_AD, NO_AD);
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        final boolean available = rewardVideoForTest;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (available) {
                    listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot.rewardAmount, adSlot.rewardName));
                    listener.onRewardVideoCached();
                } else {
                    listener.onError(ERROR_NO_AD, NO_AD);
                }
            }
        });
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
