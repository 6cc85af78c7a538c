package com.belvabex.lezhuan.utils.barutil;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

// Status bar helpers.
public class StatusBarUtil {

    // Sets fitsSystemWindows on the root view of the activity's content.
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fitSystemWindows);
        }
    }
}
