/*
 * Shows a draggable floating window over other apps with one task's details: icon, name, ranking,
 * keyword, tutorial steps and example images. From it the user can open the task link, save a QR
 * image and launch another app, or download and install an APK. A bound client gets the instance
 * through ServiceBinder and calls showMyInfo with the task and an Activity. That call removes any
 * earlier overlay, rebinds and fills the views in showXfc, then adds the window again. Downloads
 * run on a worker thread and report to mHandler, whose finish message calls installApk. firstTouch
 * blocks a second download until the first finishes or fails.
 */
package com.belvabex.lezhuan.service;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.TaskServiceDetaiAdapter;
import com.belvabex.lezhuan.adapter.TaskServiceDetailLiuGridAdapter;
import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.bean.TaskDetail;
import com.belvabex.lezhuan.bean.TaskDetailBean;
import com.belvabex.lezhuan.bean.Version;
import com.belvabex.lezhuan.ui.tasks.GaoETaskDetailActivity;
import com.belvabex.lezhuan.ui.tasks.QuickTaskDetailActivity;
import com.belvabex.lezhuan.utils.ApiUtils;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SaveImageUtils;
import com.belvabex.lezhuan.view.MyListView;
import com.belvabex.lezhuan.view.NoScrollGridView;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;
import com.xuexiang.xutil.XUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ServiceOnging extends Service {
    private static final String TAG = "AppServiceOnging";
    /**
     * Single overlay root, inflated once in onCreate. showXfc rebinds its children on every call,
     * and the same instance is added to and removed from windowManager many times.
     */
    private View view = null;
    private WindowManager windowManager;
    private WindowManager mWindowManager;
    private Boolean isShow = true;

    /**
     * Set true in onDestroy and cleared by showMyInfo. While it is true, showXfc skips addView, so
     * a destroyed service does not put the window back.
     */
    private Boolean isfinsh = false;
    private ServiceBinder binder = new ServiceBinder();
    private View viewTwo;
    /**
     * Task currently shown. Every click listener reads this field when tapped, so a later
     * showMyInfo call changes what the earlier listeners act on.
     */
    private TaskDetailBean entityTwo;
    private LinearLayout ll_Linear;
    /**
     * Must be non-null when showXfc runs, because isFinishing is called on it before the window is
     * added.
     */
    private Activity activity;
    private FrameLayout ftame;
    private Handler handler;
    /**
     * True means collapsed (small frame shown). The overlay click listener expands when it is true
     * and then flips it.
     */
    private Boolean isClose = true;
    private TaskServiceDetaiAdapter adapter;
    /**
     * Tutorial steps given to TaskServiceDetaiAdapter. It is rebuilt from entityTwo on each
     * showXfc call.
     */
    private List<TaskDetail.GuideBeanX> datas;
    AnimDownloadProgressButton downloadProgressButton;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int DOWNLOAD = 1;
    /**
     * Directory set by the download thread and read again by installApk to find the saved file.
     */
    private String mSavePath;
    /**
     * Last Version handed to a download thread. installApk takes the file name from it.
     */
    private Version versionBean2;
    private String isSee = "1";
    private Dialog wordDialog;
    /**
     * Target of the link and QR taps. It is the download link, or for download type "3" the QR
     * image URL.
     */
    private String jumpAddress;
    private int Comittype = 1;
    private TaskServiceDetailLiuGridAdapter adater;
    ImageView im_link;
    private DynamicReceiver dynamicReceiver;
    private Handler result_handler;
    Button btn_link;
    TextView tv_descindex;
    LinearLayout ll_buzhouone;
    private UsageStatsManager usageStatsManager;
    /**
     * Kept across showXfc calls. If a task has a null or empty download type, the previous task's
     * value (or "1" at first) stays in effect.
     */
    private String downloadtype = "1";
    /**
     * True when a download may start. The download button sets it false; the finish message and
     * downloadFailed set it back to true.
     */
    private Boolean firstTouch = true;

    /**
     * Returns the in-process binder, so a bound client can call getService and then showMyInfo on
     * this instance.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "MyAppService----onBind");
        System.out.println("MyAppService----onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "MyAppService----onCreate");
        System.out.println("MyAppService----onCreate");

        handler = new Handler();
        datas = new ArrayList<>();
        isClose = true;
        // UsageStatsManager is looked up only on API levels above 21; on older devices the field
        // stays null.
        if(android.os.Build.VERSION.SDK_INT > 21) {
            usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        }
        // Broadcasts with action "quickoing" reach DynamicReceiver, which can remove the overlay
        // without stopping the service.
        IntentFilter filter = new IntentFilter();
        filter.addAction("quickoing");//设置接收广播的类型
        dynamicReceiver = new DynamicReceiver();
        this.registerReceiver(dynamicReceiver, filter);//将广播监听器绑定到上下文
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Inflated with a null parent because its size and position come from the
        // WindowManager.LayoutParams passed to addView.
        view = LayoutInflater.from(this).inflate(R.layout.layout_windowoing, null);


    }

    public void setHandler(Handler result_handler) {
        this.result_handler = result_handler;
    }


    /**
     * Entry point for bound clients. It resets the window to collapsed and clears isfinsh before
     * rebuilding the overlay.
     */
    public void showMyInfo(TaskDetailBean entityTwo, Activity activity) {
        this.activity = activity;
        this.entityTwo = entityTwo;
        isClose = true;
        isfinsh = false;
        // The view is removed first because adding a view that is already attached throws. On the
        // first call it is not attached, and the exception from removing it is caught and printed.
        if (windowManager != null && view != null) {
            try {
                windowManager.removeViewImmediate(view);//移除view
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        showXfc();
    }


    /**
     * Only logs. The overlay appears only through showMyInfo, never from a start intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "MyAppService----onStartCommand");
        System.out.println("MyAppService----onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Binds every child view, fills them from entityTwo, installs the listeners, builds the window
     * layout params and adds the overlay. It ends by attaching the drag and tap handling.
     */
    private void showXfc() {
        ImageView ivAppIcon = (ImageView) view.findViewById(R.id.iv_app_icon);
        ImageView ivApp = (ImageView) view.findViewById(R.id.iv_app);
        TextView paiming = (TextView) view.findViewById(R.id.tv_paiming);
        ll_Linear = (LinearLayout) view.findViewById(R.id.ll_Linear);
        LinearLayout ll_shichan = (LinearLayout) view.findViewById(R.id.ll_shichan);
        ftame = (FrameLayout) view.findViewById(R.id.ftame);

        TextView tv_grade = (TextView) view.findViewById(R.id.tv_grade);
        TextView tv_auditTime = (TextView) view.findViewById(R.id.tv_auditTime);
        TextView tv_guanjianzi = (TextView) view.findViewById(R.id.tv_guanjianzi);

        LinearLayout ll_show_pic = (LinearLayout) view.findViewById(R.id.ll_show_pic);
        NoScrollGridView mylistphoto = (NoScrollGridView) view.findViewById(R.id.gridview);

        ImageView im_exit = (ImageView) view.findViewById(R.id.im_exit);
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        WebView webView = (WebView) view.findViewById(R.id.qwebView);

        MyListView mylist = (MyListView) view.findViewById(R.id.mylist);
        LinearLayout ll_moban = (LinearLayout) view.findViewById(R.id.ll_moban);
        TextView tv_moban_shichang = (TextView) view.findViewById(R.id.tv_moban_shichang);
        TextView tv_moban_gjz = (TextView) view.findViewById(R.id.tv_moban_gjz);
        TextView tv_moban_paiming = (TextView) view.findViewById(R.id.tv_moban_paiming);
        ImageView im_moban = (ImageView) view.findViewById(R.id.im_moban);


        downloadProgressButton = (AnimDownloadProgressButton) view.findViewById(R.id.anim_btn);
        tv_descindex = (TextView) view.findViewById(R.id.tv_descindex);
        ll_buzhouone = (LinearLayout) view.findViewById(R.id.ll_buzhouone);

        btn_link = (Button) view.findViewById(R.id.btn_link);
        im_link = (ImageView) view.findViewById(R.id.im_link);


        // Worktype 1 tasks also show the channel row, ranking and keyword. Other worktypes show
        // only the name and hide the channel row.
        if (entityTwo != null) {
            Glide.with(getApplicationContext()).load(entityTwo.getData().getIcon()).asBitmap().centerCrop().placeholder(R.mipmap.ic_launcher).into(ivAppIcon);
            Glide.with(getApplicationContext()).load(entityTwo.getData().getIcon()).asBitmap().centerCrop().placeholder(R.mipmap.ic_launcher).into(ivApp);
            if (entityTwo.getData().getTaskBasicInfo().getWorktype() == 1) {
                paiming.setText(entityTwo.getData().getTaskBasicInfo().getName());
                if (entityTwo.getData().getEarnUpchannelEntity() != null) {
                    // The channel row is visible only when channelStr is non-null and not empty; a
                    // missing channel entity hides it too.
                    if (entityTwo.getData().getEarnUpchannelEntity().getChannelStr() != null && !entityTwo.getData().getEarnUpchannelEntity().getChannelStr().equals("")) {
                        ll_shichan.setVisibility(View.VISIBLE);
                    } else {
                        ll_shichan.setVisibility(View.GONE);
                    }
                } else {
                    ll_shichan.setVisibility(View.GONE);
                }

                // A ranking of 0 leaves the field blank. A ranking of 3 shows "第3名".
                if (entityTwo.getData().getTaskBasicInfo().getRanking1() != 0) {
                    tv_auditTime.setText("第" + entityTwo.getData().getTaskBasicInfo().getRanking1() + "名");
                } else {
                    tv_auditTime.setText("");
                }

                if (entityTwo.getData().getTaskBasicInfo().getKeyword() != null) {
                    tv_guanjianzi.setText("" + entityTwo.getData().getTaskBasicInfo().getKeyword());
                }
                if (entityTwo.getData().getEarnUpchannelEntity() != null) {
                    tv_grade.setText(entityTwo.getData().getEarnUpchannelEntity().getChannelStr());
                }
            } else {
                paiming.setText(entityTwo.getData().getTaskBasicInfo().getName());
                ll_shichan.setVisibility(View.GONE);
            }
            tv_desc.setText(entityTwo.getData().getTaskBasicInfo().getDescribe());


        }
        if (entityTwo != null) {
            // Reset here, so the `datas.size() == 0` check below always passes and steps from a
            // previous task are not carried over.
            datas = new ArrayList<>();
            btn_link.setVisibility(View.VISIBLE);

            if (entityTwo.getData().getTaskBasicInfo().getDownloadType() != null && !entityTwo.getData().getTaskBasicInfo().getDownloadType().equals("")) {
                downloadtype = entityTwo.getData().getTaskBasicInfo().getDownloadType();
                // Types "5" and "0", and type "4" on a worktype 1 task, hide the separate
                // first-step row. Other types leave its visibility as it was.
                if (downloadtype.equals("5")) {
                    ll_buzhouone.setVisibility(View.GONE);
                } else if (downloadtype.equals("0")) {
                    ll_buzhouone.setVisibility(View.GONE);

                } else if (downloadtype.equals("4") && entityTwo.getData().getTaskBasicInfo().getWorktype() == 1) {
                    ll_buzhouone.setVisibility(View.GONE);

                }

                // Defaults to the download link. With type "2" the QR image is shown but the link
                // stays the target. With type "3" the QR URL becomes both the shown image and
                // jumpAddress, so saoDown later saves that same image.
                jumpAddress = entityTwo.getData().getTaskBasicInfo().getDownloadLink();
                if (entityTwo.getData().getTaskBasicInfo().getDownloadType().equals("0") || entityTwo.getData().getTaskBasicInfo().getDownloadType().equals("1")) {
                    btn_link.setText("点击链接");
                } else if (entityTwo.getData().getTaskBasicInfo().getDownloadType().equals("2")) {
                    btn_link.setText("点击二维码识别");
                    jumpAddress = entityTwo.getData().getTaskBasicInfo().getDownloadLink();
                    im_link.setVisibility(View.VISIBLE);
                    Glide.with(this).load(entityTwo.getData().getTaskBasicInfo().getQrcodeLink()).asBitmap().fitCenter().placeholder(R.mipmap.white_bg).into(im_link);

                } else if (entityTwo.getData().getTaskBasicInfo().getDownloadType().equals("3")) {
                    btn_link.setText("点击二维码识别");
                    im_link.setVisibility(View.VISIBLE);
                    jumpAddress = entityTwo.getData().getTaskBasicInfo().getQrcodeLink();
                    Glide.with(this).load(jumpAddress).asBitmap().fitCenter().placeholder(R.mipmap.white_bg).into(im_link);
                } else if (entityTwo.getData().getTaskBasicInfo().getDownloadType().equals("4")) {
                    btn_link.setVisibility(View.GONE);
                    jumpAddress = entityTwo.getData().getTaskBasicInfo().getDownloadLink();
                    // Writes the package name into a static field that the download button and the
                    // finish handler read later.
                    GaoETaskDetailActivity.APP_PACKAGE_NAME = entityTwo.getData().getTaskBasicInfo().getPackName();
                    downloadProgressButton.setVisibility(View.VISIBLE);
                    // The label is "下载应用" either way; the text size is set to 40 only when the
                    // package is not installed.
                    if (QuickTaskDetailActivity.isAppInstalled(this, GaoETaskDetailActivity.APP_PACKAGE_NAME)) {
                        downloadProgressButton.setCurrentText("下载应用");
                    } else {
                        downloadProgressButton.setCurrentText("下载应用");
                        downloadProgressButton.setTextSize(40);
                    }
                } else {
                    // Any other non-empty type hides both the link button and the download button.
                    btn_link.setVisibility(View.GONE);
                    downloadProgressButton.setVisibility(View.GONE);
                    downloadtype = entityTwo.getData().getTaskBasicInfo().getDownloadType();
                }
            }

            if (entityTwo != null && datas.size() == 0) {
                // Builds one step per tutorial. picurl is split on ";", so "a.png;b.png" gives two
                // pictures and a null picurl gives none.
                for (int i = 0; entityTwo.getData().getTutorialInfos() != null && i < entityTwo.getData().getTutorialInfos().size(); i++) {
                    TaskDetail.GuideBeanX guideBean = new TaskDetail.GuideBeanX();
                    guideBean.setContent(entityTwo.getData().getTutorialInfos().get(i).getTutorial());
                    List<String> pic = new ArrayList<>();
                    if (entityTwo.getData().getTutorialInfos().get(i).getPicurl() != null) {
                        String[] s = entityTwo.getData().getTutorialInfos().get(i).getPicurl().split(";");
                        for (String string : s) {
                            pic.add(string);
                        }
                    }
                    guideBean.setPic(pic);
                    // For download type "1", the first tutorial is special. On worktype 1 it stays
                    // in the list and the first-step row is hidden; otherwise its text goes into
                    // tv_descindex and it is left out of the list.
                    if (downloadtype.equals("1") && i == 0) {
                        if (entityTwo.getData().getTaskBasicInfo().getWorktype() == 1) {
                            datas.add(guideBean);
                            ll_buzhouone.setVisibility(View.GONE);
                        } else {
                            tv_descindex.setText(entityTwo.getData().getTutorialInfos().get(i).getTutorial());
                        }
                    } else {
                        datas.add(guideBean);
                    }
                }
            }
            // Second pass that picks the display mode for each tutorial: tutorType "1" renders
            // HTML in the WebView, "3" fills the template panel, anything else binds the step
            // list. Each pass sets visibility again, so later tutorials override what earlier ones
            // chose.
            for (int i = 0; entityTwo.getData().getTutorialInfos() != null && i < entityTwo.getData().getTutorialInfos().size(); i++) {
                TaskDetail.GuideBeanX guideBean = new TaskDetail.GuideBeanX();
                guideBean.setContent(entityTwo.getData().getTutorialInfos().get(i).getTutorial());
                if (entityTwo.getData().getTutorialInfos().get(i).getTutorType() != null &&
                        entityTwo.getData().getTutorialInfos().get(i).getTutorType().equals("1")) {
                    String data = entityTwo.getData().getTutorialInfos().get(i).getTutorial();
                    // A null base URL with MIME "text/html" renders the tutorial string itself as
                    // UTF-8 HTML rather than loading it as an address.
                    webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                    webView.setVisibility(View.VISIBLE);
                    mylist.setVisibility(View.GONE);
                    ll_moban.setVisibility(View.GONE);
                } else if (entityTwo.getData().getTutorialInfos().get(i).getTutorType() != null && entityTwo.getData().getTutorialInfos().get(i).getTutorType().equals("3")) {
                    ll_moban.setVisibility(View.VISIBLE);
                    mylist.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    if (entityTwo.getData().getEarnUpchannelEntity() != null) {
                        tv_moban_shichang.setText(entityTwo.getData().getEarnUpchannelEntity().getChannelStr());
                    }
                    tv_moban_gjz.setText(entityTwo.getData().getTaskBasicInfo().getKeyword());
                    // Concatenating with "" turns the int ranking into text, so 0 is shown as "0"
                    // here, unlike the header field above.
                    tv_moban_paiming.setText(entityTwo.getData().getTaskBasicInfo().getRanking1() + "");
                    if (entityTwo.getData().getTutorialInfos().get(i) != null) {
                        Glide.with(getApplicationContext()).load(entityTwo.getData().getTutorialInfos().get(i).getPicurl()).asBitmap().centerCrop().placeholder(R.mipmap.ic_launcher).into(im_moban);
                    }

                } else {
                    // A new adapter over the same datas list is created for each non-HTML,
                    // non-template tutorial. The last one created is the one left on the list.
                    adapter = new TaskServiceDetaiAdapter(getApplicationContext(), datas, isSee, downloadtype, entityTwo.getData().getTaskBasicInfo().getWorktype());
                    mylist.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    ll_moban.setVisibility(View.GONE);
                }
            }
        }
        // Each tap first resets the progress button to its normal "下载应用" state, then acts by the
        // task's current download type.
        btn_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                downloadProgressButton.setProgressText("下载应用", 100);
                downloadProgressButton.setText("下载应用");
                downloadProgressButton.setState(AnimDownloadProgressButton.NORMAL);
                if ("3".equals(entityTwo.getData().getTaskBasicInfo().getDownloadType())) {
                    // saoDown works on a background thread and returns at once, so the panel
                    // collapses and the external component starts before the image has been saved.
                    saoDown();
                    try {
                        ll_Linear.setVisibility(View.GONE);
                        ftame.setVisibility(View.VISIBLE);
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
                        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                        // NEW_TASK is required because the activity is started from the
                        // application context, outside any activity task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setAction(Intent.ACTION_VIEW);
                        getApplication().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Other types open jumpAddress with ACTION_VIEW. A null or empty address only
                    // shows a toast.
                    if (jumpAddress != null && !jumpAddress.equals("")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(jumpAddress);
                            intent.setData(content_url);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        MyToastUtil.toastMsg(getApplicationContext(), "暂无链接");
                    }
                }
            }
        });

        // Handles taps on the QR image the same way as the link button, for the same download
        // types.
        im_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadProgressButton.setProgressText("下载应用", 100);
                downloadProgressButton.setText("下载应用");
                downloadProgressButton.setState(AnimDownloadProgressButton.NORMAL);
                if (entityTwo.getData().getTaskBasicInfo().getDownloadType().equals("3")) {
                    saoDown();
                    try {
                        ll_Linear.setVisibility(View.GONE);
                        ftame.setVisibility(View.VISIBLE);
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
                        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setAction(Intent.ACTION_VIEW);
                        getApplication().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!jumpAddress.equals("")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(jumpAddress);
                        intent.setData(content_url);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                }
            }
        });
        downloadProgressButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Ignored while a download is running, because firstTouch is false until the
                // finish message or downloadFailed resets it.
                if(firstTouch) {
                    GaoETaskDetailActivity.APP_PACKAGE_NAME = entityTwo.getData().getTaskBasicInfo().getPackName();
                    // The package name is also copied into ApiUtils, in addition to the static
                    // field GaoETaskDetailActivity holds.
                    ApiUtils.TARGET_PACKGAGE_NAME = GaoETaskDetailActivity.APP_PACKAGE_NAME;
                    if (QuickTaskDetailActivity.isAppInstalled(getApplicationContext(), GaoETaskDetailActivity.APP_PACKAGE_NAME)) {
                        // If the package is already installed, nothing downloads. The toast is
                        // skipped when the button already reads "领取奖励".
                        if (!downloadProgressButton.getText().toString().equals("领取奖励")) {
                            MyToastUtil.toastMsg(getApplicationContext(), "手机已有该应用");
                        }
                    } else {
                        firstTouch = false;
                        //下载的地址
                        Version versionBean = new Version();
                        // The Version is built here rather than fetched. Its version name "2"
                        // becomes the saved file name under mSavePath, and installApk looks the
                        // file up by that name.
                        Version.ResultBean resultBean = new Version.ResultBean();
                        resultBean.setFlag("1");
                        resultBean.setLog("下载测试");
                        resultBean.setDown_url(jumpAddress);
                        resultBean.setVersion_name("2");
                        versionBean.setResult(resultBean);
                        // The worker thread fetches from AppConfig.DOWNAPKURL, not from the
                        // Version, so the same address is stored in both places.
                        AppConfig.DOWNAPKURL = jumpAddress;
                        downloadApk(versionBean);
                    }
                }
            }
        });
        // Commit types 2 and 0 hide the example-image section. Any other type fills the grid
        // adapter with exampleimg split on ";", but the section is set to GONE in both branches.
        Comittype = entityTwo.getData().getTaskBasicInfo().getComittype();
        if (Comittype == 2 || Comittype == 0) {
            ll_show_pic.setVisibility(View.GONE);
        } else {
            List<String> pic = new ArrayList<>();
            ll_show_pic.setVisibility(View.GONE);
            if (entityTwo.getData().getTaskBasicInfo().getExampleimg() != null) {
                String[] s = entityTwo.getData().getTaskBasicInfo().getExampleimg().split(";");
                for (String string : s) {
                    pic.add(string);
                }
            }
            adater = new TaskServiceDetailLiuGridAdapter(getApplicationContext(), pic, isSee);
            mylistphoto.setAdapter(adater);
        }
        // Collapses to the small frame without changing isClose.
        im_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ll_Linear.setVisibility(View.GONE);
                ftame.setVisibility(View.VISIBLE);
            }
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // On Android O and later, with targetSdk above 22, TYPE_APPLICATION_OVERLAY is the overlay
        // type the platform allows. Below that, TYPE_SYSTEM_ALERT is used when the overlay
        // permission is granted or the manufacturer matches one of the two listed values;
        // otherwise TYPE_TOAST is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            PackageManager pm = getApplicationContext().getPackageManager();
            boolean permission = (pm.checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, this.getPackageName()) == PackageManager.PERMISSION_GRANTED);
            if (permission || "Xiaomi".equals(android.os.Build.MANUFACTURER) || "vivo".equals(android.os.Build.MANUFACTURER)) {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        // Not focusable, so key input and focus stay with the app underneath while touches on the
        // overlay still arrive here.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With top-left gravity, x and y are absolute offsets from the screen's top-left corner.
        // The window starts at the left edge, 100 px down.
        params.gravity = Gravity.LEFT | Gravity.TOP;

        params.x = 0;
        params.y = 100;
        // Nothing is added while the activity is finishing or after onDestroy. addView failures,
        // such as a missing overlay permission, are caught and printed.
        if (activity.isFinishing() == true) {
        } else {
            try {
                if (!isfinsh) {
                    windowManager.addView(view, params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The same params object is captured by the touch listener, which moves the window by
        // changing its x and y.
        setChatHeadTouchListener(params);
    }


    /**
     * Makes the overlay draggable while still letting a short tap toggle between collapsed and
     * expanded. onTouch returns true for every event and so consumes them all.
     */
    private void setChatHeadTouchListener(final WindowManager.LayoutParams params) {
        view.setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Records the window position and the raw finger position at the start of the
                    // gesture. Raw coordinates are used because the view itself moves during the
                    // drag.
                    case MotionEvent.ACTION_DOWN:
                        initialX = params.x;
                        initialY = params.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 移动距离小于10像素时视为点击,通过反射调用view的点击监听
                        if (Math.abs(event.getRawX() - initialTouchX) < 10 &&
                                Math.abs(event.getRawY() - initialTouchY) < 10) {
                            // Because every event is consumed, the normal click dispatch never
                            // runs. The registered OnClickListener is read from View's internal
                            // listener fields and called directly; if that lookup fails, the tap
                            // is silently dropped.
                            try {
                                Field field = View.class.getDeclaredField("mListenerInfo");
                                field.setAccessible(true);
                                Object object = field.get(view);
                                field = object.getClass().getDeclaredField("mOnClickListener");
                                field.setAccessible(true);
                                object = field.get(object);
                                if (object != null) {
                                    if (object instanceof View.OnClickListener) {
                                        ((View.OnClickListener) object).onClick(view);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The window follows the finger's total offset. From x=0, y=100, a finger
                        // moving from (50,200) to (80,260) gives x=30, y=160.
                        params.x = initialX + (int) (event.getRawX() - initialTouchX);
                        params.y = initialY + (int) (event.getRawY() - initialTouchY);
                        try {
                            // Fails when the view is not attached, for example after an "exit"
                            // broadcast; that exception is caught and printed.
                            windowManager.updateViewLayout(view, params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.setSelected(true);
                        break;
                }
                return true;
            }
        });
        // Toggles between the expanded panel (ll_Linear) and the collapsed frame (ftame), keeping
        // isClose in step with what is shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换展开与收起
                if (isClose) {
                    isClose = false;
                    ll_Linear.setVisibility(View.VISIBLE);
                    ftame.setVisibility(View.GONE);
                } else {
                    isClose = true;
                    ll_Linear.setVisibility(View.GONE);
                    ftame.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Set before anything else, so showXfc will not add the window again once teardown begins.
        this.isfinsh = true;
        super.onDestroy();
        if (dynamicReceiver != null) {
            // Balances the registerReceiver call made in onCreate.
            unregisterReceiver(dynamicReceiver);//取消广播监听
        }
        if (windowManager != null) {
            try {
                windowManager.removeViewImmediate(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For same-process clients: they cast the binder from onBind to this type and call getService
     * to reach the service instance.
     */
    public class ServiceBinder extends Binder {
        public ServiceOnging getService() {
            return ServiceOnging.this;
        }
    }

    /**
     * Handles "quickoing" broadcasts. Each one must carry a "flag" extra, because getStringExtra
     * returns null when it is missing and calling equals on that throws.
     */
    class DynamicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // "open" does nothing. "exit" removes the overlay but leaves the service running, so a
            // later showMyInfo call can show it again.
            if (intent.getStringExtra("flag").equals("open")) {
            } else if (intent.getStringExtra("flag").equals("exit")) {
                if (windowManager != null && view != null) {
                    try {
                        windowManager.removeViewImmediate(view);//移除view
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * 保存二维码图片到相册
     */
    private void saoDown() {
        // Glide's into(width, height).get() blocks until the bitmap is ready, so it must run off
        // the main thread. The image is loaded from jumpAddress, fit within 800 by 800.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap myBitmap = Glide.with(getApplicationContext())
                            .load(jumpAddress)
                            .asBitmap()
                            .fitCenter()
                            .into(800, 800)
                            .get();
                    // The save and the toast run on the UI thread. A load failure is only printed,
                    // with no toast.
                    XUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SaveImageUtils.saveImageToGallerys(getApplicationContext(), myBitmap);
                            MyToastUtil.toastMsg(getApplicationContext(), "已保存到相册,即将跳转到微信");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }

    /**
     * 显示跳转微信的对话框
     */
    private void showWeixinDialog() {
        // Builds a title-less cancel/confirm dialog. Confirm dismisses it and starts the same
        // external component, with the scanner extra, that the QR taps use.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_showweixin, null);
        final Dialog wordDialog = new Dialog(this, R.style.dialog);
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 取消
        TextView tv_dissmiss = (TextView) view.findViewById(R.id.tv_dissmiss);
        // 确定
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    wordDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
                    intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setAction(Intent.ACTION_VIEW);
                    getApplication().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            wordDialog.show();
            android.view.WindowManager m = ((Activity) getApplicationContext()).getWindowManager();
            Display d = m.getDefaultDisplay();
            android.view.WindowManager.LayoutParams p = wordDialog.getWindow().getAttributes();
            p.gravity = Gravity.CENTER;
            // The dialog is sized to 90% of the display width, so a 1080 px wide display gives 972
            // px. Failures in these sizing steps are ignored.
            p.width = (int) (d.getWidth() * 0.9);
            wordDialog.getWindow().setAttributes(p);
            wordDialog.setCancelable(false);
            wordDialog.getWindow().setContentView(view);
            wordDialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        } catch (Exception e) {
        }
    }

    /**
     * 下载apk文件
     */
    public void downloadApk(Version versionBean) {
        // 启动新线程下载软件
        new downloadApkThread(versionBean).start();
    }

    /**
     * 下载文件线程
     */
    private class downloadApkThread extends Thread {
        /**
         * One thread is created per call to downloadApk. firstTouch in the button listener keeps a
         * second one from starting while a download runs.
         */
        private Version versionBean;

        public downloadApkThread(Version versionBean) {
            this.versionBean = versionBean;
            // The Version is also stored on the service so installApk can rebuild the file path
            // after the thread has ended.
            ServiceOnging.this.versionBean2 = versionBean;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {

                // 判断SD卡是否存在
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // 本应用自己在存储卡上的目录，不用公共目录
                    String sdpath = getExternalFilesDir(null) + "/";
                    // Files go into the app's own external files directory, under "download". If
                    // external storage is not mounted, the thread ends without sending a finish or
                    // failure message.
                    mSavePath = sdpath + "download";
                    System.out.println("==downurl==" + AppConfig.DOWNAPKURL);
                    System.out.println("==downurl 222==" + versionBean.getResult().getDown_url());

                    URL url = new URL(AppConfig.DOWNAPKURL);
                    // 创建连接
                    conn = (HttpURLConnection) url.openConnection();
                    // Asking for the identity encoding keeps the server from compressing the body,
                    // so the content length matches the bytes read and the percentage is correct.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();
                    System.out.println("==length==" + length);
                    // 创建输入流
                    is = conn.getInputStream();

                    // mkdir creates only the last directory level. The parent comes from
                    // getExternalFilesDir.
                    File file = new File(mSavePath);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // The file name is the Version's name, "2" when started from the download
                    // button, and an existing file with that name is overwritten.
                    File apkFile = new File(mSavePath, versionBean.getResult().getVersion_name());
                    fos = new FileOutputStream(apkFile);
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    while (true) {
                        // Each 1 KB read sends one DOWNLOAD message. When read returns -1, or 0,
                        // the loop sends DOWNLOAD_FINISH and stops before writing anything.
                        int numread = is.read(buf);
                        if (numread > 0) {
                            count += numread;
                        }
                        System.out.println("==length==" + length + "==count==" + count);

                        // 计算进度条位置
                        if (length > 0) {
                            // The float division avoids integer truncation to 0: 500,000 of
                            // 2,000,000 bytes gives 25. When the length is unknown (-1), progress
                            // keeps its last value.
                            progress = (int) (((float) count / length) * 100);
                        }
                        // 更新进度
                        mHandler.sendEmptyMessage(DOWNLOAD);
                        if (numread <= 0) {
                            // 下载完成
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                    }

                    // These streams are closed again in finally; closing an already closed stream
                    // has no further effect.
                    fos.close();
                    is.close();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                // Malformed URLs and I/O errors both reset firstTouch and show a toast through
                // downloadFailed. Other runtime exceptions end the thread without that reset.
                downloadFailed();
            } catch (IOException e) {
                e.printStackTrace();
                downloadFailed();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    /**
     * Latest download percentage, 0 to 100. The worker thread writes it and mHandler reads it on
     * the main thread.
     */
    private int progress = 0;

    /**
     * Posts to the main thread so firstTouch and the toast change on the UI thread, which lets the
     * user start the download again.
     */
    private void downloadFailed() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                firstTouch = true;
                MyToastUtil.toastMsg(getApplicationContext(), "下载失败");
            }
        });
    }

    /**
     * 更新UI线程
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    // 正在下载
                    System.out.println("==progress==" + progress);
                    try {
                        downloadProgressButton.setState(AnimDownloadProgressButton.DOWNLOADING);
                        downloadProgressButton.setProgressText("下载中", (float) progress);
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                    break;
                case DOWNLOAD_FINISH:
                    // Allows a new download, then shows "安装中". After 10 seconds it checks the
                    // package again and shows "下载应用" if installed, otherwise "重新下载".
                    firstTouch = true;
                    try {
                        downloadProgressButton.setState(AnimDownloadProgressButton.INSTALLING);
                        downloadProgressButton.setCurrentText("安装中");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                downloadProgressButton.setState(AnimDownloadProgressButton.NORMAL);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            if (QuickTaskDetailActivity.isAppInstalled(getApplicationContext(), GaoETaskDetailActivity.APP_PACKAGE_NAME)) {
                                downloadProgressButton.setCurrentText("下载应用");
                            } else {
                                downloadProgressButton.setCurrentText("重新下载");
                            }
                        }
                    }, 10000);

                    // 下载完成
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 安装apk
     */
    private void installApk() {
        // Returns silently if no file exists at the path built from mSavePath and versionBean2's
        // name.
        File apkfile = new File(mSavePath, versionBean2.getResult().getVersion_name());
        if (!apkfile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Uri apkUri = FileProvider.getUriForFile(ServiceOnging.this, "com.belvabex.lezhuan.fileprovider", apkfile);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }

        try {
            //启动安装
            downloadProgressButton.setCurrentText("开始试玩");
            startActivity(i);
        } catch (Exception e) {
            Toast.makeText(ServiceOnging.this, "解析安装包出了问题哦！", Toast.LENGTH_SHORT).show();
        }

    }

}
