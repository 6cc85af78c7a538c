// Small working replacement for EasyGuideView 1.2.x: guide state callbacks.
package com.yuyh.library.support;

import android.view.View;

public interface OnStateChangedListener {
    void onShow();

    void onDismiss();

    void onHeightlightViewClick(View view);
}
