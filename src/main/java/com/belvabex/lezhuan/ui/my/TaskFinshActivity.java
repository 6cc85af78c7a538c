/*
 * Shows the details of one task the user has already taken, loads the screen's data in two chained
 * requests and lets the user claim a reward. onCreate reads the task, log and audit values from
 * the Intent, then initData requests the task info; its handler fills the views through initValue
 * and only then requests the log info, whose handler shows the submitted pictures and the state
 * text. The link button checks that the task's app is installed and sends a signed reward request
 * answered on jl_handler. Pictures tapped in the WebView pass through a JavaScript bridge to a
 * zoomable dialog that can decode a QR code or save the image.
 */
package com.belvabex.lezhuan.ui.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bertsir.zbar.utils.QRUtils;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.ShowPhotoAdapter;
import com.belvabex.lezhuan.adapter.TaskDetailLiuAdapter;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.CodeJson;
import com.belvabex.lezhuan.bean.LingjBean;
import com.belvabex.lezhuan.bean.LogInfoBean;
import com.belvabex.lezhuan.bean.TaskDetail;
import com.belvabex.lezhuan.bean.TaskDetailBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.utils.ApiUtils;
import com.belvabex.lezhuan.utils.MPermissionUtils;
import com.belvabex.lezhuan.utils.Md5Util;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.view.MyListView;
import com.belvabex.lezhuan.view.RoundImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class TaskFinshActivity extends BaseActivity {

    @Bind(R.id.iv_app_icon)
    RoundImageView ivAppIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_fenshu)
    TextView tvFenshu;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.tv_states)
    TextView tv_states;
    @Bind(R.id.reback)
    ImageView reback;

    @Bind(R.id.btn_link)
    TextView btnLink;
    @Bind(R.id.tv_yuan)
    TextView tv_yuan;
    @Bind(R.id.ope_desc)
    TextView ope_desc;
    @Bind(R.id.gwebView)
    WebView webView;
    @Bind(R.id.mylist)
    MyListView mylist;
    @Bind(R.id.tv_grade)
    TextView tv_grade;
    @Bind(R.id.tv_auditTime)
    TextView tv_auditTime;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.mylist2)
    MyListView mylist2;
    @Bind(R.id.tv_subdesc)
    TextView tv_subdesc;
    @Bind(R.id.ll_nandu)
    LinearLayout ll_nandu;

    @Bind(R.id.ll_comt)
    LinearLayout ll_comt;
    /**
     * Package name used by the install check; first taken from the Intent's "pkname" extra, then
     * replaced in initValue with the package name from the task info, so clicks after the data has
     * loaded use the server value.
     */
    private String facebookPkgName = "";
    /**
     * Assigned in initView; initData, the handlers, toasts and Glide all use it, so initView has
     * to run before initData.
     */
    private Context context;
    private TaskDetailBean.DataBean taskDetail;
    private TaskDetailLiuAdapter adapter;
    private ShowPhotoAdapter adater;
    private List<TaskDetail.GuideBeanX> guiDatas;
    /**
     * Task state code kept as a string; onCreate replaces the default with the "audit" extra and
     * initValue parses it to pick the state label.
     */
    private String audit = "3";
    private String taskId = "";
    private String logId = "";
    /**
     * keepId and creattime are only filled when audit is "8"; initValue compares creattime with
     * today's date to decide whether the link button is enabled.
     */
    private String keepId = "";
    private String creattime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_finsh);
        ButterKnife.bind(this);
        audit = getIntent().getStringExtra("audit");
        // The ids arrive as int extras and are turned into strings for the request parameters, so
        // a missing extra becomes "0".
        taskId = getIntent().getIntExtra("taskId", 0) + "";
        logId = getIntent().getIntExtra("logId", 0) + "";
        if (audit.equals("8")) {
            keepId = getIntent().getStringExtra("keepId");
            creattime = getIntent().getStringExtra("time");
        }

        facebookPkgName = getIntent().getStringExtra("pkname");

        // Order matters: initView sets context, which initData passes to the request, and the
        // listener is attached after the first request has started.
        initView();
        initData();
        setListener();
    }

    @Override
    protected void initView() {
        context = this;
        defaultInit(this, "已结束的任务");
    }


    /**
     * Receives the task-info reply. On code 200 it fills the views first and only then requests
     * the log info, so handlerInfo always finds the layout already populated; any other code shows
     * the message text carried in the bundle.
     */
    Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    TaskDetailBean entityTwo = gson.fromJson(msg.getData().getString("data"), TaskDetailBean.class);
                    if (entityTwo.getCode() == 200) {
                        initValue(entityTwo.getData());
                        LinkedHashMap<String, Object> paramsTwo = new LinkedHashMap<>();
                        paramsTwo.put("logId", logId);
                        paramsTwo.put("userId", SafePreference.getStr(context, "UID"));
                        // The log request is keyed by this activity's logId and the user id stored
                        // under "UID".
                        new HttpUtil().postAccessServer(context, WebUrlUtil.urlString5("", "app/earnLog/getLogInfo", paramsTwo), handlerInfo, LogInfoBean.class, 5, 1);
                    } else {
                        MyToastUtil.toastMsg(context, msgstr);
                    }
                    break;
                default:
                    MyToastUtil.toastMsg(context, msgstr);
            }
        }
    };
    /**
     * Receives the log-info reply: it shows the submitted pictures in mylist2 and puts the
     * server's state description into tv_states.
     */
    Handler handlerInfo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    LogInfoBean entityTwo = gson.fromJson(msg.getData().getString("data"), LogInfoBean.class);
                    if (entityTwo.getCode() == 200) {
                        List<String> pic = new ArrayList<>();
                        // Without submitted pictures the section is hidden but the adapter is
                        // still set with an empty list.
                        if (entityTwo.getData().getComitpic() != null) {
                            ll_comt.setVisibility(View.VISIBLE);
                            // The picture field is one ";"-separated string, so "a.png;b.png"
                            // yields two list entries.
                            String[] re = entityTwo.getData().getComitpic().split(";");
                            for (String string : re) {
                                pic.add(string);
                            }
                        } else {
                            ll_comt.setVisibility(View.GONE);
                        }
                        // The handler given to the adapter only prints the message code; it
                        // triggers no further action.
                        adater = new ShowPhotoAdapter(context, pic, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                System.out.println("==msg===" + msg.what);
                            }
                        });
                        mylist2.setAdapter(adater);
                        adater.notifyDataSetChanged();
                        tv_states.setText(entityTwo.getData().getStateDescribe());


                    } else {
                        MyToastUtil.toastMsg(context, msgstr);
                    }
                    break;
                default:
                    MyToastUtil.toastMsg(context, msgstr);
            }
        }
    };


    @Override
    protected void initData() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("taskId", taskId);
        new HttpUtil().postAccessServer(context, WebUrlUtil.urlString5("", "app/task/getTaskInfo", params), handlerData, TaskDetailBean.class, 5, 1);
    }

    /**
     * Builds the reward request for the current logId and taskId and attaches an MD5 signature
     * computed over those parameters.
     */
    public void liucunReward() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("logId", logId + "");
        params.put("taskId", taskId);
        params.put("appid", "YOUR_APP_ID");
        params.put("appkey", "YOUR_APP_KEY");
        // The string Md5Util.formatQueryParaMap returns has every "&" and "=" removed and is
        // trimmed before hashing; the sign is added to params only afterwards, so it is never part
        // of its own input.
        String sign = Md5Util.formatQueryParaMap(params, false);
        String remove = "&";
        String removeTwo = "=";
        sign = Md5Util.getMD5Str(sign.replace(remove, "").replace(removeTwo, "").trim());
        params.put("sign", sign);

        // This request goes through urlString4 with String values, unlike the urlString5 calls
        // used for loading; the reply lands on jl_handler.
        new HttpUtil().postAccessServer(context, WebUrlUtil.urlString4("", "app/earnLog/getRewardForAnd", params), jl_handler, LingjBean.class, 5, 1);

    }

    /**
     * Handles the reward reply. Code 1006 closes the screen and clears the stored logId, the
     * "quickTime" value and ApiUtils.TARGET_PACKGAGE_TIME; code 1 closes the screen only when the
     * server reports a true status and otherwise shows the server's message.
     */
    Handler jl_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1006:
                    System.out.println("====" + msg.getData().getSerializable("entity").getClass());
                    // The entity is cast to CodeJson but the value is not read further; only the
                    // side effects below depend on this branch.
                    CodeJson serializable = (CodeJson) msg.getData().getSerializable("entity");
                    finish();
                    SafePreference.save(context, "logId", "");
                    ApiUtils.TARGET_PACKGAGE_TIME = 0;
                    SafePreference.save(context, "quickTime", "");
                    break;
                case 1:
                    Gson gson = new Gson();
                    LingjBean entit = gson.fromJson(msg.getData().getString("data"), LingjBean.class);
                    // A 200 reply whose status is false leaves the screen open with no message.
                    if (entit.getCode() == 200) {
                        if (entit.getData().isStatus()) {
                            finish();
                        }


                    } else {

                        MyToastUtil.toastMsg(context, entit.getMessage());

                    }
                    break;
                default:
                    MyToastUtil.toastMsg(context, msgstr);
            }
        }
    };

    /**
     * 检查APP是否安装
     */
    public boolean checkApkExist(Context context, String packageName) {
        // An empty or null name returns false without asking the system; otherwise
        // getApplicationInfo throws NameNotFoundException for an unknown package, which maps to
        // false.
        if (!TextUtils.isEmpty(packageName)) {
            try {
                context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        } else {
            return false;
        }

    }

    @Override
    protected void setListener() {
        // The reward request is sent only if the package in facebookPkgName is installed;
        // otherwise a short toast is shown and nothing is sent.
        btnLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkApkExist(context, facebookPkgName)) {
                    liucunReward();
                } else {
                    Toast.makeText(context, "APP尚未安装", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fills every view from the task info and sets up the WebView; called from handlerData only
     * after a 200 reply, before the log-info request is made.
     */
    public void initValue(TaskDetailBean.DataBean taskDetail) {
        //1：进行中   2：待审核   3：已发奖 4：已驳回 5：已过期  6：已结束 7：已放弃  8:留存任务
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

            // Any other code leaves tv_state with the text set in the layout.
            default:
                break;
        }

        // Today's date as yyyy-MM-dd, matched as a substring of creattime.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowday = sdf.format(new Date());

        // For state "8" the button is shown but greyed out and disabled.
        if (audit.equals("8")) {
            btnLink.setVisibility(View.VISIBLE);
            btnLink.setEnabled(false);
            btnLink.setBackgroundResource(R.color.gray);
            System.out.println("==留存任务==1111");
        }

        // This check runs after the state-"8" block, so when creattime contains today's date the
        // button ends up enabled and red, overriding the grey disabled state.
        if (creattime.contains(nowday)) {
            btnLink.setVisibility(View.VISIBLE);
            System.out.println("==留存任务==222");
            btnLink.setEnabled(true);
            btnLink.setBackgroundResource(R.color.app_red);
        }

        // Worktype 1 hides the ll_nandu row; any other value shows it.
        if (taskDetail.getTaskBasicInfo().getWorktype() == 1) {
            ll_nandu.setVisibility(View.GONE);
        } else {
            ll_nandu.setVisibility(View.VISIBLE);
        }
        // When the first tutorial entry has type "1", its text is treated as HTML, loaded into the
        // WebView, and the picture list is hidden; otherwise both keep their layout visibility.
        if (taskDetail.getTutorialInfos() != null && taskDetail.getTutorialInfos().size() != 0) {
            if (taskDetail.getTutorialInfos().get(0).getTutorType() != null &&
                    taskDetail.getTutorialInfos().get(0).getTutorType().equals("1")) {
                String data = taskDetail.getTutorialInfos().get(0).getTutorial();
                webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                webView.setVisibility(View.VISIBLE);
                mylist.setVisibility(View.GONE);
            }
        }

        tv_grade.setText(taskDetail.getTaskBasicInfo().getGrade());
        tv_auditTime.setText(taskDetail.getTaskBasicInfo().getAuditTime() + "个工作日");

        // Each tutorial entry becomes a guide item with its text and its ";"-separated picture
        // URLs; a null picture field gives an empty list, and null tutorial info gives no items at
        // all.
        guiDatas = new ArrayList<>();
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
            guideBean.setPic(pic);
            guideBean.setContent(taskDetail.getTutorialInfos().get(i).getTutorial());
            guiDatas.add(guideBean);
        }


        // The adapter receives the issee value as a string alongside the guide items.
        adapter = new TaskDetailLiuAdapter(context, guiDatas, taskDetail.getTaskBasicInfo().getIssee() + "");
        mylist.setAdapter(adapter);
        // The icon is loaded only while the activity is not finishing, because the reply can
        // arrive after the user has left the screen.
        if (!isFinishing()) {
            Glide.with(context)
                    .load(taskDetail.getIcon())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.logo_foround)
                    .into(ivAppIcon);
        }

        // Kept on the activity so the task info outlives this call.
        this.taskDetail = taskDetail;
        facebookPkgName = taskDetail.getTaskBasicInfo().getPackName(); // "pkname" carries the app's name, not its package
        tvName.setText(taskDetail.getTaskBasicInfo().getName());
        // A remark equal to the text "null" is treated like a missing one and shown as empty.
        if (taskDetail.getTaskBasicInfo().getRemark() != null && !taskDetail.getTaskBasicInfo().getRemark().equals("null")) {
            ope_desc.setText(taskDetail.getTaskBasicInfo().getRemark());
        } else {
            ope_desc.setText("");
        }
        tvDesc.setText(taskDetail.getTaskBasicInfo().getDescribe());
        // A non-empty reward text is shown as is and the unit label is hidden; otherwise the
        // numeric price is shown with tv_yuan visible.
        if (taskDetail.getTaskBasicInfo().getRewordtext() != null && !taskDetail.getTaskBasicInfo().getRewordtext().equals("")) {
            tvMoney.setText(taskDetail.getTaskBasicInfo().getRewordtext());
            tv_yuan.setVisibility(View.GONE);
        } else {
            tvMoney.setText(taskDetail.getTaskBasicInfo().getExpendpice());
            tv_yuan.setVisibility(View.VISIBLE);
        }


        // The remaining count is wrapped in the surrounding label, so a value of 5 shows as
        // "剩余5份".
        tvFenshu.setText("剩余" + taskDetail.getTaskBasicInfo().getSurwork() + "份");


        // JavaScript must be on for both the injected click script and the jsCallJavaObj bridge to
        // work.
        webView.getSettings().setJavaScriptEnabled(true);
        //是否支持放大,缩小
        webView.getSettings().setSupportZoom(true);
        webView.requestFocus();
        // 设置支持自动适屏
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Methods marked @JavascriptInterface are called on a WebView thread, not the main thread,
        // so showBigImg only stores the URL and posts code 2019 to mHandler, which opens the
        // dialog on the main thread.
        webView.addJavascriptInterface(new JsCallJavaObj() {
            @Override
            @JavascriptInterface
            public void showBigImg(String url) {
                image_url = url;
                Message message = new Message();
                message.what = 2019;
                mHandler.sendMessage(message);
            }
        }, "jsCallJavaObj");
        // After each page finishes, setWebImageClick attaches the click script, so images in
        // content loaded later get handlers too.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setWebImageClick(view);
            }
        });
    }

    /**
     * Runs on the main thread; code 2019 from the JavaScript bridge opens the image dialog, and
     * any other code is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 2019:
                    showBigImgDialog();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Last image URL reported by the bridge; read by the dialog and by QR decoding, so a newer tap
     * replaces it.
     */
    private String image_url;
    /**
     * PhotoView of the most recent dialog; saving takes its snapshot, and each new dialog replaces
     * it.
     */
    private PhotoView ivShowInf;

    /**
     * Runs the script through a javascript: URL so that every img element calls
     * window.jsCallJavaObj.showBigImg with its own src when tapped.
     */
    private void setWebImageClick(WebView view) {
        // 遍历所有的图片节点，并添加onclick属性。在js代码中，通过Android提供的showBigImg方法，进行图片点击放大的操作。
        String js = "javascript:(function(){"
                + "var imgs=document.getElementsByTagName(\"img\");"
                + "for(var i=0;i<imgs.length;i++){"
                + "imgs[i].onclick=function(){"
                + "window.jsCallJavaObj.showBigImg(this.src);"
                + "}}})()";
        webView.loadUrl(js);
    }

    /**
     * Opens a full-screen dialog showing image_url with pinch zoom; a tap on the image or the exit
     * icon closes it, and a long press opens a bottom sheet to decode a QR code, save the image or
     * cancel.
     */
    private void showBigImgDialog() {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_sharetofriend_and, null);
        dialog.setContentView(contentView);
        ivShowInf = (PhotoView) contentView.findViewById(R.id.iv_show_info);
        ImageView im_exit = (ImageView) contentView.findViewById(R.id.im_exit);
        // Zoom is limited to between half and double size.
        ivShowInf.setMinimumScale(Float.parseFloat("0.5"));
        ivShowInf.setMaximumScale(Float.parseFloat("2"));
        ivShowInf.setZoomable(true);
        Glide.with(context).load(image_url).placeholder(R.drawable.white).into(ivShowInf);
        // The layout params exist only after setContentView, and are set to the screen's width and
        // height so the dialog fills the display.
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
                TextView tv_erweima = (TextView) contentView.findViewById(R.id.tv_erweima);
                TextView tv_savephoto = (TextView) contentView.findViewById(R.id.tv_savephoto);
                TextView tv_finsh = (TextView) contentView.findViewById(R.id.tv_finsh);

                tv_erweima.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Decodes from image_url; on success both dialogs close and the text
                            // opens as a browsable VIEW intent, while an empty result or any
                            // exception closes them and shows a failure toast.
                            String s = QRUtils.getInstance().decodeQRcode(image_url);
                            dialog.dismiss();
                            bottomDialog.dismiss();
                            if (s != null && !s.equals("")) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                Uri content_url = Uri.parse(s);
                                intent.setData(content_url);
                                context.startActivity(intent);
                            } else {
                                Toast.makeText(context, "未能识别图中二维码", Toast.LENGTH_SHORT).show();
                            }
                        } catch (
                                Exception e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            bottomDialog.dismiss();
                            Toast.makeText(context, "未能识别图中二维码", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                tv_savephoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves what the PhotoView currently draws, including its zoom, rather
                        // than the original file at image_url.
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
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size; the view must already be
     * laid out, since Bitmap.createBitmap rejects a zero width or height.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG into a fixed folder at the root of external storage, registers
     * it with the media store and dismisses both dialogs; if writing fails it shows a failure
     * toast and returns early, leaving both dialogs open.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp, Dialog dialog, Dialog dialogt) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The current time in milliseconds names the file, so saves made in different milliseconds
        // do not overwrite each other.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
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
        // A media-store failure is only logged; the scan broadcast, success toast and dismissals
        // still run.
        try {
            //把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //保存图片后发送广播通知更新数据库
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        dialogt.dismiss();
    }

    private interface JsCallJavaObj {
        void showBigImg(String url);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to MPermissionUtils first, then to the superclass.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
