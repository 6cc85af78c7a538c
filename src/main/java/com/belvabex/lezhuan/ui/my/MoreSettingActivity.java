/*
 * Settings screen of the My tab with an about link, the installed version and a sign-out entry.
 * initData fills the texts and shows sign-out only for a signed-in user. The listeners either open
 * the about page in WebViewActivity or sign the user out.
 */
package com.belvabex.lezhuan.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.ui.my.BindmobileActivity;
import com.belvabex.lezhuan.utils.SafePreference;
import com.umeng.analytics.MobclickAgent;

/**
 * "More" settings of the My tab: about page, app version and signing out. Signing out clears the
 * same stored values as the "logged out" (322) reply in MyFragment and opens the login screen.
 */
public class MoreSettingActivity extends BaseActivity {

    private TextView tvAbout;
    private TextView tvVersion;
    private TextView tvLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_setting);
        initView();
        initData();
        setListener();
    }

    @Override
    protected void initView() {
        defaultInit(this, "更多设置");
        tvAbout = (TextView) findViewById(R.id.tv_setting_about);
        tvVersion = (TextView) findViewById(R.id.tv_setting_version);
        tvLogout = (TextView) findViewById(R.id.tv_setting_logout);
    }

    @Override
    protected void initData() {
        tvAbout.setText("关于我们");
        String versionName = "";
        // Looking up this app's own package info can throw a checked exception; the version text
        // is then left blank. A null versionName also shows as blank.
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        tvVersion.setText("当前版本：" + (versionName == null ? "" : versionName));
        tvLogout.setText("退出登录");
        String uid = SafePreference.getStr(this, "UID");
        // A null or empty UID hides sign-out, so a signed-out user does not see it.
        tvLogout.setVisibility(uid != null && !uid.equals("") ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setListener() {
        tvAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreSettingActivity.this, WebViewActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", AppConfig.aboutklsk);
                startActivity(intent);
            }
        });
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User name, password, UID and quickTime are all blanked. An empty UID is what
                // other screens treat as signed out; for example, YouxiFragment sends such a user
                // to BindmobileActivity.
                SafePreference.saveUserName(MoreSettingActivity.this, "");
                SafePreference.savePassword(MoreSettingActivity.this, "");
                SafePreference.save(MoreSettingActivity.this, "UID", "");
                SafePreference.save(MoreSettingActivity.this, "quickTime", "");
                // The analytics exit event and profile sign-off are reported after the local
                // values are cleared.
                MobclickAgent.onEvent(MoreSettingActivity.this, "exit");
                MobclickAgent.onProfileSignOff();
                startActivity(new Intent(MoreSettingActivity.this, BindmobileActivity.class));
                // Finished, so Back from the sign-in screen does not return to these settings.
                finish();
            }
        });
    }
}
