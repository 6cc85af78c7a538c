package com.belvabex.lezhuan.base;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.belvabex.lezhuan.R;

import java.nio.charset.Charset;
import java.util.UUID;

// Base of the app's activities: common title bar set-up and registration with AppManager.
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        ForegroundWatcher.watch(getApplication());
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    // Subclasses call these themselves from onCreate.
    protected void initView() {
    }

    protected void initData() {
    }

    protected void setListener() {
    }

    // Sets the title bar text and makes reback_rl close the activity.
    public void defaultInit(final Activity activity, String title) {
        TextView titleView = (TextView) activity.findViewById(R.id.common_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = activity.findViewById(R.id.reback_rl);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    // Like defaultInit, plus the text of the right-hand button tv_right.
    public void defaultInitTwo(Activity activity, String title, String rightText) {
        defaultInit(activity, title);
        TextView right = (TextView) activity.findViewById(R.id.tv_right);
        if (right != null) {
            right.setText(rightText);
        }
    }

    // Undoes the finish-on-click that defaultInit put on reback_rl.
    public void removeBackListener() {
        View back = findViewById(R.id.reback_rl);
        if (back != null) {
            back.setOnClickListener(null);
        }
    }

    // Device identifier derived from ANDROID_ID.
    public String getMyUUID() {
        String androidId = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8"))).toString();
    }
}
