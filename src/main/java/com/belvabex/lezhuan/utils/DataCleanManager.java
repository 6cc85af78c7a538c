package com.belvabex.lezhuan.utils;

import android.content.Context;

// Clears locally cached data.
public class DataCleanManager {

    // Empties the app's preferences file.
    public static void cleanSharedPreference(Context context) {
        SafePreference.clear(context);
    }
}
