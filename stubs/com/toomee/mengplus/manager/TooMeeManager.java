// Stand-in for the TooMee (萌+) SDK: init does nothing; start opens the platform's page in a browser.
package com.toomee.mengplus.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.toomee.mengplus.common.widget.TooMeeImageLoader;

public class TooMeeManager {
    public static void init(Context context, String mediaId, String userId, String appKey, TooMeeImageLoader imageLoader) {
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
