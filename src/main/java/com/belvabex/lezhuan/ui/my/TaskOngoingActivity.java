/*
 * Runs the screen for a task the user has already taken. onCreate requests the task details;
 * handlerData builds the steps, inputs and photo slots in initValue, then requests the log record.
 * handlerInfo then starts a one-second countdown, driven by taskTwo and handler. A picked photo is
 * compressed in onActivityResult and uploaded by upfileImage, which records its URL in urlpaths.
 * Submitting joins the inputs and those URLs and sends them with postFile. For APK tasks, a
 * background thread downloads the file and reports through mHandler, and MyAppService is bound to
 * watch the installed app.
 */
package com.belvabex.lezhuan.ui.my;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.utils.QRUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.SelectPhotoAdapter;
import com.belvabex.lezhuan.adapter.TaskDetailLiuAdapter;
import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.AllBean;
import com.belvabex.lezhuan.bean.CodeJson;
import com.belvabex.lezhuan.bean.LogInfoBean;
import com.belvabex.lezhuan.bean.TaskDetail;
import com.belvabex.lezhuan.bean.TaskDetailBean;
import com.belvabex.lezhuan.bean.UpImageBean;
import com.belvabex.lezhuan.bean.Version;
import com.belvabex.lezhuan.dialog.CancelTaskDialog;
import com.belvabex.lezhuan.dialog.CancelTaskDialog2;
import com.belvabex.lezhuan.dialog.MsgDialog;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.service.MyAppService;
import com.belvabex.lezhuan.ui.tasks.QuickTaskDetailActivity;
import com.belvabex.lezhuan.utils.GlideEngine;
import com.belvabex.lezhuan.utils.MPermissionUtils;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.Myproessgress;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.utils.SaveImageUtils;
import com.belvabex.lezhuan.utils.SystemTool;
import com.belvabex.lezhuan.utils.httputil.ApiService;
import com.belvabex.lezhuan.utils.httputil.Client;
import com.belvabex.lezhuan.view.MyListView;
import com.belvabex.lezhuan.view.RoundImageView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.loader.ImageLoader;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class TaskOngoingActivity extends BaseActivity {

    /**
     * These views are null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * before that.
     */
    @Bind(R.id.reback_rl)
    RelativeLayout rebackRl;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.iv_app_icon)
    RoundImageView ivAppIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.ope_desc)
    TextView opeDesc;
    @Bind(R.id.tv_fenshu)
    TextView tvFenshu;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.mylist)
    MyListView mylist;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.iv_show_info)
    ImageView ivShowInfo;
    @Bind(R.id.anim_btn)
    TextView animBtn;
    @Bind(R.id.content_ll)
    LinearLayout contentLl;
    @Bind(R.id.mylist2)
    MyListView mylist2;
    @Bind(R.id.reback)
    ImageView reback;
    @Bind(R.id.btn_link)
    Button btn_link;
    @Bind(R.id.im_zhanwei)
    ImageView im_zhanwei;
    @Bind(R.id.tv_surplus_time)
    TextView tv_surplus_time;

    @Bind(R.id.tv_surplus_timetwo)
    TextView tv_surplus_timetwo;
    @Bind(R.id.tv_yuan)
    TextView tv_yuan;
    /**
     * Shows the download, install and trial states. Its label is also read back in its click
     * handler: "领取奖励" there means claim the reward rather than open the app.
     */
    @Bind(R.id.anim_btnonging)
    AnimDownloadProgressButton downloadProgressButton;
    @Bind(R.id.submit_cancle)
    TextView tvCancle;
    @Bind(R.id.gwebView)
    WebView webView;
    @Bind(R.id.ll_show_pic)
    LinearLayout ll_show_pic;
    @Bind(R.id.content_pinglun)
    LinearLayout content_pinglun;
    @Bind(R.id.im_link)
    ImageView im_link;

    @Bind(R.id.tv_commint)
    TextView tv_commint;
    @Bind(R.id.pinglun_tv)
    Button pinglun_tv;
    @Bind(R.id.tv_descindex)
    TextView tv_descindex;
    @Bind(R.id.ll_buzhouone)
    LinearLayout ll_buzhouone;

    /**
     * Tutorial steps given to adapter. It may hold one entry fewer than the server's tutorial
     * list, because with downloadtype 1 step 0 is shown in tv_descindex instead.
     */
    private List<TaskDetail.GuideBeanX> guiDatas;
    private TaskDetailLiuAdapter adapter;
    /**
     * Number of generated EditTexts in contentLl, and 0 when Comittype is 3. Submit reads exactly
     * this many tagged fields. The countdown copies its text into tv_surplus_timetwo only while
     * this is 0.
     */
    private int inputsize = 0;
    /**
     * Count of sample-image slots from exampleimg, set to 0 when Comittype is 2.
     */
    private int inPhont = 0;
    /**
     * Current task data from the info response, handed to the cancel dialog. It stays null until
     * handlerData gets a 200 response.
     */
    private TaskDetailBean.DataBean bean;//当前任务

    private CancelTaskDialog cancelTaskDialog;

    private ProgressDialog pd;
    private boolean cancelable;
    /**
     * Remaining seconds. taskTwo decrements it on the Timer thread, and handler reads it on the
     * main thread to redraw the countdown.
     */
    private int timee;

    /**
     * The slot the photo album was opened for, set by the adapters' handlers. position picks the
     * step and positionTwo the picture within that step; both are read once compression and upload
     * finish.
     */
    private int position = 0;
    private int positionTwo = 0;

    /**
     * Per-slot state. initValue appends one empty File per tutorial step, then one per sample
     * image. urlpaths gets an empty string only for tutorial steps. An empty entry means no photo;
     * a compressed file replaces filepaths[position], and an uploaded URL replaces
     * urlpaths[position].
     */
    private ArrayList<File> filepaths = new ArrayList<>();
    private ArrayList<String> urlpaths = new ArrayList<>();
    /**
     * Drives taskTwo. It is cancelled in onDestroy, and a cancelled Timer cannot be scheduled
     * again.
     */
    Timer timerTwo = new Timer();
    /**
     * Filled from the int extra "taskId" and kept as a string; a missing extra yields "0".
     */
    private String taskId = "";
    private int logId = 0;
    private String time;

    /**
     * Review text from the log record, null until handlerInfo sets it. The copy button puts it on
     * the clipboard.
     */
    private String comment = null;

    ImagePicker imagePicker = ImagePicker.getInstance();
    private static final int IMAGE_PICKER = 1;
    private Context context;

    private TaskDetailBean.DataBean taskDetail;
    /**
     * Whole task-info response. exitservice sends it in its broadcast, so exitservice depends on
     * handlerData having run.
     */
    private TaskDetailBean entityTwo;

    private SelectPhotoAdapter adater;
    private Version versionBean2;
    /**
     * Directory of the downloaded APK. The download thread sets it and installApk reads it.
     */
    private String mSavePath;

    /**
     * Message codes that the download thread sends to mHandler.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    /**
     * Starts at 1 and becomes 5 when the download type matches none of the known values. The value
     * goes to TaskDetailLiuAdapter, and only 1 moves step 0 into tv_descindex.
     */
    private int downloadtype = 1;

    /**
     * Address opened by the link button or the QR image; which server field it comes from depends
     * on the download type.
     */
    private String jumpAddress;
    private String image_url;//获取的图片地址
    /**
     * Comes from the task's comittype: 3 skips the text inputs and 2 skips the photo slots.
     */
    private int Comittype=1;

    /**
     * Handles the task-info response started by initData. On a 200 code it stores the data and
     * builds the views, and only then asks for the log record, so handlerInfo always finds the
     * views filled. Any other result shows the "msg" text.
     */
    Handler handlerData = new Handler() {
        public void handleMessage(android.os.Message msg) {
            String msgstr = msg.getData().getString("msg");

            switch (msg.what) {
                case 1: {
                    Gson gson = new Gson();
                    entityTwo = gson.fromJson(msg.getData().getString("data"),TaskDetailBean.class);
                    if (entityTwo.getCode()==200){
                        bean = entityTwo.getData();
                        initValue(entityTwo.getData());
                        //获取任务记录信息
                        LinkedHashMap<String, Object> paramsTwo = new LinkedHashMap<String, Object>();
                        // logId comes from the launching intent and is 0 when that extra is
                        // missing.
                        paramsTwo.put("logId", logId);
                        paramsTwo.put("userId", SafePreference.getStr(context, "UID"));

                        new HttpUtil<LogInfoBean>().postAccessServer(context, WebUrlUtil.urlString5("", "app/earnLog/getLogInfo", paramsTwo), handlerInfo, LogInfoBean.class, 5, 1);


                    }else{
                        MyToastUtil.toastMsg(context, msgstr);
                    }
                    break;
                }
                default: {
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                }
            }
        }
    };

    /**
     * Handles the log record. It shows any saved review comment and starts the countdown from
     * timeLeft.
     */
    Handler handlerInfo = new Handler() {
        public void handleMessage(android.os.Message msg) {
            String msgstr = msg.getData().getString("msg");

            switch (msg.what) {
                case 1: {
                    Gson gson = new Gson();
                    LogInfoBean entityTwo = gson.fromJson(msg.getData().getString("data"),LogInfoBean.class);
                    if (entityTwo!=null){
                        if (entityTwo.getCode()==200){
                            comment=entityTwo.getData().getTaskComment();
                            if (comment!=null){
                                content_pinglun.setVisibility(View.VISIBLE);
                                tv_commint.setText(comment);
                            }
                            // A timeLeft of 0 leaves timee unchanged, so with the initial 0 the
                            // timer still starts, and its first tick stops it and shows 0. A
                            // negative timeLeft goes to the else branch.
                            if (entityTwo.getData().getTimeLeft()!=0){
                                timee=entityTwo.getData().getTimeLeft();
                            }

                            if (timee>=0){
                                // Formats the server value directly. For example, 3725 seconds
                                // gives "01:02:05".
                                time = formatTimeS(Long.parseLong(""+entityTwo.getData().getTimeLeft()));
                                tv_surplus_time.setText("剩余时间："+time);
                                // First tick after 1000 ms, then one every 1000 ms. A TimerTask
                                // can be scheduled only once, so this path must not run twice for
                                // one activity.
                                timerTwo.schedule(taskTwo, 1000, 1000);
                            }else{
                                tv_surplus_time.setText("剩余时间：0");
                            }
                        }else{
                            MyToastUtil.toastMsg(context, msgstr);
                        }

                    }

                    break;

                }
                default: {
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                }
            }
        }
    };
    /**
     * Runs on the main thread. what 1 is a countdown tick posted by taskTwo. what 0 shows a
     * cancel-success toast and closes the screen.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //需要做的事:更新UI
                    time = formatTimeS(Long.parseLong(""+timee));
                    tv_surplus_time.setText("剩余时间："+time);
                    // With no text inputs the second countdown label is visible too (see
                    // initValue), so it mirrors the first.
                    if (inputsize==0){
                        tv_surplus_timetwo.setText(tv_surplus_time.getText().toString());
                    }

                    // At zero or below it cancels taskTwo so no more ticks arrive, forces the
                    // label to 0 and clamps timee, so the display never counts below zero.
                    if(Long.parseLong(""+timee)<=0){
                        if (taskTwo!=null){
                            taskTwo.cancel();
                        }
                        tv_surplus_time.setText("剩余时间："+"0");
                        if (inputsize==0){
                            tv_surplus_timetwo.setText(tv_surplus_time.getText().toString());
                        }
                        timee=0;
                    }

                    break;
                case 0:
                    Toast.makeText(context,"取消成功！",Toast.LENGTH_SHORT).show();
                    finish();
                    break;


                default:
                    break;
            }
        }
    };

    /**
     * Receives the reward-claim response from getJiangli. Codes 1001, 1004, 1005 and 1007 show
     * "msg". Code 1006 carries a CodeJson "entity" whose result message is shown in a MsgDialog.
     * Any other code is ignored.
     */
    Handler jl_handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            String msgstr = msg.getData().getString("msg");

            switch (msg.what) {
                case 1001: {
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                }
                case 1004: {
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                }
                case 1005: {
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                }
                case 1006: {
                    System.out.println("====" + msg.getData().getSerializable("entity").getClass());
                    CodeJson entity = (CodeJson) msg.getData().getSerializable("entity");
                    MsgDialog dialog = new MsgDialog(context, entity.getResult_msg());
                    dialog.init();
                    break;
                }
                case 1007: {
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    /**
     * Runs on the Timer's background thread, so it only changes the counter and posts message 1.
     * All view updates happen in handler.
     */
    TimerTask taskTwo = new TimerTask() {  //每隔1s把timee减1
        public void run() {
            timee--;
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };



    /**
     * Request code for the EasyPhotos album, matched in onActivityResult.
     */
    private static int REQUEST_EXTERNAL_STRONGE = 1;


    /**
     * The order matters. bind must come first because initView writes animBtn. initData starts the
     * request that later calls initValue, and setListener attaches to views that exist from bind.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_ongoing);
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }

    @Override
    protected void initView() {
        // context is used by every handler and request below, so it is set before anything else.
        context = this;
        defaultInit(this, "进行中的任务");
        animBtn.setText("提交任务");
        removeBackListener();

        taskId = getIntent().getIntExtra("taskId", 0) + "";
        logId = getIntent().getIntExtra("logId", 0);
        // Asks for camera and storage-read access for photo picking. A grant needs no action; a
        // denial shows a tips dialog through MPermissionUtils.
        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(TaskOngoingActivity.this);
                    }
                });
    }

    /**
     * Broadcasts action "quickoing" with flag "exit" and the whole task response. It is called
     * after a submit response and after a successful cancel.
     */
    public void exitservice() {
        Intent intent = new Intent();
        intent.setAction("quickoing");//action与接收器相同
        intent.putExtra("isQucik", entityTwo);
        intent.putExtra("flag", "exit");
        sendBroadcast(intent);

    }


    @Override
    protected void initData() {
        // The server's reply goes to handlerData, which continues the load chain.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("taskId",taskId);

        //http请求
        new HttpUtil<TaskDetailBean>().postAccessServer(context, WebUrlUtil.urlString5("", "app/task/getTaskInfo", params), handlerData, TaskDetailBean.class, 5, 1);

    }

    /**
     * Builds the screen from the task data: tutorial display, the download controls for the
     * download type, tutorial steps and their photo placeholders, header texts, text inputs and
     * sample-photo slots, and the WebView image bridge.
     */
    public void initValue(TaskDetailBean.DataBean taskDetail) {
        // When the first tutorial entry has tutorType "1", its tutorial text is HTML. It is
        // rendered in the WebView, and the step list is hidden.
        if (taskDetail.getTutorialInfos()!=null&&taskDetail.getTutorialInfos().size()!=0){
            if (taskDetail.getTutorialInfos().get(0).getTutorType()!=null&&taskDetail.getTutorialInfos().get(0).getTutorType().equals("1")){
                String data = taskDetail.getTutorialInfos().get(0).getTutorial();
                // A null base URL loads the HTML under about:blank, with UTF-8 as the charset.
                webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                webView.setVisibility(View.VISIBLE);
                mylist.setVisibility(View.GONE);
            }
        }

        // The link button starts visible. Type "4" and any unknown type hide it below; a null or
        // empty type leaves every default untouched.
        btn_link.setVisibility(View.VISIBLE);
        // Type "0" or "1" opens downloadLink. Type "2" shows the qrcodeLink image but opens
        // downloadLink. Type "3" uses the qrcodeLink image URL as the address as well. Type "4"
        // downloads an APK.
        if (taskDetail.getTaskBasicInfo().getDownloadType()!=null&&!taskDetail.getTaskBasicInfo().getDownloadType().equals("")){
            jumpAddress=taskDetail.getTaskBasicInfo().getDownloadLink();
            if (taskDetail.getTaskBasicInfo().getDownloadType().equals("0")||taskDetail.getTaskBasicInfo().getDownloadType().equals("1")){
                btn_link.setText("点击链接");
            }else if(taskDetail.getTaskBasicInfo().getDownloadType().equals("2")){
                btn_link.setText("点击二维码识别");
                jumpAddress = taskDetail.getTaskBasicInfo().getDownloadLink();
                im_link.setVisibility(View.VISIBLE);
                Glide.with(context).load(taskDetail.getTaskBasicInfo().getQrcodeLink()).asBitmap().fitCenter().placeholder(R.mipmap.white_bg).into(im_link);
            }else if (taskDetail.getTaskBasicInfo().getDownloadType().equals("3")){
                btn_link.setText("点击二维码识别");
                im_link.setVisibility(View.VISIBLE);
                jumpAddress = taskDetail.getTaskBasicInfo().getQrcodeLink();
                Glide.with(context).load(jumpAddress).asBitmap().fitCenter().placeholder(R.mipmap.white_bg).into(im_link);

            }else if (taskDetail.getTaskBasicInfo().getDownloadType().equals("4")){
                btn_link.setVisibility(View.GONE);
                jumpAddress = taskDetail.getTaskBasicInfo().getDownloadLink();
                // Static and shared, so the installed check, the service binding and installApk's
                // follow-up all see this package.
                APP_PACKAGE_NAME = taskDetail.getTaskBasicInfo().getPackName();
                downloadProgressButton.setVisibility(View.VISIBLE);
                // Both branches show the same label. Only the not-installed case enlarges the text
                // to 40.
                if (QuickTaskDetailActivity.isAppInstalled(context, APP_PACKAGE_NAME)) {
                    downloadProgressButton.setCurrentText("下载应用");
                } else {
                    downloadProgressButton.setCurrentText("下载应用");
                    downloadProgressButton.setTextSize(40);
                }
            } else {
                btn_link.setVisibility(View.GONE);
                downloadProgressButton.setVisibility(View.GONE);
                // With 5, step 0 also stays in the list instead of moving into tv_descindex.
                downloadtype=5;
                ll_buzhouone.setVisibility(View.GONE);
            }

        }

        guiDatas=new ArrayList<>();
        for (int i=0;taskDetail.getTutorialInfos()!=null&&i<taskDetail.getTutorialInfos().size();i++){
            TaskDetail.GuideBeanX guideBean=new TaskDetail.GuideBeanX();

            guideBean.setContent(taskDetail.getTutorialInfos().get(i).getTutorial());
            List<String> pic=new ArrayList<>();
            if (taskDetail.getTutorialInfos().get(i).getPicurl()!=null){
                // picurl holds picture URLs joined by ';', so "a.jpg;b.jpg" gives two entries.
                String re[] = taskDetail.getTutorialInfos().get(i).getPicurl().split(";");

                for (String string : re) {
                    pic.add(string);
                }
            }
            // Steps with a commit flag get one extra fixed entry "110" after their pictures, which
            // the adapter receives.
            if (taskDetail.getTutorialInfos().get(i).getCommitFlag()) {
                pic.add("110");
            }

            // One empty File and one empty URL per step, indexed by the server's step number i
            // rather than by the guiDatas index.
            File file = new File("");
            filepaths.add(file);
            urlpaths.add("");

            guideBean.setPic(pic);
            guideBean.setContent(taskDetail.getTutorialInfos().get(i).getTutorial());
            guideBean.setCommitFlag(taskDetail.getTutorialInfos().get(i).getCommitFlag());
            // With the default downloadtype 1, step 0 goes to the header text and is left out of
            // guiDatas. Its placeholders added above remain.
            if (downloadtype==1&&i==0){
                tv_descindex.setText(taskDetail.getTutorialInfos().get(i).getTutorial());
            }else{
                guiDatas.add(guideBean);
            }

        }

        // The adapter's handler reports a photo request: what is the step slot and arg1 the
        // picture index within it. The button reset is wrapped so that a failure there does not
        // stop the album from opening.
        adapter = new TaskDetailLiuAdapter(context, guiDatas, ""+taskDetail.getTaskBasicInfo().getIssee(),downloadtype,1, new Handler() {
            public void handleMessage(android.os.Message msg) {
                System.out.println("==msg==="+msg.what);

                position=msg.what;
                positionTwo=msg.arg1;
                try {
                    downloadProgressButton.setText("下载应用");
                    downloadProgressButton.setCurrentText("下载应用");
                    downloadProgressButton.setState(AnimDownloadProgressButton.NORMAL);
                }catch (Exception e){
                    e.printStackTrace();
                }

                EasyPhotos.createAlbum(TaskOngoingActivity.this, false, GlideEngine.getInstance())
                        .setPuzzleMenu(false)
                        .start(REQUEST_EXTERNAL_STRONGE);
            }
            ;
        });
        mylist.setAdapter(adapter);

        //头部
        Glide.with(context).load(taskDetail.getIcon()).asBitmap().centerCrop().placeholder(R.mipmap.logo_foround).into(ivAppIcon);

        this.taskDetail = taskDetail;
        tvName.setText(taskDetail.getTaskBasicInfo().getName());
        tvDesc.setText(taskDetail.getTaskBasicInfo().getDescribe());
        opeDesc.setText(taskDetail.getTaskBasicInfo().getRemark());
        // A non-empty reward text replaces the numeric price and hides the currency suffix.
        if (taskDetail.getTaskBasicInfo().getRewordtext()!=null&&!taskDetail.getTaskBasicInfo().getRewordtext().equals("")) {
            tvMoney.setText(taskDetail.getTaskBasicInfo().getRewordtext());
            tv_yuan.setVisibility(View.GONE);
        } else {
            tvMoney.setText(taskDetail.getTaskBasicInfo().getExpendpice() + "");
            tv_yuan.setVisibility(View.VISIBLE);
        }
        tvFenshu.setText("剩余"+taskDetail.getTaskBasicInfo().getSurwork()+"份");
        Comittype=taskDetail.getTaskBasicInfo().getComittype();
        // For comittype other than 3, builds one label and one input row per title in comitname.
        if (Comittype!=3){
            //string:拼接的提交标题    text:提示文本

            List<String> title = new ArrayList<>();
            List<String> place = new ArrayList<>();
            List<TaskDetail.InputBeanX> inpusts = new ArrayList<>();

            if (taskDetail.getTaskBasicInfo().getComitname() != null) {
                // Titles and hints are ';' lists paired by position: "name;phone" with "enter
                // name;enter phone" gives two rows. comittext must have at least as many parts as
                // comitname, because place.get(i) is read for every title.
                String re[] = taskDetail.getTaskBasicInfo().getComitname().split(";");

                for (String string : re) {
                    title.add(string);
                }
            }

            if (taskDetail.getTaskBasicInfo().getComittext() != null) {
                String re[] = taskDetail.getTaskBasicInfo().getComittext().split(";");

                for (String string : re) {
                    place.add(string);
                }
            }

            for (int i = 0; i < title.size(); i++) {
                TaskDetail.InputBeanX beanX = new TaskDetail.InputBeanX();
                beanX.setPlaceholder(place.get(i));
                beanX.setTitle(title.get(i));
                inpusts.add(beanX);
            }
            ;
            inputsize = inpusts.size();
            for (int i = 0; i < inpusts.size(); i++) {

                TaskDetail.InputBeanX bean = inpusts.get(i);
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                //获取屏幕宽度
                WindowManager wm = getWindowManager();
                // Sizes from screen width: on a 1080-pixel screen the label gets 270 and the input
                // 720 (1080/3*2).
                int width = wm.getDefaultDisplay().getWidth();

                TextView showtext = new TextView(this);
                showtext.setText(bean.getTitle());
                showtext.setWidth(width / 4);
                showtext.setTextColor(getResources().getColor(R.color.bk_text));
                showtext.setTextSize(16);
                // Fixed heights of 80 px for the row and label, and 75 px for the input, each with
                // a 20 px left margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 80);
                params.leftMargin = 20;

                //宽度，长度
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 75);
                params2.leftMargin = 20;

                EditText editText = new EditText(context);
                editText.setHint(bean.getPlaceholder());
                editText.setTextSize(16);
                // The tag "key"+i is how onViewClicked finds this field again, so the two must
                // stay in step.
                editText.setTag("key" + i);
                editText.setWidth(width / 3 * 2);
                editText.setBackgroundResource(R.drawable.app_new_conners);
                editText.setTextColor(getResources().getColor(R.color.bk_text));


                linearLayout.addView(showtext, params);
                linearLayout.addView(editText, params2);


                contentLl.addView(linearLayout, params);
            }
        }else {
            inputsize = 0;
            contentLl.setVisibility(View.GONE);
        }


        // For comittype other than 2, builds the sample-photo slots. If there are no text inputs,
        // the second countdown label is shown as well.
        if (Comittype!=2){
            if (inputsize==0){
                tv_surplus_timetwo.setVisibility(View.VISIBLE);
                tv_surplus_timetwo.setText(tv_surplus_time.getText().toString());
            }

            List<String> pic = new ArrayList<>();
            List<String> picTwo = new ArrayList<>();
            if (taskDetail.getTaskBasicInfo().getExampleimg() != null) {
                // Each sample image adds its URL, an empty picked-photo path and an empty File.
                // These Files sit after the tutorial placeholders in filepaths.
                String re[] = taskDetail.getTaskBasicInfo().getExampleimg().split(";");

                for (String string : re) {
                    pic.add(string);
                    picTwo.add("");
                    File file = new File("");
                    filepaths.add(file);
                }
            }

            inPhont = pic.size();

            // This adapter's handler sets only position, so positionTwo keeps whatever value it
            // held before.
            adater = new SelectPhotoAdapter(context, pic,picTwo, new Handler() {
                public void handleMessage(android.os.Message msg) {
                    System.out.println("==msg==="+msg.what);
                    position=msg.what;
                    downloadProgressButton.setText("下载应用");
                    downloadProgressButton.setState(AnimDownloadProgressButton.NORMAL);
                    downloadProgressButton.setProgressText("下载", 100);

                    EasyPhotos.createAlbum(TaskOngoingActivity.this, false, GlideEngine.getInstance())
                            .setPuzzleMenu(false)
                            .start(REQUEST_EXTERNAL_STRONGE);
                };
            });
            mylist2.setAdapter(adater);

        }else{
            inPhont=0;
            ll_show_pic.setVisibility(View.GONE);
        }

        // JavaScript is needed for the image-click script injected after each page load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.requestFocus();
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Exposed to page scripts as "jsCallJavaObj". JavascriptInterface calls arrive off the
        // main thread, so it only records the URL and posts message 2019 to mHandler.
        webView.addJavascriptInterface(new JsCallJavaObj() {
            @Override
            @JavascriptInterface
            public void showBigImg(String url) {
                image_url=url;
                Message message=new Message();
                message.what=2019;
                mHandler.sendMessage(message);
            }
        }, "jsCallJavaObj");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Runs after each page finishes, because the img elements exist only once the page
                // has loaded.
                setWebImageClick(view);
            }
        });
    }

     /**
      * The injected script gives every img present at that moment an onclick that passes its src
      * to showBigImg. Images added to the page later get no handler.
      */
     private void setWebImageClick(WebView view) {
         String jsCode = "javascript:(function(){var imgs=document.getElementsByTagName(\"img\");for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.jsCallJavaObj.showBigImg(this.src);}}})()";
        webView.loadUrl(jsCode);
    }

    /**
     * Saves the bitmap as a quality-100 JPEG, named by the current milliseconds, in a folder under
     * external storage. It then registers the file with the gallery and opens a fixed component of
     * another app. A write failure toasts and returns before any of those later steps.
     */
    public static void GetLocalOrNetBitmap(Context context,Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        //保存图片后发送广播通知更新数据库
        try {
            // Copies the file into MediaStore. A failure there is only logged; the file on disk
            // and the scan broadcast still go ahead.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Toast.makeText(context,"保存成功",Toast.LENGTH_SHORT).show();
        Intent intent=new Intent();
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        context.startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwarding the result lets MPermissionUtils call the listener registered in initView.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Above 3600 seconds it gives HH:MM:SS, otherwise MM:SS. Examples: 125 gives "02:05" and 36001
     * gives "10:00:01". Exactly 3600 takes the else branch, where 3600%3600/60 is 0 and the
     * seconds are 0, giving "00:00".
     */
    public static String formatTimeS(long seconds) {
        StringBuffer sb = new StringBuffer();
        if (seconds > 3600) {
            int temp = (int) (seconds / 3600);
            sb.append(seconds / 3600<10 ? "0"+temp+":":temp+":");
            temp = (int) (seconds % 3600 / 60);
            changeSeconds(seconds,temp, sb);
        }else{
            int temp = (int)(seconds%3600/60);
            changeSeconds(seconds,temp, sb);
        }
        return sb.toString();
    }


    /**
     * Appends two-digit minutes and a colon, then two-digit seconds; seconds%3600%60 equals
     * seconds%60.
     */
    private static void changeSeconds(long seconds, int temp,StringBuffer sb) {
        sb.append(temp < 10 ? "0" + temp + ":" : temp + ":");
        int i = (int) (seconds % 3600 % 60);
        sb.append(i < 10 ? "0" + i : "" + i);
    }

    //领取奖励
    public void getJiangli() {

        // Sends user, task id and price to AnDsendReward.do; the result goes to jl_handler. It
        // reads taskDetail, so it works only after initValue.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", SafePreference.getStr(context, "UID"));
        params.put("taskId", taskDetail.getTaskBasicInfo().getId() + "");
        params.put("reward", taskDetail.getTaskBasicInfo().getExpendpice() + "");
        //http请求
        new HttpUtil<CodeJson>().postAccessServer(context, WebUrlUtil.urlString2("", "AnDsendReward.do", params), jl_handler, CodeJson.class, 4, 1);
    }

    @Override
    protected void setListener() {
        // A long press on the QR image opens a bottom sheet with only the recognize and close
        // entries visible.
        im_link.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                final Dialog bottomDialog = new Dialog(context, R.style.BottomDialog);
                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_erweima, null);
                bottomDialog.setContentView(contentView);
                TextView tv_erweima=(TextView)contentView.findViewById(R.id.tv_erweima);
                TextView tv_savephoto=(TextView)contentView.findViewById(R.id.tv_savephoto);
                TextView tv_finsh=(TextView)contentView.findViewById(R.id.tv_finsh);
                TextView tv_wxsaoma=(TextView)contentView.findViewById(R.id.tv_wxsaoma);
                tv_savephoto.setVisibility(View.GONE);
                tv_wxsaoma.setVisibility(View.GONE);
                tv_erweima.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Draws im_link as it currently looks into a bitmap and decodes a QR
                            // code from it. A non-empty result is opened as a VIEW URI; any
                            // exception is only logged.
                            Bitmap bitmap=createViewBitmap(im_link);
                            String s= QRUtils.getInstance().decodeQRcode(bitmap);
                            bottomDialog.dismiss();
                            if (s!=null&&!s.equals("")){
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(s);
                                intent.setData(content_url);
                                context.startActivity(intent);
                            }else{
                                Toast.makeText(context,"未能识别图中二维码",Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                tv_finsh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });

                // Stretches the sheet to the full screen width and pins it to the bottom.
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
                contentView.setLayoutParams(layoutParams);
                bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                bottomDialog.setCanceledOnTouchOutside(true);
                bottomDialog.show();
                // Returning false leaves the long press unconsumed, so lifting the finger also
                // runs im_link's click listener.
                return false;
            }
        });

        // Resets the download button first. Type "3" saves the QR image and shows the guide
        // dialog. Other types open jumpAddress, and a missing address or handler is only logged.
        btn_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadProgressButton.setProgressText("下载应用", 100);
                downloadProgressButton.setText("下载应用");
                downloadProgressButton.setState(AnimDownloadProgressButton.NORMAL);
                if (taskDetail.getTaskBasicInfo().getDownloadType().equals("3")){
                    saoDown();
                    showWeixinDialog();
                }else{
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(jumpAddress);
                        intent.setData(content_url);
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        });

        // Same behavior as the link button, so a change to one should be made to both.
        im_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                downloadProgressButton.setProgressText("下载应用", 100);
                downloadProgressButton.setText("下载应用");
                downloadProgressButton.setState(AnimDownloadProgressButton.NORMAL);

                if (taskDetail.getTaskBasicInfo().getDownloadType().equals("3")){
                    saoDown();
                    showWeixinDialog();
                }else{
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(jumpAddress);
                        intent.setData(content_url);
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });


        pinglun_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newPlainText("评论", comment);
                cm.setPrimaryClip(mClipData);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }
        });

        // Installed app: "领取奖励" claims the reward, any other label goes through startService. App
        // not installed: downloads the APK.
        downloadProgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SC_PACKAGE_NAME = "com.qihoo.appstore";
                APP_PACKAGE_NAME = taskDetail.getTaskBasicInfo().getPackName();
                if (QuickTaskDetailActivity.isAppInstalled(context, APP_PACKAGE_NAME)) {
                    if (downloadProgressButton.getText().toString().equals("领取奖励")) {
                        getJiangli();
                    } else {
                        startService();
                    }

                } else {
                    Version versionBean = new Version();
                    Version.ResultBean resultBean = new Version.ResultBean();
                    resultBean.setFlag("1");
                    resultBean.setLog("下载测试");
                    // The thread reads AppConfig.DOWNAPKURL rather than this down_url, which is
                    // why both are set to jumpAddress.
                    resultBean.setDown_url(jumpAddress);
                    // This version name becomes the APK file name under mSavePath, and installApk
                    // looks up the same name through versionBean2.
                    resultBean.setVersion_name("2");
                    versionBean.setResult(resultBean);
                    AppConfig.DOWNAPKURL=jumpAddress;
                    downloadApk(versionBean);
                }
            }
        });
    }


    /**
     * The view must already be laid out. A zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    public Bitmap createViewBitmap(View v){
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Glide's .get() blocks, so it runs on a new thread, loading the image at jumpAddress at
     * 500x500 center-cropped. The save is posted back to the UI thread, and any failure is only
     * logged.
     */
    private void saoDown() {

        new Thread(new Runnable() {
            public void run() {
                try {
                    final Bitmap myBitmap = Glide.with(context)
                            .load(jumpAddress)
                            .asBitmap()//必须
                            .centerCrop()
                            .into(500, 500)
                            .get();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SaveImageUtils.saveImageToGallerys(context, myBitmap);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

    /**
     * Checks usage access on Lollipop and later, then overlay permission on M and later. If either
     * opens a settings screen, nothing more happens on this tap; onActivityResult does not handle
     * those codes, so the user must tap again.
     */
    private void startService() {
        boolean isNeedRequestPremission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!SystemTool.getUsageStatsList(this) && SystemTool.isNoOption(this)) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                Toast.makeText(this, "需要取的查看手机app运行时间的权限", Toast.LENGTH_SHORT).show();
                startActivityForResult(intent, REQUESTCODE_USAGE);
                isNeedRequestPremission = false;
            }
        }
        if (isNeedRequestPremission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                Toast.makeText(this, "需要取得权限以使用悬浮窗", Toast.LENGTH_SHORT).show();
                startActivityForResult(intent, REQUESTCODE_OVER);
                isNeedRequestPremission = false;
            }
        }

        if (isNeedRequestPremission) {
            // intent_service doubles as a bound-once flag, so repeated taps open the app without
            // binding again.
            if (intent_service == null) {//若服务未开启
                intent_service = new Intent(this, MyAppService.class);
                bindService(intent_service, conn, Context.BIND_AUTO_CREATE);
            }

            // The caller has already checked isAppInstalled for this package.
            Intent intent = getPackageManager().getLaunchIntentForPackage(APP_PACKAGE_NAME);// 根据包名打开相应的应用,包名即为应用的唯一标识
            startActivity(intent);
        }

    }

    @OnClick({R.id.anim_btn, R.id.reback, R.id.reback_rl, R.id.submit_cancle})
    public void onViewClicked(View view) {
        // Back, back-layout and cancel all lead to the cancel dialog; only anim_btn submits.
        switch (view.getId()) {
            case R.id.reback_rl:
                cancelTask();
                break;
            //提交
            case R.id.anim_btn:
                String des = "";
                // Every generated field must be non-blank, or submitting stops with a toast.
                // Values are joined with ';' and trimmed, so "a" and "b" become "a;b".
                for (int i = 0; i < inputsize; i++) {
                    EditText editText = (EditText) contentLl.findViewWithTag("key" + i);
                    if (editText.getText().toString().trim() == null || editText.getText().toString().trim().equals("")) {
                        MyToastUtil.toastMsg(context, "请按要求填写信息");
                        return;
                    }
                    des = des + editText.getText().toString().trim() + ";";
                }
                if (!des.equals("")){
                    des=des.substring(0,des.length()-1);
                }
                System.out.println("======>>>>>"+des);
                // "isChecked" is saved by the checkbox in showAreyousureDialog. Once true, the
                // confirmation dialog is skipped.
                if (SafePreference.getBoolean(context,"isChecked")){
                    Myproessgress.show(this);
                    if (Comittype!=2){
                        String url="";
                        // Joins the non-empty uploaded URLs in slot order, so ["", "u1", "u2"]
                        // becomes "u1;u2".
                        for (int i = 0; i < urlpaths.size(); i++) {
                           if (!urlpaths.get(i).equals("")) {
                                url += urlpaths.get(i) + ";";
                           }
                        }
                        if (!url.equals("")){
                            url=url.substring(0,url.length()-1);
                        }
                        postFile(url, des, taskDetail.getTaskBasicInfo().getId() + "");
                    }else {
                        postFile("", des, taskDetail.getTaskBasicInfo().getId() + "");
                    }

                }else {
                    showAreyousureDialog(des);
                }
                break;
            //取消任务
            case R.id.submit_cancle:
                cancelTask();
                break;
            case R.id.reback:
                cancelTask();
                break;
        }
    }

    //取消任务
    public void cancelTask() {
        // Its result comes back through handler_exit. bean stays null until the task info has
        // loaded.
        CancelTaskDialog2 dialog = new CancelTaskDialog2(context,bean,logId+"",handler_exit);
        dialog.init();
    }

    /**
     * Non-null once the service has been bound from this screen.
     */
    Intent intent_service = null;

    /**
     * 绑定服务
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Takes the service from its binder, passing this activity and the target package. The
            // handler registered next switches the button label to "领取奖励" on message 1, which the
            // button's click handler then checks.
            appService = ((MyAppService.MyAppBinder) iBinder).getService();
            appService.showMyInfo(180, TaskOngoingActivity.this, APP_PACKAGE_NAME);
            appService.setHandler(new Handler() {
                public void handleMessage(android.os.Message msg) {
                    System.out.println("===试玩成功===>>>>>>>>" + msg.what);
                    if (msg.what == 1) {
                        downloadProgressButton.setCurrentText("领取奖励");
                    }

                }

                ;
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the reference is cleared. intent_service stays set, so startService will not
            // bind again.
            appService = null;
        }

    };

    private MyAppService appService;
    /**
     * Static fields are shared across instances. initValue (type "4") and the download click
     * overwrite it with the task's packName before use.
     */
    public static String APP_PACKAGE_NAME = "com.smithereens.android.kan.huaxiu";//要转发到的应用的包名
    public static String SC_PACKAGE_NAME = "com.*.*";//360权限管理

    /**
     * 显示加载框
     */
    private void showProgressDialog() {
        // Creates a dialog only when none exists, using the cancelable flag, which defaults to
        // false.
        if (pd == null) {
            pd = new ProgressDialog(context);
            pd.setCancelable(cancelable);
            if (!pd.isShowing()) {
                pd.show();
            }
        }
    }

    /**
     * 隐藏加载框
     */
    private void dismissProgressDialog() {
        // Nulling the field lets the next show create a fresh dialog.
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    /**
     * Request codes for the usage-access and overlay settings screens opened in startService.
     */
    private static final int REQUESTCODE_USAGE = 1232;
    private static final int REQUESTCODE_OVER = 1234;

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the album result is handled, and only its first selected path is used.
        if (requestCode == REQUEST_EXTERNAL_STRONGE && data != null) {
            ArrayList<String> resultPaths = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
            data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);


            // Luban leaves images under 100 KB uncompressed and writes results into getPath(). The
            // filter skips empty paths and GIFs. On success the file fills slot position and is
            // uploaded at once; errors are ignored.
            Luban.with(this)
                    .load(resultPaths.get(0))
                    .ignoreBy(100)
                    .setTargetDir(getPath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始前调用
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            Myproessgress.show(context);
                            filepaths.set(position, file);
                            upfileImage();

                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                        }
                    }).launch();

        }

    }

    /**
     * Makes sure the directory exists. mkdirs returns false when it already does, and that result
     * is not needed.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * Cancelled in onDestroy when set; nothing shown here assigns them.
     */
    private Timer timer;
    private TimerTask task;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further countdown ticks from being posted to handler after the screen is gone.
        timerTwo.cancel();
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * Uploads only the photo in slot position. The part key 'files"; filename="…' makes the
     * multipart header carry a file name; slot 2 with "a.jpg" sends "2a.jpg". A successful
     * response is detected by the raw text 'code":200' before parsing.
     */
    public void upfileImage(){

        HashMap<String, RequestBody> map = new HashMap<>();
        // new File("") prints as "", so an empty string marks a slot with no photo.
        if (!filepaths.get(position).toString().equals("")) {
            File file = filepaths.get(position);
            map.put("files\"; filename=\"" + position + file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
        }

        if (map.size() == 0) {
            Toast.makeText(context, "请上传图片！", Toast.LENGTH_LONG).show();
            Myproessgress.dismiss();
            return;
        } else {
            ApiService mApi = Client.getServiceClient();
            mApi.updateImages(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {

                        @Override
                        public void onCompleted() {
                            System.out.println("===onCompleted==");
                        }

                        @Override
                        public void onError(Throwable e) {
                            System.out.println("===onError==" + e);
                            Myproessgress.dismiss();
                            Toast.makeText(context, "连接超时！", Toast.LENGTH_LONG).show();


                        }

                        @Override
                        public void onNext(String codeJson) {
                            System.out.println("===onError==" + codeJson);
                            Myproessgress.dismiss();
                            if (codeJson.contains("code\":200")) {
                                Gson gson=new Gson();
                                UpImageBean datas = gson.fromJson(codeJson,UpImageBean.class);

                                //上传成功
                                String url="";
                                if(datas!=null){
                                    url=datas.getData();
                                    // Puts the returned URL into the step's picture list for the
                                    // adapter to show, and into urlpaths so that submit sends it.
                                    guiDatas.get(position).getPic().set(positionTwo,url);
                                    adapter.notifyDataSetChanged();
                                    urlpaths.set(position, url);
                                }
                            }else{
                                Myproessgress.dismiss();
                                Gson gson=new Gson();
                                UpImageBean datas = gson.fromJson(codeJson,UpImageBean.class);
                                Toast.makeText(context, datas.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        }
                    });

        }
    }


    /**
     * Uploads every non-empty slot in one request, then submits the returned URL together with
     * des.
     */
    public void upfile(String des,String taskId) {

        HashMap<String, RequestBody> map = new HashMap<>();
        for (int i = 0; i < filepaths.size(); i++) {
            if (!filepaths.get(i).toString().equals("")) {
                File file = filepaths.get(i);
                map.put("files\"; filename=\"" + i + file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file));
            }
        }



        if (map.size() == 0) {
            Toast.makeText(context, "请上传图片！", Toast.LENGTH_LONG).show();
            Myproessgress.dismiss();
            return;
        } else {
            ApiService mApi = Client.getServiceClient();
            mApi.updateImages(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {
                        System.out.println("===onCompleted==");
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("===onError==" + e);
                        Myproessgress.dismiss();
                        Toast.makeText(context, "连接超时!", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onNext(String codeJson) {
                        System.out.println("===onError==" + codeJson);
                        // Success is a raw 'code":200' match; a 'result_code":1' body shows the
                        // server message, and any other body does nothing.
                        if (codeJson.contains("code\":200")) {
                            Gson gson=new Gson();
                            UpImageBean datas = gson.fromJson(codeJson,UpImageBean.class);

                            //上传成功
                            String url="";
                            if(datas!=null){
                                url=datas.getData();
                                postFile(url,des,taskId);
                            }

                        }else if (codeJson.contains("result_code\":1")){
                            Myproessgress.dismiss();
                            Gson gson=new Gson();
                            UpImageBean datas = gson.fromJson(codeJson,UpImageBean.class);
                            Toast.makeText(context, datas.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                });

        }


    }

    //提交申请
    public void postFile(String image_url,String des, String taskId) {

        // Sends user, log id, the joined answers and the ';'-joined picture URLs; handler_post
        // receives the result.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", SafePreference.getStr(context, "UID"));
        params.put("logId", logId + "");
        params.put("text", des);
        params.put("pictures", image_url);

        new HttpUtil<AllBean>().postAccessServer(context, WebUrlUtil.urlString5("", "app/earnLog/updateHighTask", params), handler_post, AllBean.class, 5, 1);
    }

    /**
     * Handles the submit response. The progress indicator is dismissed for every outcome, and on
     * what 1 the exit broadcast goes out whatever the server code. Only code 200 with data true
     * closes the screen; any other what shows "msg" and also closes it.
     */
    Handler handler_post = new Handler() {
        public void handleMessage(android.os.Message msg) {
            String msgstr = msg.getData().getString("msg");
            Myproessgress.dismiss();
            switch (msg.what) {
                case 1: {
                    //退出服务
                    exitservice();

                    Gson gson = new Gson();
                    AllBean entit = gson.fromJson(msg.getData().getString("data"), AllBean.class);

                    if (entit != null) {
                        if (entit.getCode() == 200) {//提交成功
                            if (entit.isData()==true){
                                MyToastUtil.toastMsg(context, "提交成功!");
                                finish();
                            }else{
                                MyToastUtil.toastMsg(context, entit.getMessage());
                            }

                        } else {
                            Toast.makeText(context, entit.getMessage(),Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(context, "提交失败!",Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                default: {
                    MyToastUtil.toastMsg(context, msgstr);
                    finish();
                    break;
                }

            }
        }
    };

    /**
     * Percentage written by the download thread and shown by mHandler.
     */
    private int progress = 0;

    /**
     * DOWNLOAD shows the current progress. DOWNLOAD_FINISH switches to installing, launches the
     * installer, and after 10 s sets the label by whether the package is now installed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    System.out.println("==progress=="+progress);
                    downloadProgressButton.setState(AnimDownloadProgressButton.DOWNLOADING);
                    downloadProgressButton.setProgressText("下载中", progress);
                    break;
                case DOWNLOAD_FINISH:
                    downloadProgressButton.setState(AnimDownloadProgressButton.INSTALLING);
                    downloadProgressButton.setCurrentText("安装中");

                    // This local handler hides the field of the same name and posts to the main
                    // thread.
                    final Handler handler = new Handler();

                    //10秒后根据应用是否已安装更新按钮文字
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            downloadProgressButton.setState(AnimDownloadProgressButton.NORMAL);
                            if (QuickTaskDetailActivity.isAppInstalled(context, APP_PACKAGE_NAME)) {
                                downloadProgressButton.setCurrentText("开始试玩");
                            }else {
                                downloadProgressButton.setCurrentText("重新下载");
                            }
                        }
                    };
                    handler.postDelayed(runnable, 10000);

                    installApk();
                    break;
            }
        }

        ;
    };

    /**
     * 下载apk文件
     */
    public void downloadApk(Version versionBean) {
        // The thread's constructor sets versionBean2 before run starts, so installApk can later
        // find the file name.
        new downloadApkThread(versionBean).start();
    }


    /**
     * 安装apk文件
     */
    private void installApk() {
        //通过Intent安装APK文件
        File apkfile = new File(mSavePath, versionBean2.getResult().getVersion_name());
        if (apkfile.exists()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            //判断是否是7.0及以上的版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // This authority has to match the provider declared in the app manifest, or
                    // getUriForFile throws and the intent keeps no data.
                    Uri apkUri = FileProvider.getUriForFile(context,"com.belvabex.lezhuan.fileprovider", apkfile);
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    i.setDataAndType(apkUri, "application/vnd.android.package-archive");
                }catch (Exception e){
                    e.printStackTrace();
                }


            } else {
                i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            }
            try {

                startActivity(i);
            } catch (Exception e) {
                Toast.makeText(context, "解析安装包出了问题哦！",Toast.LENGTH_SHORT).show();
            }
        }
    }


    private class downloadApkThread extends Thread {
        private Version versionBean;

        public downloadApkThread(Version versionBean) {
            this.versionBean = versionBean;
            // Also stored in the shared field that installApk reads after the download.
            versionBean2 = versionBean;
        }

        @Override
        public void run() {
            // Downloads only while external storage is mounted, into the app's external files dir
            // under "download"; failures are only logged.
            try {
                // 判断SD卡是否存在
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {

                    // SDCARD存在
                    String sdpath = getExternalFilesDir(null) + "/";
                    mSavePath = sdpath + "download";
                    System.out.println("==downurl==" + AppConfig.DOWNAPKURL);
                    System.out.println("==downurl 222==" + versionBean.getResult().getDown_url());
                    URL url = new URL(AppConfig.DOWNAPKURL);
                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    // An identity encoding keeps getContentLength equal to the raw bytes; with a
                    // compressed response the length would not match what is read.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.connect();


                    // 获取文件大小
                    int length = conn.getContentLength();
                    System.out.println("==length==" + length);
                    // 创建输入流
                    InputStream is = conn.getInputStream();

                    File file = new File(mSavePath);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File apkFile = new File(mSavePath, versionBean.getResult().getVersion_name());
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    do {
                        // read returns -1 at end of stream, so the last pass adds -1 to count and
                        // then ends the loop.
                        int numread = is.read(buf);
                        count += numread;
                        System.out.println("==length==" + length + "==count==" + count);
                        // 计算进度条位置
                        progress = (int) (((float) count / length) * 100);
                        // 更新进度
                        mHandler.sendEmptyMessage(DOWNLOAD);
                        // On end of stream it reports finish before writing, so nothing is written
                        // on that pass.
                        if (numread <= 0) {
                            // 下载完成
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                    } while (true);

                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the cancel dialog's result. what 1 broadcasts the exit and closes the screen;
     * anything else shows "msg".
     */
    Handler handler_exit = new Handler() {
        public void handleMessage(android.os.Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1: {
                    exitservice();
                    Gson gson = new Gson();
                    AllBean bean = gson.fromJson(msg.getData().getString("data"), AllBean.class);
                    finish();
                    break;
                }
                default: {
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                }
            }
        }
    };

    /**
     * Confirms a submit. The checkbox saves "isChecked" as soon as it changes, even if the user
     * then dismisses. Confirming joins urlpaths and posts just as onViewClicked does.
     */
    private void showAreyousureDialog(String des) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_areyousure, null);
        final Dialog wordDialog = new Dialog(context, R.style.dialog);
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView tv_dissmiss = (TextView) view.findViewById(R.id.tv_dissmiss);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        CheckBox cb_tip=(CheckBox)view.findViewById(R.id.cb_tip);
        cb_tip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    SafePreference.save(context,"isChecked",true);
                }else{
                    SafePreference.save(context,"isChecked",false);
                }
            }
        });

        tv_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Myproessgress.show(TaskOngoingActivity.this);
                if (Comittype!=2){
                    String url="";
                    for (int i = 0; i < urlpaths.size(); i++) {
                        if (!urlpaths.get(i).equals("")) {
                            url += urlpaths.get(i) + ";";
                        }
                    }
                    if (!url.equals("")){
                        url=url.substring(0,url.length()-1);
                    }
                    postFile(url, des, taskDetail.getTaskBasicInfo().getId() + "");
                }else {
                    postFile("", des, taskDetail.getTaskBasicInfo().getId() + "");
                }
            }
        });
        // The dialog is shown before its window attributes are set, then sized to 90% of the
        // display width (972 px on a 1080-pixel screen). Any exception is swallowed.
        try {
            wordDialog.show();
            WindowManager m = ((Activity) context).getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams params = wordDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = (int) (d.getWidth() * 0.90);
            wordDialog.getWindow().setAttributes(params);
            wordDialog.setCancelable(false);
            wordDialog.getWindow().setContentView(view);
            wordDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
        }
    }

    private interface JsCallJavaObj {
        void showBigImg(String url);
    }

    /**
     * Asks before opening a fixed component of another app. Launch failures are only logged, and
     * the dialog is dismissed first.
     */
    private void showWeixinDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_showweixin, null);
        final Dialog wordDialog = new Dialog(context, R.style.dialog);
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView tv_dissmiss = (TextView) view.findViewById(R.id.tv_dissmiss);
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
                    Intent intent=new Intent();
                    intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
                    intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.VIEW");
                    context.startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        try {
            wordDialog.show();
            WindowManager m = ((Activity) context).getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams params = wordDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = (int) (d.getWidth() * 0.90);
            wordDialog.getWindow().setAttributes(params);
            wordDialog.setCancelable(false);
            wordDialog.getWindow().setContentView(view);
            wordDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
        }
    }

    /**
     * Image loader for the picker library, backed by Glide. Preview and cache clearing do nothing,
     * and as a Parcelable it writes no state. Being an inner class, it uses the activity's context
     * field.
     */
    class PicassoImageLoader implements ImageLoader,Parcelable {

        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {

            Glide.with(context).load(path).placeholder(R.mipmap.ic_launcher).into(imageView);
        }

        @Override
        public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        }

        @Override
        public void clearMemoryCache() {

        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }

}
