/*
 * Shows a task the user has already submitted and lets them revise that submission once while a
 * deadline allows it. onCreate binds the views, reads the intent extras and requests the task
 * info. handlerData passes that info to initValue, which builds the tutorial steps, input rows,
 * photo lists and download controls, and only then requests the submission log. handlerInfo uses
 * the log to refill earlier answers and pictures and to start the countdowns that Timer tasks tick
 * through mHandler. The filepaths, urlpaths and guiDatas lists carry per-step picture state from
 * the photo picker through compression and upload to the final postFile call, while
 * downloadApkThread and mHandler drive the app download and install.
 */
package com.belvabex.lezhuan.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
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

import cn.bertsir.zbar.utils.QRUtils;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.RenWuJiLuAdapter;
import com.belvabex.lezhuan.adapter.SelectPhotoAdapter;
import com.belvabex.lezhuan.adapter.ShowPhotoAdapter;
import com.belvabex.lezhuan.adapter.TaskDetailLiuAdapter;
import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.AllBean;
import com.belvabex.lezhuan.bean.CodeJson;
import com.belvabex.lezhuan.bean.DailyTaskBean;
import com.belvabex.lezhuan.bean.LogInfoBean;
import com.belvabex.lezhuan.bean.TaskDetail;
import com.belvabex.lezhuan.bean.TaskDetailBean;
import com.belvabex.lezhuan.bean.UpImageBean;
import com.belvabex.lezhuan.bean.Version;
import com.belvabex.lezhuan.dialog.MsgDialog;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.ui.tasks.QuickTaskDetailActivity;
import com.belvabex.lezhuan.utils.ApiUtils;
import com.belvabex.lezhuan.utils.GlideEngine;
import com.belvabex.lezhuan.utils.MPermissionUtils;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.Myproessgress;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.utils.SaveImageUtils;
import com.belvabex.lezhuan.utils.httputil.ApiService;
import com.belvabex.lezhuan.utils.httputil.Client;
import com.belvabex.lezhuan.view.MyListView;
import com.belvabex.lezhuan.view.RoundImageView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.lzy.imagepicker.ImagePicker;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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

/**
 * 待审核任务详情-界面
 */
public class TeskCheckActivity extends BaseActivity {
    /**
     * Message codes that downloadApkThread sends to mHandler: DOWNLOAD after every buffer read to
     * refresh the progress text, and DOWNLOAD_FINISH once the stream ends. They must stay distinct
     * from 3, 4 and 2019, which mHandler also handles for the two countdowns and the large-image
     * viewer.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int IMAGE_PICKER = 1;
    /**
     * Package name later checked with QuickTaskDetailActivity.isAppInstalled. The field is static,
     * so its last value stays shared across instances. initValue replaces it for download type
     * "4", each first tap on the download button replaces it again, and mHandler reads it ten
     * seconds after a download finishes.
     */
    public static String APP_PACKAGE_NAME = "com.smithereens.android.kan.huaxiu";
    public static String SC_PACKAGE_NAME ="com.*.*";
    /**
     * Request code passed to EasyPhotos when either photo adapter opens the album.
     * onActivityResult matches on it to pick up the chosen image.
     */
    private static int REQUEST_EXTERNAL_STRONGE = 1;
    private Context context;
    @Bind(R.id.reback_rl)
    RelativeLayout rebackRl;//返回键
    @Bind(R.id.reback)
    ImageView reback;
    @Bind(R.id.ll_buzhouone)
    LinearLayout ll_buzhouone;//步骤一
    @Bind(R.id.iv_app_icon)
    RoundImageView ivAppIcon;//图标
    @Bind(R.id.tv_name)
    TextView tvName;//应用名称
    @Bind(R.id.ope_desc)
    TextView ope_desc;//推广标签
    @Bind(R.id.tv_desc)
    TextView tv_desc;//引导步骤
    @Bind(R.id.tv_subdesc)
    TextView tv_subdesc;
    @Bind(R.id.btn_link)
    Button btn_link;//第二步按钮
    @Bind(R.id.im_link)
    ImageView im_link;//第二步二维码显示
    @Bind(R.id.btn_lingqu)
    TextView btn_lingqu;//第三步按钮
    @Bind(R.id.tv_descindex)
    TextView tv_descindex;//第一步指导
    @Bind(R.id.content_ll)
    LinearLayout contentLl;//底部内容判断
    @Bind(R.id.mylist)
    MyListView mylist;//文字说明列表
    @Bind(R.id.mylist2)
    MyListView mylist2;//提交图片列表
    @Bind(R.id.tv_money)
    TextView tvMoney;//赚取--------
    @Bind(R.id.tv_fenshu)
    TextView tvFenshu;//剩余分数
    @Bind(R.id.tv_states)
    TextView tv_states;//任务状态
    @Bind(R.id.tv_grade)
    TextView tv_grade;//任务等级
    @Bind(R.id.tv_auditTime)
    TextView tv_auditTime;//审核时间
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.tv_yuan)
    TextView tv_yuan;
    /**
     * taskId, logId and audit are overwritten from intent extras in initView. audit is the task
     * state as a numeric string: initValue maps "1" to "8" onto state labels, handlerInfo shows
     * the reject reason for "4", and time3 words its countdown differently for "2".
     */
    private String taskId = "";
    private String logId = "";
    private String audit = "2";
    private TaskDetailBean.DataBean bean;
    private TaskDetailBean entity;
    private LogInfoBean entityTwo;
    @Bind(R.id.gwebView)
    WebView webView;
    /**
     * Seconds left in the review window. handlerInfo sets it from the log's finish time and audit
     * days, and time2 shows it and subtracts one on each timer tick.
     */
    private long timee = 0;
    /**
     * Seconds left to resubmit. handlerInfo derives it from the log's resubmit deadline, and time3
     * shows it and subtracts one on each tick until the revision is locked.
     */
    private long timeeThree = 0;
    /**
     * adapter lists the tutorial steps from guiDatas. adater is the read-only picture list that
     * replaces the editable one in mylist2 once revising is locked. adaterTwo is the editable
     * picture list shown while revising is still possible.
     */
    private TaskDetailLiuAdapter adapter;
    private ShowPhotoAdapter adater;
    private SelectPhotoAdapter adaterTwo;
    AnimDownloadProgressButton downloadProgressButton;
    /**
     * Download percentage written by downloadApkThread on its worker thread and read by mHandler
     * on the main thread when a DOWNLOAD message arrives.
     */
    private int progress = 0;
    /**
     * Retry counter for upfileImage. onError uploads again while the counter is below 2, so one
     * picture gets at most three attempts before the timeout toast. The counter is shared by every
     * upload on this screen.
     */
    private int tijiao = 0;
    /**
     * Submission type from the task info. The value 2 hides the picture list and submits an empty
     * picture string. The value 3 hides the text input rows. Any other value shows both.
     */
    private int Comittype = 1;
    /**
     * Number of EditText rows that initValue created with the tags "key0" to "key(n-1)".
     * btn_lingqu reads exactly this many rows.
     */
    private int inputsize = 0;
    private int inPhont = 0;
    /**
     * One entry per tutorial step, appended in initValue as File("") and "". An empty path or
     * string means no picture yet. filepaths receives the local file to upload and urlpaths
     * receives the uploaded URL for that position. Submitting joins the non-empty urlpaths.
     */
    private ArrayList<File> filepaths=new ArrayList<>();
    private ArrayList<String> urlpaths=new ArrayList<>();
    /**
     * pic is handed to SelectPhotoAdapter. picTwo collects the picture URLs of the earlier
     * submission and is shown by both photo adapters.
     */
    private List<String> pic=new ArrayList<>();
    List<String> picTwo=new ArrayList<>();
    /**
     * The submit button does nothing unless this is true. handlerInfo clears it when the log
     * allows no resubmission or the deadline has passed, and time3 clears it when the countdown
     * runs out.
     */
    private Boolean canFix=true;
    /**
     * Each Timer runs one TimerTask, taskTwo or taskThree, every second starting one second after
     * handlerInfo schedules it. Both timers are canceled in onDestroy.
     */
    Timer timerTwo=new Timer();
    Timer timerThree=new Timer();
    ImagePicker imagePicker = ImagePicker.getInstance();
    /**
     * position is the step whose picture is being replaced, taken from msg.what of an adapter
     * message. positionTwo is the index within that step's picture list, taken from msg.arg1.
     * upfileImage and onActivityResult use both once the picked file is ready.
     */
    private int position = 0;
    private int positionTwo = 0;
    /**
     * The src of the web image the user tapped. The JavaScript bridge stores it before posting
     * message 2019, and showBigImgDialog then loads and decodes it.
     */
    private String image_url;
    /**
     * Stays 1 unless initValue meets an unrecognised download type, which sets it to 5. While it
     * is 1, the first tutorial goes to tv_descindex instead of the step list. The value is also
     * passed to TaskDetailLiuAdapter.
     */
    private int downloadtype = 1;
    /**
     * Tapping the link, the QR image or the download button only acts while this equals 1; any
     * other value shows a prompt to take the task first. The value is also passed to
     * TaskDetailLiuAdapter.
     */
    private int ing = 1;
    /**
     * Guards the download button so a second download cannot start while one is running. It is
     * cleared when a download thread starts and set back on DOWNLOAD_FINISH or in
     * onDownloadFailed.
     */
    private Boolean firstTouch=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tesk_check);
        // Views must be bound before the calls below run. initView also looks up
        // downloadProgressButton, which setListener needs, and initData needs the taskId that
        // initView reads.
        ButterKnife.bind(this);
        // StrictMode exists from API 9. permitAll lifts every main-thread check, so disk and
        // network calls made on the UI thread, such as saveFile in handlerInfo, are not flagged.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Stops both countdown timers and drops pending messages on handlerInfo and mHandler, so
        // no tick or download message touches views after the screen is gone.
        timerTwo.cancel();
        timerThree.cancel();
        handlerInfo.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // context is kept as a field because the many anonymous listeners and handlers use it. A
        // missing extra makes getStringExtra return null, which replaces the default "2" held in
        // audit.
        context = this;
        defaultInit(this, "待审核的任务");
        taskId = getIntent().getStringExtra("taskId");
        logId = getIntent().getStringExtra("logId");
        audit = getIntent().getStringExtra("audit");
        downloadProgressButton = findViewById(R.id.anim_btn);
    }

    /**
     * Steps shown by TaskDetailLiuAdapter, built in initValue. handlerInfo and upfileImage use
     * positions in this list as indices into filepaths and urlpaths as well.
     */
    private List<TaskDetail.GuideBeanX> guiDatas;

    @Override
    protected void initData() {
        // Asks app/task/getTaskInfo for this taskId. The reply reaches handlerData on the main
        // thread, and everything else on the screen builds from it.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("taskId", taskId);
        new HttpUtil<TaskDetailBean>().postAccessServer(context, WebUrlUtil.urlString5("", "app/task/getTaskInfo", params), handlerData, TaskDetailBean.class, 5, 1);
    }

    /**
     * Blocking download of an image URL, so callers run it on a worker thread. It returns null
     * when the connection fails or the data cannot be decoded, and the connection is released in
     * the finally block either way.
     */
    public static Bitmap returnBitMap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        try {
            URL myFileUrl = new URL(url);
            conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            int length = conn.getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            // The buffer is sized to the reported content length when the server gives one above
            // zero; otherwise the default buffer size is used.
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at half width and half height, which is a quarter of the pixels. For
            // example, a 1080x1920 picture becomes 540x960.
            options.inSampleSize = 2;
            Rect rect = new Rect(0, 0, 0, 0);
            bitmap = BitmapFactory.decodeStream(bis, rect, options);
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Handles the getTaskInfo reply. what 1 carries the JSON in "data", and every other
            // code only shows the message text.
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    entity = gson.fromJson(msg.getData().getString("data"), TaskDetailBean.class);
                    if (entity.getCode() == 200) {
                        bean = entity.getData();
                        initValue(entity.getData());
                        // The log request is chained here so that initValue has already created
                        // guiDatas, adapter, filepaths and urlpaths before handlerInfo fills them
                        // with the earlier submission.
                        LinkedHashMap<String, Object> paramsTwo = new LinkedHashMap<>();
                        paramsTwo.put("logId", logId);
                        paramsTwo.put("userId", SafePreference.getStr(context, "UID"));
                        new HttpUtil<LogInfoBean>().postAccessServer(context, WebUrlUtil.urlString5("", "app/earnLog/getLogInfo", paramsTwo), handlerInfo, LogInfoBean.class, 5, 1);
                    } else {
                        MyToastUtil.toastMsg(context, msgstr);
                    }
                    break;
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };
    Handler handlerInfo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    // Parses the log of the user's submission. A null parse result is ignored
                    // without a message, and a code other than 200 only shows the message text.
                    entityTwo = gson.fromJson(msg.getData().getString("data"), LogInfoBean.class);
                    if (entityTwo != null) {
                        if (entityTwo.getCode() == 200) {
                            if (audit.equals("4")) {
                                tv_states.setText(entityTwo.getData().getRejectReason());
                            } else {
                                try {
                                    // Formatting the current time to a seconds-precision string
                                    // and parsing it back drops the milliseconds. aa is the time
                                    // elapsed since ten seconds before the finish time, and bb is
                                    // the audit days in milliseconds. Example: 1 audit day with
                                    // the task finished 2 hours ago gives aa=7,210,000 and
                                    // bb=86,400,000, so timee=79,190 s, shown as 0天21小时59分钟50秒.
                                    SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    String time = sd.format(new Date());
                                    System.out.println("输出当前时间:" + time);
                                    long unixTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
                                    long aa = unixTimestamp - (Long.parseLong(RenWuJiLuAdapter.dateToStamp(entityTwo.getData().getFinishtime())) - 10000);
                                    long bb = entityTwo.getData().getAuditTime() * 24 * 60 * 60 * 1000;
                                    timee = (bb - aa) / 1000;
                                    // time2 runs once now so the text appears at once. The timer
                                    // then posts message 4 every second to keep ticking.
                                    time2();
                                    timerTwo.schedule(taskTwo, 1000, 1000);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (entityTwo.getData().getComitpic() != null) {
                                // The submitted pictures are stored as one string joined with ";".
                                // Each URL is added to picTwo and fetched on its own thread,
                                // because returnBitMap blocks on the network.
                                String[] re = entityTwo.getData().getComitpic().split(";");
                                List<String> stringB = Arrays.asList(re);
                                for (int i = 0; i < stringB.size(); i++) {
                                    picTwo.add(stringB.get(i));
                                    final int index = i;
                                    final String picUrl = stringB.get(i);
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            final Bitmap bitmap = returnBitMap(picUrl);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try{
                                                        // Back on the UI thread, the downloaded bitmap goes
                                                        // into the row image tagged "photo"+index. It is
                                                        // also saved as kuaile<index>.jpg and stored in
                                                        // filepaths, so the picture can be uploaded again. A
                                                        // missing row or a null bitmap throws and is only
                                                        // logged.
                                                        ImageView view = (ImageView) mylist2.getChildAt(index).findViewWithTag("photo" + (index));
                                                        view.setImageBitmap(bitmap);
                                                        filepaths.set(index,saveFile(bitmap, "kuaile" + index));
                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                    }).start();
                                }
                                // Hands the submitted pictures in order to the steps whose commit
                                // flag is set, one picture each. Example: flags [false,true,true]
                                // and picTwo [a,b] give step 1 picture a and step 2 picture b, and
                                // urlpaths becomes ["",a,b]. Surplus pictures are ignored.
                                int positionSelect = 0;
                                for (int i = 0; i < guiDatas.size(); i++) {
                                    if (guiDatas.get(i).getCommitFlag() && positionSelect < picTwo.size()) {
                                        guiDatas.get(i).getPic().add(picTwo.get(positionSelect));
                                        urlpaths.set(i,picTwo.get(positionSelect));
                                        positionSelect++;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                            if (entityTwo.getData().getDescribe() != null) {
                                // Earlier text answers are stored joined with ";". Each piece goes
                                // back into the input row with the matching "key"+i tag, and
                                // pieces without a row are skipped.
                                List<String> stringC = Arrays.asList(entityTwo.getData().getDescribe().split(";"));
                                for (int i = 0; i < stringC.size(); i++) {
                                    EditText editText = (EditText) contentLl.findViewWithTag("key" + i);
                                    if (editText != null) {
                                        editText.setText(stringC.get(i));
                                    }
                                }
                            }
                            // Decides whether one more revision is allowed. Revising stays open
                            // only when resubmit is enabled, a deadline is present and is not "0",
                            // and that deadline is still in the future. Every other case locks the
                            // screen.
                            if (entityTwo.getData().getResubmitStatus()) {
                                if (entityTwo.getData().getResubmitTime() != null) {
                                    if (entityTwo.getData().getResubmitTime().equals("0")) {
                                        canFix = false;
                                        // The lock: mylist2 switches to a read-only list of
                                        // picTwo, and the submit button is greyed out, disabled
                                        // and shows the state label that initValue set.
                                        adater = new ShowPhotoAdapter(context, picTwo, new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                System.out.println("==msg===" + msg.what);
                                            }
                                        });
                                        mylist2.setAdapter(adater);
                                        adater.notifyDataSetChanged();
                                        btn_lingqu.setBackground(getResources().getDrawable(R.drawable.shape_gray));
                                        btn_lingqu.setEnabled(false);
                                        btn_lingqu.setText(tv_state.getText().toString());
                                    } else {
                                        try {
                                            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            String time = sd.format(new Date());
                                            System.out.println("输出当前时间:" + time);
                                            long unixTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
                                            // aa is the number of milliseconds left until the
                                            // resubmit deadline. When it is positive, time3 shows
                                            // it at once and message 3 then ticks it every second.
                                            // adaterTwo is refreshed so the editable list reflects
                                            // the pictures just added.
                                            long aa = Long.parseLong(RenWuJiLuAdapter.dateToStamp(entityTwo.getData().getResubmitTime())) - unixTimestamp;
                                            timeeThree = aa / 1000;
                                            if (aa > 0) {
                                                canFix = true;
                                                time3();
                                                timerThree.schedule(taskThree, 1000, 1000);
                                                if (adaterTwo != null) {
                                                    adaterTwo.notifyDataSetChanged();
                                                }
                                            } else {
                                                canFix = false;
                                                adater = new ShowPhotoAdapter(context, picTwo, new Handler() {
                                                    @Override
                                                    public void handleMessage(Message msg) {
                                                        System.out.println("==msg===" + msg.what);
                                                    }
                                                });
                                                mylist2.setAdapter(adater);
                                                adater.notifyDataSetChanged();
                                                btn_lingqu.setBackground(getResources().getDrawable(R.drawable.shape_gray));
                                                btn_lingqu.setEnabled(false);
                                                btn_lingqu.setText(tv_state.getText().toString());
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    canFix = false;
                                    adater = new ShowPhotoAdapter(context, picTwo, new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            System.out.println("==msg===" + msg.what);
                                        }
                                    });
                                    mylist2.setAdapter(adater);
                                    adater.notifyDataSetChanged();
                                    btn_lingqu.setBackground(getResources().getDrawable(R.drawable.shape_gray));
                                    btn_lingqu.setEnabled(false);
                                    btn_lingqu.setText(tv_state.getText().toString());
                                }
                            } else {
                                canFix = false;
                                adater = new ShowPhotoAdapter(context, picTwo, new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        System.out.println("==msg===" + msg.what);
                                    }
                                });
                                mylist2.setAdapter(adater);
                                adater.notifyDataSetChanged();
                                btn_lingqu.setBackground(getResources().getDrawable(R.drawable.shape_gray));
                                btn_lingqu.setEnabled(false);
                                btn_lingqu.setText(tv_state.getText().toString());
                            }
                        } else {
                            MyToastUtil.toastMsg(context, msgstr);
                        }
                    }
                    break;
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

    private void time2() {
        // Splits the remaining seconds into days, hours, minutes and seconds. Example: 90,061 s
        // gives 1 day, 25 % 24 = 1 hour, 1 minute and 1 second. With zero days the seconds are
        // below 86,400, so the % 60 on the hours never changes the result.
        if (timee > 0) {
            long tian = timee / 60 / 60 / 24;
            long hh = 0;
            if (tian == 0) {
                hh = timee / 60 / 60 % 60;
            } else {
                hh = timee / 60 / 60 % 24;
            }
            long mm = timee / 60 % 60;
            long ss = timee % 60;
            tv_states.setText(tian + "天" + hh + "小时" + mm + "分钟" + ss + "秒内完成审核");
            timee--;
        } else {
            // Once the window reaches zero, each further tick shows the log's reject reason
            // instead of the countdown.
            tv_states.setText(entityTwo.getData().getRejectReason());
        }
    }

    private void time3() {
        if (timeeThree > 0) {
            long tian = timeeThree / 60 / 60 / 24;
            long hh = 0;
            if (tian == 0) {
                hh = timeeThree / 60 / 60 % 60;
            } else {
                hh = timeeThree / 60 / 60 % 24;
            }
            long mm = timeeThree / 60 % 60;
            long ss = timeeThree % 60;
            // The same breakdown as time2, written onto the submit button. The wording adds an
            // "under review" prefix only while audit is "2".
            if (audit.equals("2")) {
                btn_lingqu.setText("审核中，可修改一次 \n剩余时间倒计时：" + tian + "天" + hh + "小时" + mm + "分钟" + ss + "秒");
            } else {
                btn_lingqu.setText("可修改一次 \n剩余时间倒计时：" + tian + "天" + hh + "小时" + mm + "分钟" + ss + "秒");
            }
            timeeThree--;
        } else {
            // The revision window has ended: the button is locked with the log's state title, and
            // canFix is cleared so that taps are ignored.
            btn_lingqu.setBackground(getResources().getDrawable(R.drawable.shape_gray));
            btn_lingqu.setEnabled(false);
            btn_lingqu.setText(entityTwo.getData().getStateDescribeTitle());
            canFix=false;
        }
    }

    @Override
    protected void setListener() {
        btn_lingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the text answers in row order. Any empty row stops the submission with
                // a prompt. The answers are joined with ";" and the trailing separator is dropped,
                // so "abc" and "123" give "abc;123".
                if (canFix) {
                    String des = "";
                    for (int i = 0; i < inputsize; i++) {
                        EditText editText = (EditText) contentLl.findViewWithTag("key" + i);
                        if (editText.getText().toString().trim() == null || editText.getText().toString().trim().equals("")) {
                            MyToastUtil.toastMsg(context, "请按要求填写信息");
                            return;
                        }
                        des += editText.getText().toString().trim() + ";";
                    }
                    if (!des.equals("")) {
                        des = des.substring(0, des.length() - 1);
                    }
                    System.out.println("======>>>>>" + des);
                    // Submits at once when the checkbox in showAreyousureDialog was ticked on an
                    // earlier visit. Otherwise the confirmation dialog runs the same submission.
                    if (SafePreference.getBoolean(context, "isChecked")) {
                        Myproessgress.show(TeskCheckActivity.this);
                        if (Comittype != 2) {
                            String url = "";
                            // Joins the uploaded URLs and skips empty slots, so ["", "u1", "u2"]
                            // gives "u1;u2". Type 2 submits no pictures at all.
                            for (int i = 0; i < urlpaths.size(); i++) {
                                if (!urlpaths.get(i).equals("")) {
                                    url += urlpaths.get(i) + ";";
                                }
                            }
                            if (!url.equals("")) {
                                url = url.substring(0, url.length() - 1);
                            }
                            postFile(url, des, "" + taskDetail.getTaskBasicInfo().getId());
                        } else {
                            postFile("", des, "" + taskDetail.getTaskBasicInfo().getId());
                        }
                    } else {
                        showAreyousureDialog(des);
                    }
                }
            }
        });
        // Long press on the QR image opens a bottom sheet that only offers decoding and closing.
        // Returning false leaves the press unconsumed, so the view's click listener can also run
        // when the finger lifts.
        im_link.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final Dialog bottomDialog = new Dialog(context, R.style.BottomDialog);
                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_erweima, null);
                bottomDialog.setContentView(contentView);
                TextView tv_erweima = contentView.findViewById(R.id.tv_erweima);
                TextView tv_savephoto = contentView.findViewById(R.id.tv_savephoto);
                TextView tv_finsh = contentView.findViewById(R.id.tv_finsh);
                TextView tv_wxsaoma = contentView.findViewById(R.id.tv_wxsaoma);
                tv_savephoto.setVisibility(View.GONE);
                tv_wxsaoma.setVisibility(View.GONE);
                tv_erweima.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Decodes the image as currently drawn, using createViewBitmap. A
                            // non-empty result is opened as a VIEW intent, and any failure, such
                            // as an unreadable code or no app for the URI, is only logged.
                            String s = QRUtils.getInstance().decodeQRcode(createViewBitmap(im_link));
                            bottomDialog.dismiss();
                            if (s == null || s.equals("")) {
                                Toast.makeText(context, "未能识别图中二维码", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(s);
                                intent.setData(content_url);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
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
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
                contentView.setLayoutParams(layoutParams);
                bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                bottomDialog.setCanceledOnTouchOutside(true);
                bottomDialog.show();
                return false;
            }
        });
        btn_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the progress button, then acts on the link. For type "3", jumpAddress is
                // a QR image URL: saoDown saves that image to the gallery and a dialog offers to
                // open a scanner. For other types, jumpAddress is opened directly, or a toast
                // reports that there is no link.
                if (ing == 1) {
                    downloadProgressButton.setProgressText("下载应用", 100);
                    downloadProgressButton.setText("下载应用");
                    downloadProgressButton.setState(AnimDownloadProgressButton.NORMAL);
                    if ("3".equals(taskDetail.getTaskBasicInfo().getDownloadType())) {
                        saoDown();
                        showWeixinDialog();
                    } else {
                        if (jumpAddress != null && !jumpAddress.equals("")) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(jumpAddress);
                                intent.setData(content_url);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            MyToastUtil.toastMsg(context, "暂无链接");
                        }
                    }
                } else {
                    MyToastUtil.toastMsg(context, "请先领取任务");
                }
            }
        });
        im_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ing == 1) {
                    downloadProgressButton.setProgressText("下载应用", 100);
                    downloadProgressButton.setText("下载应用");
                    downloadProgressButton.setState(AnimDownloadProgressButton.NORMAL);
                    // Same as btn_link, except that nothing is shown when jumpAddress is empty.
                    if (taskDetail.getTaskBasicInfo().getDownloadType().equals("3")) {
                        saoDown();
                        showWeixinDialog();
                    } else {
                        if (!jumpAddress.equals("")) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(jumpAddress);
                                intent.setData(content_url);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    MyToastUtil.toastMsg(context, "请先领取任务");
                }
            }
        });
        downloadProgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ing == 1) {
                    // Taps are ignored while a download started here is still running. The package
                    // names are refreshed from the task first, and ApiUtils receives the target
                    // package as well.
                    if(firstTouch){
                        SC_PACKAGE_NAME ="com.qihoo.appstore";
                        APP_PACKAGE_NAME= taskDetail.getTaskBasicInfo().getPackName();
                        ApiUtils.TARGET_PACKGAGE_NAME= APP_PACKAGE_NAME;
                        if (QuickTaskDetailActivity.isAppInstalled(context, APP_PACKAGE_NAME)) {
                            // When the app is already installed, the button only claims the reward
                            // if its text reads "领取奖励"; otherwise it reports that the app is
                            // present.
                            if(downloadProgressButton.getText().toString().equals("领取奖励")){
                                getJiangli();
                            }else{
                                MyToastUtil.toastMsg(context, "手机已有该应用");
                            }
                        } else {
                            // The Version object only carries data for this download. Its
                            // version_name "2" becomes the saved file name in downloadApkThread
                            // and installApk. The thread reads the URL from AppConfig.DOWNAPKURL,
                            // so both are set to jumpAddress.
                            firstTouch=false;
                            Version versionBean = new Version();
                            Version.ResultBean resultBean = new Version.ResultBean();
                            resultBean.setFlag("1");
                            resultBean.setLog("下载测试");
                            resultBean.setDown_url(jumpAddress);
                            resultBean.setVersion_name("2");
                            versionBean.setResult(resultBean);
                            AppConfig.DOWNAPKURL = jumpAddress;
                            downloadApk(versionBean);
                        }
                    }
                } else {
                    MyToastUtil.toastMsg(context, "请先领取任务");
                }
            }
        });

    }

    /**
     * The link used by the link buttons and the download, picked in initValue by download type. It
     * stays null when the type is missing or empty.
     */
    private String jumpAddress;

    public void initValue(TaskDetailBean.DataBean taskDetail) {
        // Maps the audit code to a state label. Codes outside 1 to 8 leave tv_state unchanged, and
        // text that is not a number makes parseInt throw.
        switch (Integer.parseInt(audit)) {
            case 1:
                tv_state.setText("进行中");
                break;
            case 2:
                tv_state.setText("待审核");
                break;
            case 3:
                tv_state.setText("已发奖");
                break;
            case 4:
                tv_state.setText("已驳回");
                break;
            case 5:
                tv_state.setText("已过期");
                break;
            case 6:
                tv_state.setText("已结束");
                break;
            case 7:
                tv_state.setText("已放弃");
                break;
            case 8:
                tv_state.setText("留存任务");
                break;
        }
        // When the first tutorial has type "1", its HTML is rendered in the WebView instead of the
        // step list.
        if (null != taskDetail.getTutorialInfos() && taskDetail.getTutorialInfos().size() != 0 && null != taskDetail.getTutorialInfos().get(0).getTutorType() && taskDetail.getTutorialInfos().get(0).getTutorType().equals("1")) {
            String data = taskDetail.getTutorialInfos().get(0).getTutorial();
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
            webView.setVisibility(View.VISIBLE);
            mylist.setVisibility(View.GONE);
        }
        tv_grade.setText(taskDetail.getTaskBasicInfo().getGrade());
        tv_auditTime.setText(taskDetail.getTaskBasicInfo().getAuditTime() + "个工作日");
        guiDatas = new ArrayList<>();
        btn_link.setVisibility(View.VISIBLE);
        // Download type "0" or "1" is a plain link. Type "2" shows a QR image but links to the
        // download URL. Type "3" uses the QR image URL itself as the link. Type "4" swaps in the
        // progress button. Any other non-empty type hides step one and sets downloadtype to 5,
        // which the loop below reads.
        if (taskDetail.getTaskBasicInfo().getDownloadType() != null && !taskDetail.getTaskBasicInfo().getDownloadType().equals("")) {
            jumpAddress = taskDetail.getTaskBasicInfo().getDownloadLink();
            if (taskDetail.getTaskBasicInfo().getDownloadType().equals("0") || taskDetail.getTaskBasicInfo().getDownloadType().equals("1")) {
                btn_link.setText("点击链接");
            } else if (taskDetail.getTaskBasicInfo().getDownloadType().equals("2")) {
                btn_link.setText("点击二维码识别");
                jumpAddress = taskDetail.getTaskBasicInfo().getDownloadLink();
                im_link.setVisibility(View.VISIBLE);
                Glide.with(context).load(taskDetail.getTaskBasicInfo().getQrcodeLink()).asBitmap().fitCenter().placeholder(R.mipmap.white_bg).into(im_link);
            } else if (taskDetail.getTaskBasicInfo().getDownloadType().equals("3")) {
                btn_link.setText("点击二维码识别");
                im_link.setVisibility(View.VISIBLE);
                jumpAddress = taskDetail.getTaskBasicInfo().getQrcodeLink();
                Glide.with(context).load(jumpAddress).asBitmap().fitCenter().placeholder(R.mipmap.white_bg).into(im_link);
            } else if (taskDetail.getTaskBasicInfo().getDownloadType().equals("4")) {
                btn_link.setVisibility(View.GONE);
                jumpAddress = taskDetail.getTaskBasicInfo().getDownloadLink();
                APP_PACKAGE_NAME = taskDetail.getTaskBasicInfo().getPackName();
                downloadProgressButton.setVisibility(View.VISIBLE);
                // Both branches show the same text. The font size is set only when the app is not
                // installed.
                if (QuickTaskDetailActivity.isAppInstalled(context, APP_PACKAGE_NAME)) {
                    downloadProgressButton.setCurrentText("下载应用");
                } else {
                    downloadProgressButton.setCurrentText("下载应用");
                    downloadProgressButton.setTextSize(40);
                }
            } else {
                btn_link.setVisibility(View.GONE);
                downloadProgressButton.setVisibility(View.GONE);
                downloadtype = 5;
                ll_buzhouone.setVisibility(View.GONE);
            }
        }
        // Builds one step per tutorial with its text, its ";"-separated picture URLs and its
        // commit flag, and appends an empty placeholder to filepaths and urlpaths for each
        // tutorial.
        for (int i = 0; taskDetail.getTutorialInfos() != null && i < taskDetail.getTutorialInfos().size(); i++) {
            TaskDetail.GuideBeanX guideBean = new TaskDetail.GuideBeanX();
            guideBean.setContent(taskDetail.getTutorialInfos().get(i).getTutorial());
            List<String> pic = new ArrayList<>();
            if (taskDetail.getTutorialInfos().get(i).getPicurl() != null) {
                String[] re = taskDetail.getTutorialInfos().get(i).getPicurl().split(";");
                for (String string : re) {
                    pic.add(string);
                }
            }
            File file=new File("");
            filepaths.add(file);
            urlpaths.add("");
            guideBean.setPic(pic);
            guideBean.setContent(taskDetail.getTutorialInfos().get(i).getTutorial());
            guideBean.setCommitFlag(taskDetail.getTutorialInfos().get(i).getCommitFlag());
            // While downloadtype is 1, the first tutorial's text goes to the step-one guide and is
            // kept out of guiDatas. Its filepaths and urlpaths slots are still added.
            if (i == 0 && downloadtype == 1) {
                tv_descindex.setText(taskDetail.getTutorialInfos().get(i).getTutorial());
            } else {
                guiDatas.add(guideBean);
            }
        }
        // The adapter's message carries the step in what and the picture index in arg1. They are
        // saved for upfileImage before the album opens, and the result returns through
        // onActivityResult.
        adapter = new TaskDetailLiuAdapter(context, guiDatas, taskDetail.getTaskBasicInfo().getIssee() + "", downloadtype, ing, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                System.out.println("==msg===" + msg.what);
                position = msg.what;
                positionTwo = msg.arg1;
                downloadProgressButton.setText("下载应用");
                try {
                    downloadProgressButton.setState(AnimDownloadProgressButton.NORMAL);
                    downloadProgressButton.setCurrentText("下载应用");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EasyPhotos.createAlbum(TeskCheckActivity.this, false, GlideEngine.getInstance())
                        .setPuzzleMenu(false)
                        .start(REQUEST_EXTERNAL_STRONGE);
            }
        });
        mylist.setAdapter(adapter);
        // The reply can arrive after the user has left the screen, and Glide is not started for an
        // activity that is finishing.
        if (!isFinishing()) {
            Glide.with(context).load(taskDetail.getIcon()).asBitmap().centerCrop().placeholder(R.mipmap.logo_foround).into(ivAppIcon);
        }
        // The task is kept for the click handlers, which read its id, package name and download
        // type later.
        this.taskDetail = taskDetail;
        tvName.setText(taskDetail.getTaskBasicInfo().getName());
        // The server can send the literal text "null" as the remark, and it is shown as an empty
        // label just like a real null.
        if (taskDetail.getTaskBasicInfo().getRemark() == null || taskDetail.getTaskBasicInfo().getRemark().equals("null")) {
            ope_desc.setText("");
        } else {
            ope_desc.setText(taskDetail.getTaskBasicInfo().getRemark());
        }
        tv_desc.setText(taskDetail.getTaskBasicInfo().getDescribe());
        // With no reward text, the numeric price is shown with the currency unit label visible. A
        // reward text is shown without the unit.
        if (taskDetail.getTaskBasicInfo().getRewordtext() == null || taskDetail.getTaskBasicInfo().getRewordtext().equals("")) {
            tvMoney.setText(taskDetail.getTaskBasicInfo().getExpendpice());
            tv_yuan.setVisibility(View.VISIBLE);
        } else {
            tvMoney.setText(taskDetail.getTaskBasicInfo().getRewordtext());
            tv_yuan.setVisibility(View.GONE);
        }
        tvFenshu.setText("剩余" + taskDetail.getTaskBasicInfo().getSurwork() + "份");
        Comittype = taskDetail.getTaskBasicInfo().getComittype();
        // Builds one input row per ";"-separated title, taking placeholders by the same index.
        // Missing placeholders become "". Example: titles "a;b" with placeholders "x" give the
        // rows (a,x) and (b,"").
        if (Comittype != 3) {
            List<String> title = new ArrayList<>();
            List<String> place = new ArrayList<>();
            List<TaskDetail.InputBeanX> inpusts = new ArrayList<>();
            if (taskDetail.getTaskBasicInfo().getComitname() != null) {
                String[] re = taskDetail.getTaskBasicInfo().getComitname().split(";");
                for (String string : re) {
                    title.add(string);
                }
            }
            if (taskDetail.getTaskBasicInfo().getComittext() != null) {
                String[] re = taskDetail.getTaskBasicInfo().getComittext().split(";");
                for (String string : re) {
                    place.add(string);
                }
            }
            for (int i = 0; i < title.size(); i++) {
                TaskDetail.InputBeanX beanX = new TaskDetail.InputBeanX();
                beanX.setPlaceholder(i < place.size() ? place.get(i) : "");
                beanX.setTitle(title.get(i));
                inpusts.add(beanX);
            }
            inputsize = inpusts.size();
            for (int i = 0; i < inpusts.size(); i++) {// 遍历确认
                final TaskDetail.InputBeanX bean = inpusts.get(i);
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                // Each title takes a quarter of the screen width and each field two thirds. The
                // "key"+i tag is how btn_lingqu and handlerInfo find the field again.
                int width = getWindowManager().getDefaultDisplay().getWidth();
                TextView showtext = new TextView(this);
                showtext.setText(bean.getTitle());
                showtext.setWidth(width / 4);
                showtext.setTextColor(getResources().getColor(R.color.bk_text));
                showtext.setTextSize(16);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 80);
                params.leftMargin = 20;
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 75);
                params2.leftMargin = 20;
                EditText editText = new EditText(context);
                editText.setHint(bean.getPlaceholder());
                editText.setTextSize(16);
                editText.setTag("key" + i);
                editText.setWidth(width / 3 * 2);
                editText.setBackgroundResource(R.drawable.app_new_conners);
                editText.setTextColor(getResources().getColor(R.color.bk_text));
                linearLayout.addView(showtext, params);
                linearLayout.addView(editText, params2);
                contentLl.addView(linearLayout, params);
            }
        } else {
            inputsize = 0;
            contentLl.setVisibility(View.GONE);
        }
        if (Comittype != 2) {
            inPhont = pic.size();
            // The editable picture list sends only the step index in what. positionTwo therefore
            // keeps whatever value it held before when this path leads to upfileImage.
            adaterTwo = new SelectPhotoAdapter(context, pic, picTwo, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    System.out.println("==msg===" + msg.what);
                    position = msg.what;
                    downloadProgressButton.setText("下载应用");
                    try {
                        downloadProgressButton.setState(AnimDownloadProgressButton.NORMAL);
                        downloadProgressButton.setCurrentText("下载应用");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EasyPhotos.createAlbum(TeskCheckActivity.this, false, GlideEngine.getInstance())
                            .setPuzzleMenu(false)
                            .start(REQUEST_EXTERNAL_STRONGE);
                }
            });
            mylist2.setAdapter(adaterTwo);
            adaterTwo.notifyDataSetChanged();
        } else {
            inPhont = 0;
            mylist2.setVisibility(View.GONE);
        }
        // JavaScript must be on for the image-click script injected in onPageFinished to run.
        WebSettings webSettings = webView.getSettings();
// 让JavaScript可用
        webSettings.setJavaScriptEnabled(true);
// 支持缩放
        webSettings.setSupportZoom(true);
        webView.requestFocus();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Bridge methods run on a WebView background thread, not the UI thread. showBigImg
        // therefore only stores the URL and posts 2019 to mHandler, which opens the dialog on the
        // main thread.
        webView.addJavascriptInterface(new JsCallJavaObj() {
            @Override
            @JavascriptInterface
            public void showBigImg(String url) {  //暴露给JS的注入对象，点击图片时显示大图
                image_url = url;
                Message message = new Message();
                message.what = 2019;
                mHandler.sendMessage(message);
            }
        }, "jsCallJavaObj");    //将暴露的对象起个别名便于JS调用
        // The script is injected after each page load, so the img elements it binds already exist.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setWebImageClick(view);
            }
        });
    }

    //注入js，让H5中的图片响应点击显示大图
    private void setWebImageClick(WebView view) {
        // Running a javascript: URL executes the script inside the loaded page. It gives every img
        // element an onclick that passes the image src to jsCallJavaObj.showBigImg.
        String jsCode = "javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){" +
                "window.jsCallJavaObj.showBigImg(this.src);" +
                "}" +
                "}" +
                "})()";
        webView.loadUrl(jsCode);
    }

    /**
     * Opens a full-screen zoomable viewer (0.5x to 2x) for image_url. A tap or the exit icon
     * closes it, and a long press offers QR decoding, saving to the gallery or closing both
     * dialogs.
     */
    private void showBigImgDialog() {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_sharetofriend_and, null);
        dialog.setContentView(contentView);
        ivShowInf = contentView.findViewById(R.id.iv_show_info);
        ImageView im_exit = contentView.findViewById(R.id.im_exit);
        ivShowInf.setMinimumScale(Float.parseFloat("0.5"));
        ivShowInf.setMaximumScale(Float.parseFloat("2"));
        ivShowInf.setZoomable(true);
        Glide.with(context).load(image_url).placeholder(R.drawable.white).into(ivShowInf);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        im_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ivShowInf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ivShowInf.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final Dialog bottomDialog = new Dialog(context, R.style.BottomDialog);
                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_erweima, null);
                bottomDialog.setContentView(contentView);
                TextView tv_erweima = contentView.findViewById(R.id.tv_erweima);
                TextView tv_savephoto = contentView.findViewById(R.id.tv_savephoto);
                TextView tv_finsh = contentView.findViewById(R.id.tv_finsh);
                tv_erweima.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Decodes from the image URL string rather than from the drawn view. A
                            // non-empty result is opened as a VIEW intent, and both dialogs close
                            // before that.
                            String s = QRUtils.getInstance().decodeQRcode(image_url);
                            dialog.dismiss();
                            bottomDialog.dismiss();
                            if (s == null || s.equals("")) {
                                Toast.makeText(context, "未能识别图中二维码", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(s);
                                intent.setData(content_url);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                tv_savephoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view is saved as currently drawn, including the zoom and any
                        // placeholder still showing.
                        saveImageToGallery(context, createViewBitmap(ivShowInf), dialog, bottomDialog);
                    }
                });
                tv_finsh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                        dialog.dismiss();
                    }
                });
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
                contentView.setLayoutParams(layoutParams);
                bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                bottomDialog.setCanceledOnTouchOutside(true);
                bottomDialog.show();
                return false;
            }
        });
    }

    private PhotoView ivShowInf;

    /**
     * Draws the view's current look into a new ARGB_8888 bitmap. The view must already be laid
     * out, because zero width or height makes createBitmap throw.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as a timestamp-named JPEG at quality 100 into a fixed folder under
     * external storage. It then registers the image with MediaStore and asks the media scanner to
     * index the file. On a write failure it shows a toast and returns with both dialogs left open.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp, Dialog dialog, Dialog dialogt) {
        // 首先保存图片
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

        // 其次把文件插入到系统图库
        try {
            // insertImage adds its own MediaStore copy of the file. A FileNotFoundException there
            // is only logged, and the scan broadcast and success toast still follow.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        dialogt.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to MPermissionUtils so the callbacks it keeps for earlier permission
        // requests can run.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private TaskDetailBean.DataBean taskDetail;

    /**
     * Confirms the single allowed revision. Ticking the checkbox stores "isChecked", so later
     * submissions skip this dialog. Confirming builds the same picture and text submission as
     * btn_lingqu.
     */
    private void showAreyousureDialog(final String des) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_areyousure, null);
        final Dialog wordDialog = new Dialog(context, R.style.dialog);
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView tv_dissmiss = view.findViewById(R.id.tv_dissmiss);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        CheckBox cb_tip = view.findViewById(R.id.cb_tip);
        TextView tv_titletwo = view.findViewById(R.id.tv_titletwo);
        tv_titletwo.setText("您仅有一次修改机会，请仔细核对提交内容，若提交无关内容，后果自己承担。");
        cb_tip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SafePreference.save(context, "isChecked", true);
                } else {
                    SafePreference.save(context, "isChecked", false);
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
                Myproessgress.show(TeskCheckActivity.this);
                if (Comittype != 2) {
                    String url = "";
                    for (int i = 0; i < urlpaths.size(); i++) {
                        if (!urlpaths.get(i).equals("")) {
                            url += urlpaths.get(i) + ";";
                        }
                    }
                    if (!url.equals("")) {
                        url = url.substring(0, url.length() - 1);
                    }
                    postFile(url, des, "" + taskDetail.getTaskBasicInfo().getId());
                } else {
                    postFile("", des, "" +taskDetail.getTaskBasicInfo().getId());
                }
            }
        });
        // The window attributes are changed after show, to centre the dialog and make it 90% of
        // the screen width. setCanceledOnTouchOutside(true) also makes the dialog cancelable again
        // after setCancelable(false). Any failure while showing is ignored.
        try {
            wordDialog.show();
            WindowManager m = ((Activity) context).getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = wordDialog.getWindow().getAttributes();
            p.gravity = Gravity.CENTER;
            p.width = (int) (d.getWidth() * 0.9);
            wordDialog.getWindow().setAttributes(p);
            wordDialog.setCancelable(false);
            wordDialog.getWindow().setContentView(view);
            wordDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e2) {
        }
    }

    public void upfileImage() {
        HashMap<String, RequestBody> map = new HashMap<>();
        // Uploads the single file for the current step. The key places the file name inside the
        // part header, so step 2 with a.jpg sends a "files" part named "2a.jpg". An empty slot
        // shows the "upload a picture" prompt instead.
        if (!filepaths.get(position).toString().equals("")) {
            File file = filepaths.get(position);
            map.put("files\"; filename=\"" + position + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        if (map.size() == 0) {
            Toast.makeText(context, "请上传图片！", Toast.LENGTH_LONG).show();
            Myproessgress.dismiss();
        } else {
            ApiService mApi = Client.getServiceClient();
            //rxjava处理上传文件
            mApi.updateImages(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        //数据完成后调用
                        @Override
                        public void onCompleted() {
                            System.out.println("===onCompleted==");
                        }

                        //数据加载失败的时候调用
                        @Override
                        public void onError(Throwable e) {
                            System.out.println("===onError==" + e);
                            if (tijiao < 2) {
                                upfileImage();
                                tijiao++;
                            } else {
                                Myproessgress.dismiss();
                                Toast.makeText(context, "连接超时！", Toast.LENGTH_LONG).show();
                            }
                        }

                        //数据加载成功
                        @Override
                        public void onNext(String codeJson) {
                            System.out.println("===onError==" + codeJson);
                            Myproessgress.dismiss();
                            // Success is detected by the text code":200 in the raw reply. The
                            // returned URL replaces the step's picture at positionTwo and is
                            // stored in urlpaths for the final submit.
                            if (codeJson.contains("code\":200")) {
                                Gson gson = new Gson();
                                UpImageBean datas = gson.fromJson(codeJson, UpImageBean.class);
                                if (datas != null) {
                                    String url = datas.getData();
                                    guiDatas.get(position).getPic().set(positionTwo, url);
                                    adapter.notifyDataSetChanged();
                                    urlpaths.set(position,url);
                                }
                            } else {
                                Myproessgress.dismiss();
                                Gson gson = new Gson();
                                UpImageBean datas = gson.fromJson(codeJson, UpImageBean.class);
                                Toast.makeText(context, datas.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }

    /**
     * 上传接口
     */
    public void upfile(final String des, final String taskId) {
        // Uploads every non-empty file in filepaths in one request, named by index as in
        // upfileImage. The returned URL and the text answers then go to postFile.
        HashMap<String, RequestBody> map = new HashMap<>();
        for (int i = 0; i < filepaths.size(); i++) {
            if (!filepaths.get(i).toString().equals("")) {
                File file = filepaths.get(i);
                map.put("files\"; filename=\"" + i + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        }
        if (map.size() == 0) {
            Toast.makeText(context, "请上传图片！", Toast.LENGTH_LONG).show();
            Myproessgress.dismiss();
        } else {
            ApiService mApi = Client.getServiceClient();
            //rxjava处理上传文件
            mApi.updateImages(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {

                        //数据完成后调用
                        @Override
                        public void onCompleted() {
                            System.out.println("===onCompleted==");
                        }

                        //数据加载失败的时候调用
                        @Override
                        public void onError(Throwable e) {
                            System.out.println("===onError==" + e);
                            Myproessgress.dismiss();
                            Toast.makeText(context, "连接超时!", Toast.LENGTH_LONG).show();
                        }

                        //数据加载成功
                        @Override
                        public void onNext(String codeJson) {
                            System.out.println("===onError==" + codeJson);
                            if (codeJson.contains("code\":200")) {
                                Gson gson = new Gson();
                                UpImageBean datas = gson.fromJson(codeJson, UpImageBean.class);
                                if (datas != null) {
                                    String url = datas.getData();
                                    postFile(url, des, taskId);
                                }
                            } else if (codeJson.contains("result_code\":1")) {
                                Myproessgress.dismiss();
                                Gson gson = new Gson();
                                UpImageBean datas = gson.fromJson(codeJson, UpImageBean.class);
                                Toast.makeText(context, datas.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }
    AllBean entit;
    /**
     * Handles the submit reply. The progress dialog is dismissed first on every path. Only a 200
     * code with a true data flag reports success and closes the screen. Any code other than what 1
     * also closes the screen after showing its message.
     */
    Handler handler_post = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            Myproessgress.dismiss();
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    entit = gson.fromJson(msg.getData().getString("data"), AllBean.class);
                    if (null != entit) {
                        if (entit.getCode() == 200) {
                            if (entit.isData()) {
                                MyToastUtil.toastMsg(context, "提交成功!");
                                finish();
                            } else {
                                MyToastUtil.toastMsg(context, entit.getMessage());
                            }
                        } else {
                            Toast.makeText(context, entit.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(context, "提交失败!", Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    finish();
                    break;
            }
        }
    };

    /**
     * 提交接口
     *
     * @param image_url
     */
    public void postFile(String image_url, String des, String taskId) {
        // Sends the revision for this log entry: the stored user id, the logId from the intent,
        // the ";"-joined answers and the ";"-joined picture URLs. The reply goes to handler_post.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("userId", SafePreference.getStr(context, "UID"));
        params.put("logId", logId + "");
        params.put("text", des);
        params.put("pictures", image_url);
        new HttpUtil<AllBean>().postAccessServer(context, WebUrlUtil.urlString5("", "app/earnLog/updateHighTask", params), handler_post, AllBean.class, 5, 1);
    }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_EXTERNAL_STRONGE) {
                // A null intent, as when the album is cancelled, does nothing. Only the first
                // chosen image is used. Luban skips compressing files of 100 KB or less, and the
                // filter keeps empty paths and GIFs out of compression.
                if (data != null) {
                    //返回一组图片地址
                    ArrayList<String> resultPaths = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
                    //返回一个布尔值，true:用户选择了原图;false:用户没有选择原图。
                    boolean selectedOriginal = data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
                    //压缩图片后上传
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
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // The compressed file replaces the current step's slot and is
                                    // uploaded at once. Compression errors are ignored without any
                                    // message.
                                    Myproessgress.show(TeskCheckActivity.this);
                                    filepaths.set(position, file);
                                    upfileImage();

                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            }).launch();

                }
            }
        }

    private String getPath() {
        // Luban's output directory. The result of mkdirs is ignored, so an existing folder is
        // fine, and the path keeps its trailing slash.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * Saves the bitmap as a JPEG at quality 80 under the storage root's kuaile folder. The same
     * name overwrites the same file, so "kuaile0" always maps to kuaile/kuaile0.jpg. I/O errors
     * are thrown to the caller.
     */
    public static File saveFile(Bitmap bm, String fileName) throws IOException {
        String path = getSDPath() + "/kuaile/";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File myCaptureFile = new File(path + fileName + ".jpg");
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return myCaptureFile;
    }

    /**
     * 获取磁盘卡的绝对路径
     *
     * @return
     */
    public static String getSDPath() {
        // Returns the external storage root as a string, looked up only while storage reports
        // MEDIA_MOUNTED.
        File sdDir = null;
        // 判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        return sdDir.toString();
    }

    private void saoDown() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Glide's get() blocks until the image loads, which is why it runs on a worker
                    // thread. The image is scaled to fit 800x800 before it is handed to the
                    // gallery saver on the UI thread.
                    final Bitmap myBitmap = Glide.with((Context) context).load(jumpAddress).asBitmap().fitCenter().into(800, 800).get();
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
     * Prompts the user to scan the saved QR image. Confirming launches a fixed external app's
     * launcher activity with its scanner-shortcut extra, and any failure, such as that app being
     * absent, is only logged.
     */
    private void showWeixinDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_showweixin, null);
        final Dialog wordDialog = new Dialog(context, R.style.dialog);
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView tv_dissmiss = view.findViewById(R.id.tv_dissmiss);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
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
                    intent.setFlags(335544320);
                    intent.setAction("android.intent.action.VIEW");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            wordDialog.show();
            WindowManager m = ((Activity) context).getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            WindowManager.LayoutParams p = wordDialog.getWindow().getAttributes();  //获取对话框的布局
            p.gravity = Gravity.CENTER;  //居中显示
            p.width = (int) (d.getWidth() * 0.9);
            wordDialog.getWindow().setAttributes(p);     //设置生效
            wordDialog.setCancelable(false);
            wordDialog.getWindow().setContentView(view);
            wordDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e2) {

        }
    }

    /**
     * All main-thread work posted from other threads arrives here: download progress and finish
     * from downloadApkThread, 2019 from the JavaScript bridge, and 3 and 4 from the two countdown
     * timers.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    //更新进度
                    System.out.println("==progress==" + progress);
                    try {
                        downloadProgressButton.setState(AnimDownloadProgressButton.DOWNLOADING);
                        downloadProgressButton.setProgressText("下载中", progress);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case DOWNLOAD_FINISH:
                    //安装应用
                    firstTouch=true;
                    // Shows an installing state. Ten seconds later it switches the label to
                    // "download" or "download again", depending on whether the package is now
                    // installed, while installApk opens the installer right away.
                    try {
                        downloadProgressButton.setState(AnimDownloadProgressButton.INSTALLING);
                        downloadProgressButton.setCurrentText("安装中");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                downloadProgressButton.setState(AnimDownloadProgressButton.NORMAL);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (QuickTaskDetailActivity.isAppInstalled(context, APP_PACKAGE_NAME)) {
                                downloadProgressButton.setCurrentText("下载应用");
                            } else {
                                downloadProgressButton.setCurrentText("重新下载");
                            }
                        }
                    }, 10000);
                    installApk();
                    break;
                case 2019:
                    showBigImgDialog();
                    break;
                case 3:
                    time3();
                    break;
                case 4:
                    time2();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * TimerTask runs on the Timer's own thread. The tasks therefore only post messages, and time2
     * and time3 update the views on the main thread.
     */
    TimerTask taskTwo=new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 4;
            mHandler.sendMessage(message);
        }
    };
    TimerTask taskThree=new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 3;
            mHandler.sendMessage(message);
        }
    };
    /**
     * The Version of the latest download, stored by the downloadApkThread constructor so that
     * installApk can find the saved file name.
     */
    private Version versionBean2;

    /**
     * 用来使一个js回调Java的匿名接口
     */
    private interface JsCallJavaObj {
        /**
         * Implemented inline in initValue and registered under the name "jsCallJavaObj". The page
         * script calls it with the src of a tapped image.
         */
        void showBigImg(String url);
    }


    /**
     * Sends the device identifier from MobileInfoUtil.getIMEI with the package list from
     * getAppProcessName to app/savePackages. The reply goes to handlerHW.
     */
    private void postPackage() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("idfa", MobileInfoUtil.getIMEI(context));
        params.put("packageNames", getAppProcessName(context));
        new HttpUtil<DailyTaskBean>().postAccessServer(context, WebUrlUtil.urlString7("", "app/savePackages", params), handlerHW, DailyTaskBean.class, 5, 1);
    }

    /**
     * Replies to postPackage. Codes 1001, 1004, 1005 and 1007 show the message text, while 1 and
     * 1006 only print the "entity" extra.
     */
    Handler handlerHW = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    System.out.println("====" + msg.getData().getSerializable("entity"));
                    Gson gson = new Gson();
                    break;
                case 1001:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                case 1004:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                case 1005:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                case 1006:
                    System.out.println("====" + msg.getData().getSerializable("entity"));
                    break;
                case 1007:
                    MyToastUtil.toastMsg(context, msgstr);
            }
        }
    };

    /**
     * Returns the package name of each launcher activity found by the package manager. An app with
     * two launcher activities appears twice, and the order is whatever queryIntentActivities
     * returns.
     */
    public List<String> getAppProcessName(Context context) {

        PackageManager packageManager = getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent, 0);

        List<String> packagess = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++) {
            String name = apps.get(i).activityInfo.packageName;
            Log.i("TAG", "getAppProcessName: " + apps.get(i).activityInfo.packageName);
            packagess.add(name);
        }
        return packagess;
    }

    /**
     * Claims the reward through AnDsendReward.do with the user id, the task id and the task's
     * price as the reward value. The reply goes to jl_handler.
     */
    public void getJiangli() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("userId", SafePreference.getStr(context, "UID"));
        params.put("taskId", taskDetail.getTaskBasicInfo().getId() + "");
        params.put("reward", taskDetail.getTaskBasicInfo().getExpendpice() + "");
        new HttpUtil<CodeJson>().postAccessServer(context, WebUrlUtil.urlString2("", "AnDsendReward.do", params), jl_handler, CodeJson.class, 4, 1);
    }

    Handler jl_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1001:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                case 1004:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                case 1005:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                case 1006:
                    // The "entity" extra holds the parsed CodeJson, and its result message is
                    // shown in a MsgDialog.
                    System.out.println("====" + msg.getData().getSerializable("entity").getClass());
                    CodeJson entity = (CodeJson) msg.getData().getSerializable("entity");
                    MsgDialog dialog = new MsgDialog(context, entity.getResult_msg());
                    dialog.init();
                    break;
                case 1007:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };
    /**
     * Each call starts a new thread. The download button allows only one at a time through
     * firstTouch.
     */
    public void downloadApk(Version versionBean) {
        new downloadApkThread(versionBean).start();//下载文件线程

    }

    /**
     * Called from the download thread, so the flag reset and the toast are moved onto the UI
     * thread. This lets the user tap download again.
     */
    private void onDownloadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                firstTouch = true;
                MyToastUtil.toastMsg(context, "下载失败");
            }
        });
    }
    /**
     * The app-specific external files folder plus "download". The download thread sets it and
     * installApk reads it.
     */
    private String mSavePath;
    private class downloadApkThread extends Thread {
        private Version versionBean;

        /**
         * Storing the Version in versionBean2 as well lets installApk rebuild the same file path
         * after the thread has ended.
         */
        public downloadApkThread(Version versionBean) {
            this.versionBean = versionBean;
            versionBean2 = this.versionBean;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // When external storage is not mounted, the thread ends without downloading and
                // without sending any message.
                if (Environment.getExternalStorageState()
                        .equals(Environment.MEDIA_MOUNTED)) {
                    String sdpath = getExternalFilesDir(null) + "/";
                    mSavePath = sdpath + "download";
                    System.out.println("==downurl==" + AppConfig.DOWNAPKURL);
                    System.out.println("==downurl 222==" + versionBean.getResult().getDown_url());
                    URL url = new URL(AppConfig.DOWNAPKURL);
                    //创建连接
                    conn = (HttpURLConnection) url.openConnection();
                    // Asking for identity encoding keeps the response uncompressed, so the content
                    // length matches the bytes read and the percentage math holds.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.connect();
                    //获取文件大小
                    int length = conn.getContentLength();
                    System.out.println("==length==" + length);
                    //创建输入流
                    is = conn.getInputStream();

                    File file = new File(mSavePath);
                    //判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    //apk文件名称
                    File apkFile = new File(mSavePath, versionBean.getResult().getVersion_name());
                    fos = new FileOutputStream(apkFile);
                    int count = 0;
                    byte buf[] = new byte[1024];

                    // Reads 1 KB at a time and sends a progress message after each read. The final
                    // read returns -1, which sends DOWNLOAD_FINISH and ends the loop. Example:
                    // 1,024,000 of 2,048,000 bytes gives 50. When the server sends no length,
                    // getContentLength returns -1 and the computed progress is negative.
                    while (true) {
                        int numread = is.read(buf);
                        count += numread;
                        System.out.println("==length==" + length + "==count==" + count);
                        //下载进度
                        progress = (int) (((float) count / length) * 100);
                        //更新进度
                        mHandler.sendEmptyMessage(DOWNLOAD);
                        if (numread <= 0) {
                            //下载完成通知安装
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        fos.write(buf, 0, numread);
                    }
                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                onDownloadFailed();
            } catch (IOException e) {
                e.printStackTrace();
                onDownloadFailed();
            } finally {
                // The streams may already be closed by the normal path; closing them again is
                // harmless. The connection is dropped in every case.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

    }

    /**
     * Opens the system installer for the downloaded file, and does nothing when the file is
     * missing.
     */
    private void installApk() {
        File apkfile = new File(mSavePath, versionBean2.getResult().getVersion_name());
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Uri apkUri = FileProvider.getUriForFile(context, "com.belvabex.lezhuan.fileprovider", apkfile);
                //Granting Temporary Permissions to a URI
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setDataAndType(apkUri, "application/vnd.android.package-archive");

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }
        try {
            // The label changes before the installer starts. A missing handler or an intent
            // without data ends in the parse-problem toast.
            downloadProgressButton.setCurrentText("开始试玩");
            startActivity(i);
        } catch (Exception e) {
            Toast.makeText(context, "解析安装包出了问题哦！", Toast.LENGTH_SHORT).show();
        }
    }
}
