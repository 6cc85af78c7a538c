/*
 * Keeps a single loading dialog in a static field: show first dismisses and drops any earlier
 * dialog before creating one for the given context, so at most one is tracked.
 */
package com.belvabex.lezhuan.utils;

import android.app.ProgressDialog;
import android.content.Context;

// One app-wide "loading" dialog.
public class Myproessgress {
    private static ProgressDialog dialog;

    public static void show(Context context) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // Safe to call when nothing is showing.
    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
