// Stand-in for the Pangle (CSJ) ad SDK: loads fill as a network with fill does (a reward video, a template
// interstitial); native ads never load (nothing reaches them). A test may switch fill off.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    public static final int ERROR_NO_AD = -1;
    private static final String NO_AD = "ad not available";

    private static volatile boolean fill = true;

    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative() {
    }

    /** For tests: false makes every load report "ad not available". */
    public static void setFillForTest(boolean available) {
        fill = available;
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
        final boolean available = fill;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (available) {
                    listener.onNativeExpressAdLoad(Collections.<TTNativeExpressAd>singletonList(new ExpressAd()));
                } else {
                    listener.onError(ERROR_NO_AD, NO_AD);
                }
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        final boolean available = fill;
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

    /** A template interstitial that renders at once and shows nothing. */
    private static class ExpressAd implements TTNativeExpressAd {
        private AdInteractionListener listener;

        @Override
        public void setExpressInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        /** A landing-page ad, not a download. */
        @Override
        public int getInteractionType() {
            return 3;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void render() {
            if (listener != null) {
                // Render reports success at once, inside render(), with no view and zero size,
                // while the SDK's template ad renders asynchronously and passes the rendered view
                // and its size.
                listener.onRenderSuccess(null, 0, 0);
            }
        }

        /**
         * Showing draws nothing here, and onAdShow and onAdDismiss never fire, unlike the SDK,
         * which shows the interstitial and reports its show and dismissal.
         */
        @Override
        public void showInteractionExpressAd(Activity activity) {
        }

        @Override
        public void destroy() {
        }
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
