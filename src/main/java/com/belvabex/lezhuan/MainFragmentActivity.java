/*
 * Hosts a three-page view pager with a bottom tab bar, a floating dialog that is shown only on the
 * first page, and an offline-reward popup. onCreate binds the views, calls setTabSelection(0) and
 * setListener, then runs initData, which builds the fragments and adapter, creates and shows the
 * floating dialog, and registers a broadcast receiver that onDestroy unregisters. Tab taps go
 * through onViewClicked to setTabSelection, and swipes go through the page-change listener; both
 * paths reset the icons, highlight one icon and set lastIndex. Tapping the first tab also posts a
 * reward request, and handlerJL opens a centred dialog when the returned reward is not "0". The
 * back key is consumed, and the app exits only on a second press within two seconds.
 */
package com.belvabex.lezhuan;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvabex.lezhuan.adapter.ViewPagerAdapter;
import com.belvabex.lezhuan.base.AppManager;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.LingquBean;
import com.belvabex.lezhuan.dialog.MyFloatDialog;
import com.belvabex.lezhuan.fragment.HomeFragment;
import com.belvabex.lezhuan.fragment.MyFragment;
import com.belvabex.lezhuan.fragment.ShareFragment;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.utils.DataCleanManager;
import com.belvabex.lezhuan.utils.MPermissionUtils;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.utils.barutil.StatusBarUtil;
import com.belvabex.lezhuan.view.IndexViewPager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MainFragmentActivity extends BaseActivity {

    // 下部导航栏
    @Bind(R.id.viewPager)
    public IndexViewPager viewPager;
    @Bind(R.id.fenge)
    View fenge;
    @Bind(R.id.tuijian_image)
    ImageView tuijianImage;
    @Bind(R.id.tuijian_text)
    TextView tuijianText;
    @Bind(R.id.tuijian_layout)
    RelativeLayout tuijianLayout;
    @Bind(R.id.message_image)
    ImageView messageImage;
    @Bind(R.id.message_text)
    TextView messageText;
    @Bind(R.id.message_layout)
    RelativeLayout messageLayout;
    @Bind(R.id.news_image)
    ImageView newsImage;
    @Bind(R.id.news_text)
    TextView newsText;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.news_layout)
    RelativeLayout newsLayout;
    @Bind(R.id.setting_image)
    ImageView settingImage;
    @Bind(R.id.setting_text)
    TextView settingText;
    @Bind(R.id.setting_layout)
    RelativeLayout settingLayout;
    @Bind(R.id.bottom)
    LinearLayout bottom;


    /**
     * Static, so the value is shared across instances and readable without a reference to the
     * activity. Only setTabSelection writes it, so a swipe alone leaves it unchanged.
     */
    public static int showFragmentid = 0; // 当前显示的tab  0、1、2
    private HomeFragment zhiWeiFragment;
    private ShareFragment tuiJianFragment;
    private MyFragment myFragment;

    private ViewPagerAdapter viewPagerAdapter;

    /**
     * Index of the current page. It stays -1 until initData sets it to 0, and onRestart reads it
     * to decide whether to show the floating dialog again.
     */
    private int lastIndex = -1;
    /**
     * Overwritten in onCreate from the stored "First" flag before it is read.
     */
    private boolean first_run = true;
    private String textUid = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main);
        ButterKnife.bind(this);

        // Holds only the phone-state permission; the first-run request below passes its own array
        // instead.
        permissions = new String[]{android.Manifest.permission.READ_PHONE_STATE};

        // Runs before initData, so the pager has no adapter yet and mBaseFloatDailog is still
        // null. The floating dialog is therefore shown by initData, not by this call.
        setTabSelection(0);
        setListener();
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);

        initData();

        // 此判断，在下面需要执行一些首次启动才开始的代码
        first_run = SafePreference.getBooleanFirst(MainFragmentActivity.this, "First");

        // First-run branch: it logs an analytics event, resets "quickTime", clears stored
        // preferences, then saves "First" as false so later launches skip this block.
        if (first_run) {

            // Reading the device id can throw, for example when the phone-state permission is
            // missing. The catch sends the same event without the id, so the first-open event is
            // still recorded.
            try {
                MobclickAgent.onEvent(this, "firstOpen", MobileInfoUtil.getIMEI(this));
            } catch (Exception e) {
                e.printStackTrace();
                MobclickAgent.onEvent(this, "firstOpen");
            }

            SafePreference.save(MainFragmentActivity.this, "quickTime", "");
            // 清除本地缓存数据
            DataCleanManager.cleanSharedPreference(MainFragmentActivity.this);
            SafePreference.save(MainFragmentActivity.this, "First", false);

            //弹出权限框
            MPermissionUtils.requestPermissionsResult(MainFragmentActivity.this, 1
                    , new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    , new MPermissionUtils.OnPermissionListener() {
                        // Both callbacks are empty, so the first-run flow continues the same way
                        // whether the four permissions are granted or denied.
                        @Override
                        public void onPermissionGranted() {
                        }

                        @Override
                        public void onPermissionDenied() {
                        }
                    });
        }
    }

    @Override
    protected void initView() {
    }

    private MyFloatDialog mBaseFloatDailog; //悬浮框

    @Override
    protected void onRestart() {
        super.onRestart();
        // The dialog comes back only when the user returns to the first page; on other pages it
        // stays dismissed.
        if (mBaseFloatDailog != null) {
            if(lastIndex == 0)
            mBaseFloatDailog.show();
        }
    }


    @Override
    protected void initData() {
        // The list order sets the page indexes: 0 is the HomeFragment, 1 the ShareFragment and 2
        // the MyFragment. These match the cases in setTabSelection and onPageSelected.
        zhiWeiFragment = new HomeFragment();
        tuiJianFragment = new ShareFragment();
        myFragment = new MyFragment();

        lists = new ArrayList<>();
        lists.add(zhiWeiFragment);
        lists.add(tuiJianFragment);
        lists.add(myFragment);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), lists);
        viewPager.setAdapter(viewPagerAdapter);
        // The limit equals the page count (3), so every page stays loaded and is not recreated
        // when it scrolls out of view.
        viewPager.setOffscreenPageLimit(lists.size());
        lastIndex = 0;

        // Created and shown here because the first page is current. Later tab changes show or
        // dismiss this same instance.
        mBaseFloatDailog = new MyFloatDialog(this);
        mBaseFloatDailog.show();
        IntentFilter filter = new IntentFilter();
        filter.addAction("kefu"); // 下面动态广播注册的，所以这里要定义action名称
        // The receiver listens for the "kefu" action and stays registered until onDestroy. It is
        // registered after the dialog exists, so the handler it posts to always finds
        // mBaseFloatDailog set.
        dynamicReceiver = new DynamicReceiver();
        // 注册动态广播
        registerReceiver(dynamicReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initData. Unregistering a receiver that was never
        // registered throws, so this relies on onCreate having run initData.
        unregisterReceiver(dynamicReceiver);
        if (mBaseFloatDailog != null) {
            mBaseFloatDailog.dismiss();
        }
    }

    @Override
    protected void setListener() {

        /**
         * 滑动联动
         */
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update lastIndex here, so a later tap on the same tab skips
                // setTabSelection.
                lastIndex = position;
                // 把所有图标恢复至未选中状态
                clearSelection();
                // Repeats setTabSelection's icon and dialog handling but does not update
                // showFragmentid. The tuijian icon has no case and stays in its unselected state.
                switch (position) {
                    case 0:
                        messageImage.setImageResource(R.drawable.zhiwei_xuanzhong);
                        if (mBaseFloatDailog != null) {
                            mBaseFloatDailog.show();
                        }
                        break;
                    case 1:
                        newsImage.setImageResource(R.drawable.tongzhi_xuanzhong);
                        if (mBaseFloatDailog != null) {
                            mBaseFloatDailog.dismiss();
                        }
                        break;
                    case 2:
                        settingImage.setImageResource(R.drawable.wode_xuanzhong);
                        if (mBaseFloatDailog != null) {
                            mBaseFloatDailog.dismiss();
                        }
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.tuijian_layout, R.id.message_layout, R.id.news_layout
            , R.id.setting_layout})
    public void onViewClicked(View view) {
        // Each case switches tabs only when the tapped page differs from lastIndex, but it always
        // shows or dismisses the floating dialog. The tuijian layout is bound to this method but
        // has no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.message_layout:
                if (lastIndex != 0) {
                    setTabSelection(0);
                    lastIndex = 0;
                }
                if (mBaseFloatDailog != null) {

                    mBaseFloatDailog.show();

                }

                // Runs on every tap of the first tab, even when that tab is already selected, so
                // each tap posts a new reward request.
                getOffLineReward();

                break;
            case R.id.news_layout:
                if (lastIndex != 1) {
                    setTabSelection(1);
                    lastIndex = 1;
                }
                if (mBaseFloatDailog != null) {
                    mBaseFloatDailog.dismiss();
                }
                break;
            case R.id.setting_layout:
                if (lastIndex != 2) {
                    setTabSelection(2);
                    lastIndex = 2;
                }
                if (mBaseFloatDailog != null) {
                    mBaseFloatDailog.dismiss();
                }
                break;
        }
    }

    /**
     * 切换到指定的tab
     * @param index
     */
    public void setTabSelection(int index) {
        // Set before the switch, so an index outside 0..2 still updates lastIndex while only
        // clearing the icons.
        lastIndex = index;

        // 把所有图标恢复至未选中状态
        clearSelection();
        switch (index) {
            case 0:
                showFragmentid = 0;
                messageImage.setImageResource(R.drawable.zhiwei_xuanzhong);
                // The null checks only reassign the field. A fragment created here is not in the
                // adapter's list, so the pager keeps the instance built in initData.
                if (zhiWeiFragment == null) {
                    zhiWeiFragment = new HomeFragment();
                }
                // When the page actually changes, setCurrentItem also fires onPageSelected, which
                // repeats the icon and dialog work.
                viewPager.setCurrentItem(0);

                if (mBaseFloatDailog != null) {
                    mBaseFloatDailog.show();
                }
                break;
            case 1:
                showFragmentid = 1;
                newsImage.setImageResource(R.drawable.tongzhi_xuanzhong);
                if (tuiJianFragment == null) {
                    tuiJianFragment = new ShareFragment();
                }
                viewPager.setCurrentItem(1);
                if (mBaseFloatDailog != null) {
                    mBaseFloatDailog.dismiss();
                }
                break;
            case 2:
                showFragmentid = 2;
                settingImage.setImageResource(R.drawable.wode_xuanzhong);
                if (myFragment == null) {
                    myFragment = new MyFragment();
                }
                viewPager.setCurrentItem(2);
                if (mBaseFloatDailog != null) {
                    mBaseFloatDailog.dismiss();
                }
                break;
        }

    }

    /**
     * Resets all four icons to their unselected images. Callers then set the one selected icon, so
     * this must run first.
     */
    private void clearSelection() {
        messageImage.setImageResource(R.drawable.zhiwei);
        tuijianImage.setImageResource(R.drawable.tuijian);
        newsImage.setImageResource(R.drawable.tongzhi);
        settingImage.setImageResource(R.drawable.weixuanzhongwode);

    }


    /**
     * 分享回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Umeng share SDK so that share flows started here can finish
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 监听退出键,连按两次返回键 退出应用程序
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // For back, super.onKeyDown is skipped, so the default back handling there does not run
        // and exit() decides what happens. Other keys keep the default handling.
        boolean flag;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            flag = false;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    private void exit() {
        // Example: a first press at t=10000 ms shows the toast and stores 10000. A second press at
        // 11500 ms is 1500 ms later, not over 2000, so the app closes; at 12500 ms the gap is 2500
        // ms and the toast shows again. Because exitTime starts at 0, the first press always shows
        // the toast.
        if ((System.currentTimeMillis() - exitTime) > 2000) {

            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // Closes every tracked activity and then ends the process with System.exit(0), so
            // nothing after this runs.
            AppManager.getAppManager().AppExit(this); // 关闭后台所有Activity
            System.exit(0);
        }
    }

    /**
     * 动态权限申请结果
     */

    String[] permissions;// 读取手机状态权限
    /**
     * Only results with this request code are handled here. The first-run request uses code 1, so
     * its result goes to the superclass.
     */
    private static final int REQUESTCODE_USAGE = 1232;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == REQUESTCODE_USAGE) {
            // Only the first result is read, and the granted branch is empty, so a grant has no
            // effect here.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 同意
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 未授权且无需解释时申请权限
     *
     * @param permission
     * @param requestCode
     */
    private void requestPermission(String permission, int requestCode) {
        // Requests the permission only when it is missing and no rationale is due. When the system
        // says a rationale should be shown, nothing is requested.
        if (!isGranted(permission)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            }
        }
    }

    public boolean isGranted(String permission) {

        // Below Android 6.0, permissions are granted at install time, so this returns true without
        // checking.
        return !isMarshmallow() || isGranted_(permission);
    }

    /**
     * 是否为 Android 6.0 及以上
     *
     * @return the boolean
     */
    private boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 是否授权
     *
     * @param permission 权限名称 the boolean 是否授权
     */

    private boolean isGranted_(String permission) {
        int result = ActivityCompat.checkSelfPermission(this, permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }


    // 动态注册广播接收器
    private DynamicReceiver dynamicReceiver;

    class DynamicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A "show" extra of "true" maps to message 1; any other value, including a missing
            // extra, maps to 2. A new thread is started only to post the message back to the
            // main-thread handler.
            if ("true".equals(intent.getStringExtra("show"))) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.obj = 1;
                        handler_setdate.sendMessage(msg);
                    }
                }).start();
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.obj = 2;
                        handler_setdate.sendMessage(msg);
                    }
                }).start();
            }
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can touch the dialog.
     */
    private Handler handler_setdate = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the Integer 1 or 2, compared through its string form: 1 calls
            // changeTimerhide, and any other value calls changeTimerShow.
            if (msg.obj.toString().equals("1")) {
                mBaseFloatDailog.changeTimerhide();
            } else {
                mBaseFloatDailog.changeTimerShow();
            }
        }
    };



    Handler handlerJL = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Read before the switch because several error codes show it as a toast.
            String msgstr = msg.getData().getString("msg");

            // Code 1 carries the response JSON under "data". Codes 1001, 1004, 1005 and 1007 show
            // the "msg" text as a toast, 1006 prints the "entity" extra, and any other code is
            // ignored.
            switch (msg.what) {
                // 成功
                case 1: {

                    Gson gson = new Gson();
                    LingquBean data = gson.fromJson(msg.getData().getString("data"), LingquBean.class);

                    // The reward dialog opens only when parsing produced a bean and its data is
                    // not the string "0".
                    if (data != null && !data.getData().equals("0")) {

                        showCodeDialog(data.getData());
                    }

                    break;
                }

                case 1006:
                    System.out.println("===="+ msg.getData().getSerializable("entity"));
                    break;

                case 1005: {
                    MyToastUtil.toastMsg(MainFragmentActivity.this, msgstr);
                    break;
                }
                case 1001: {

                    MyToastUtil.toastMsg(MainFragmentActivity.this, msgstr);

                    break;

                }
                case 1004: {

                    MyToastUtil.toastMsg(MainFragmentActivity.this, msgstr);

                    break;

                }
                case 1007: {
                    MyToastUtil.toastMsg(MainFragmentActivity.this, msgstr);
                    break;
                }


            }
        }
    };

    private void getOffLineReward(){

        LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<>();
        // The only parameter is the stored "UID" value, sent as userId.
        paramsMap.put("userId", SafePreference.getStr(this,"UID"));

        // The reply is delivered to handlerJL, whose case 1 parses it as a LingquBean.
        new HttpUtil<LingquBean>().postAccessServer(this, WebUrlUtil.urlString7("", "app/getOffLineReward", paramsMap),
                handlerJL, LingquBean.class, 5, 1);
    }

    /**
     * Page fragments in pager order, filled in initData and passed to the adapter.
     */
    private List<Fragment> lists;


    // 显示离线奖励 dialog
    private void showCodeDialog(String data) {

        // Inflated without a parent; it becomes the dialog's content only after show(), below.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_llingjiangtwo, null);
        final Dialog wordDialog = new Dialog(MainFragmentActivity.this, R.style.dialog);
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        ImageView im_exit = (ImageView) view.findViewById(R.id.im_exit);

        tv_price.setText(data);

        im_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordDialog.dismiss();
            }
        });

        try {
            // Shown first, and the window attributes and content view are set afterwards. Any
            // exception here is caught and ignored, so the dialog keeps whatever state it had
            // reached.
            wordDialog.show();

            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = wordDialog.getWindow().getAttributes();

            lp.gravity = Gravity.CENTER;
            // The width is 90% of the display width; on a 1080-pixel-wide display, (int)(1080 *
            // 0.9) gives 972 px.
            lp.width = (int) (display.getWidth() * 0.9); // 设置宽度
            wordDialog.getWindow().setAttributes(lp);
            wordDialog.setCancelable(true);
            wordDialog.getWindow().setContentView(view);
            // The back key can cancel the dialog, but touches outside it cannot; the close icon
            // also dismisses it.
            wordDialog.setCanceledOnTouchOutside(false);

        } catch (Exception e) {

        }
    }
}
