// Stand-in for the Pangle (CSJ) ad SDK: the "not interested" dialog of an ad (old two-argument onSelected).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    void setDislikeInteractionCallback(DislikeInteractionCallback callback);

    void showDislikeDialog();

    interface DislikeInteractionCallback {
        void onCancel();

        void onSelected(int position, String value);
    }
}
