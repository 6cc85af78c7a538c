/*
 * Home screen that fills its layout, sends taps on five views to other screens, reloads the avatar
 * image each time the screen resumes, and asks for phone-state and storage permissions when it is
 * created. onCreate sets up the screen in a fixed order: it looks up the views first, then
 * attaches click listeners to them, then starts the permission request. The permission outcome
 * comes back through onRequestPermissionsResult, which hands it to the same helper that made the
 * request.
 */
package com.belvabex.lezhuan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.AppInfo;
import com.belvabex.lezhuan.ui.my.MyActivity;
import com.belvabex.lezhuan.ui.my.TiXianActivity;
import com.belvabex.lezhuan.ui.tasks.GaoETasksActivity;
import com.belvabex.lezhuan.ui.tasks.QuickTasksActivity;
import com.belvabex.lezhuan.ui.tasks.YaoQingHaoYouActivity;
import com.belvabex.lezhuan.utils.APPUtils;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.view.CircleImageView;
import com.master.permissionhelper.PermissionHelper;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used by the permission callbacks below.
     */
    private String TAG = "MainActivity";

    /**
     * Assigned `this` in initView and used to build intents and Glide requests, so it is null
     * until initView has run.
     */
    private Context context;
    private LinearLayout llGaoe;
    private TextView tvLijiZhuanqian;
    private LinearLayout llKuaisu;
    private LinearLayout llYaoqing;
    private PermissionHelper permissionHelper;
    private TextView textView;
    private CircleImageView tv_touxiang;
    private TextView tvMoney;
    private TextView tv_kefu;
    private TextView tvTixian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initView has to run before setListener, because setListener calls methods on the view
        // fields that initView assigns; calling them in the other order would throw a
        // NullPointerException.
        initView();
        setListener();
        // Runs once per onCreate, so the request is made again whenever the activity is recreated.
        setPermission();
    }


    @Override
    protected void initView() {
        context = this;
        llGaoe = (LinearLayout) findViewById(R.id.ll_gaoe);
        tvLijiZhuanqian = (TextView) findViewById(R.id.tv_liji_zhuanqian);
        llKuaisu = (LinearLayout) findViewById(R.id.ll_kuaisu);
        llYaoqing = (LinearLayout) findViewById(R.id.ll_yaoqing);
        textView = (TextView) findViewById(R.id.textView);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tv_kefu = (TextView) findViewById(R.id.tv_kefu);
        tvTixian = (TextView) findViewById(R.id.tv_tixian);
        tv_touxiang = (CircleImageView)findViewById(R.id.tv_touxiang);
    }

    /**
     * onCreate does not call this, so it has no effect here.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        // These five views are the only ones wired to onClick, and the switch there has one case
        // for each of their ids.
        llKuaisu.setOnClickListener(this);
        tv_touxiang.setOnClickListener(this);
        llGaoe.setOnClickListener(this);
        llYaoqing.setOnClickListener(this);
        tvTixian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case starts one screen through an explicit intent; any id without a case does
        // nothing.
        switch (v.getId()){
            case R.id.ll_kuaisu:
                Intent intent = new Intent(context, QuickTasksActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_touxiang:
                Intent intent2 = new Intent(context, MyActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_gaoe:
                Intent intent3 = new Intent(context, GaoETasksActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_yaoqing:
                Intent intent4 = new Intent(context, YaoQingHaoYouActivity.class);
                startActivity(intent4);
                break;
            case R.id.tv_tixian:
                Intent intent5 = new Intent(context, TiXianActivity.class);
                startActivity(intent5);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading in onResume rather than onCreate means a changed HEADPIC value is shown
        // whenever the user comes back to this screen; the placeholder is displayed while the
        // image loads.
        Glide.with(context).load(SafePreference.getStr(context,"HEADPIC")).placeholder(R.mipmap.my_default_icon).into(tv_touxiang);
    }

    public void setPermission()
    {
        // Request code 100 identifies this request when the results are passed on to the helper.
        permissionHelper = new PermissionHelper(this, new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 100);
        // Every callback only logs, so the rest of the screen works the same whether the
        // permissions are granted or denied.
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                Log.e(TAG, "onPermissionGranted...");
            }

            @Override
            public void onIndividualPermissionGranted(String[] grantedPermission) {
                Log.e(TAG, "onIndividualPermissionGranted() called with: grantedPermission = [" +
                        TextUtils.join(",", grantedPermission) + "]");
            }

            @Override
            public void onPermissionDenied() {
                Log.e(TAG, "onPermissionDenied...");
            }

            @Override
            public void onPermissionDeniedBySystem() {
                Log.e(TAG, "onPermissionDeniedBySystem...");
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Skips forwarding if setPermission has not created the helper yet.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    public void getAPPs() {
        // Scans the installed packages and prints the resulting list to standard output; nothing
        // is returned or shown on screen.
        List<AppInfo> appInfoList = APPUtils.scanInstallApp(getPackageManager());
        System.out.println("==>>>>" + appInfoList);
    }

}
