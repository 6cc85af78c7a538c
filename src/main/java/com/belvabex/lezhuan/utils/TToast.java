package com.belvabex.lezhuan.utils;

import android.content.Context;
import android.widget.Toast;

// Toast helper used by the ad callbacks; duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
public class TToast {

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
