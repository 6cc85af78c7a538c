/*
 * Shows one quick task and lets a signed-in user claim it, handing a taken task on to
 * TaskOngoingActivity. initView reads the task identity from the intent. onCreate then forwards at
 * once when the task is in progress, or else loads the detail through handlerData, which fills the
 * views and records the package name. The claim button posts createTaskLog with that package's
 * install state. handlerClaim stores the new log id as the in-progress task before forwarding.
 * Both handlers are field initializers, so they exist before onCreate uses them.
 */
package com.belvabex.lezhuan.ui.tasks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.NewCodeJson;
import com.belvabex.lezhuan.bean.QuickTaskBean;
import com.belvabex.lezhuan.bean.TaskDetailBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.ui.my.BindmobileActivity;
import com.belvabex.lezhuan.ui.my.TaskOngoingActivity;
import com.belvabex.lezhuan.utils.ApiUtils;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.PhoneUtil;
import com.belvabex.lezhuan.utils.SafePreference;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Detail of a quick (trial) task. Extras: int "taskId", "logId", "ing" (1 = taken / in progress),
 * optional String "type"; or only Serializable "bean" (a QuickTaskBean row). A task in progress
 * goes straight on to TaskOngoingActivity with the same extras; otherwise the task is loaded from
 * app/task/getTaskInfo and can be claimed (app/earnLog/createTaskLog), which then goes on too.
 */
public class QuickTaskDetailActivity extends BaseActivity {

    // Package of the task app last shown here.
    public static String APP_PACKAGE_NAME = "";

    private Context context;
    private int taskId;
    /**
     * Comes from the extras, or from the claim reply; it stays 0 on the "bean" path until a claim
     * succeeds.
     */
    private int logId;
    /**
     * Only the plain extras set this; the "bean" path leaves it 0, so that path always loads the
     * detail.
     */
    private int ing;
    /**
     * Not used on this screen; it is only passed on to TaskOngoingActivity.
     */
    private String type;
    /**
     * Starts empty, so a claim sent before the detail has loaded reports appInstalled "0".
     */
    private String packName = "";

    private ImageView ivAppIcon;
    private TextView tvName;
    private TextView opeDesc;
    private TextView tvFenshu;
    private TextView tvMoney;
    private TextView tvDesc;
    private TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_task_detail);
        initView();
        // initView must run first because it sets ing; forwarding returns before initData and
        // setListener, so no request is sent for a task that is already taken.
        if (ing == 1) {
            toOngoing();
            return;
        }
        initData();
        setListener();
    }

    @Override
    protected void initView() {
        context = this;
        defaultInit(this, "任务详情");
        Intent intent = getIntent();
        // A null or non-QuickTaskBean extra fails instanceof and falls to the plain extras; a bean
        // row supplies only the id, leaving logId and ing at 0.
        Serializable bean = intent.getSerializableExtra("bean");
        if (bean instanceof QuickTaskBean.DataBean.Data1Bean) {
            taskId = ((QuickTaskBean.DataBean.Data1Bean) bean).getId();
        } else {
            // Missing extras default to 0, and taskId 0 is still sent to getTaskInfo.
            taskId = intent.getIntExtra("taskId", 0);
            logId = intent.getIntExtra("logId", 0);
            ing = intent.getIntExtra("ing", 0);
        }
        type = intent.getStringExtra("type");

        ivAppIcon = (ImageView) findViewById(R.id.iv_app_icon);
        tvName = (TextView) findViewById(R.id.tv_name);
        opeDesc = (TextView) findViewById(R.id.ope_desc);
        tvFenshu = (TextView) findViewById(R.id.tv_fenshu);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        tvSubmit = (TextView) findViewById(R.id.submit_tv);
        tvSubmit.setText("领取任务");
    }

    @Override
    protected void initData() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("taskId", taskId);
        new HttpUtil<TaskDetailBean>().postAccessServer(context, WebUrlUtil.urlString5("", "app/task/getTaskInfo", params),
                handlerData, TaskDetailBean.class, 5, 1);
    }

    @Override
    protected void setListener() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = SafePreference.getStr(context, "UID");
                // A null or empty UID means no one is signed in, so the sign-in screen opens
                // instead of a claim.
                if (uid == null || uid.equals("")) {
                    startActivity(new Intent(context, BindmobileActivity.class));
                } else {
                    claim();
                }
            }
        });
    }

    Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            // A failed request shows only the transport message.
            if (msg.what != 1) {
                MyToastUtil.toastMsg(context, msgstr);
                return;
            }
            TaskDetailBean entity = new Gson().fromJson(msg.getData().getString("data"), TaskDetailBean.class);
            // The detail is shown only for code 200 with data and taskBasicInfo; otherwise the
            // server's message is shown, or the transport message if the reply has none or the
            // body was empty and parsed to null.
            if (entity == null || entity.getCode() != 200 || entity.getData() == null
                    || entity.getData().getTaskBasicInfo() == null) {
                MyToastUtil.toastMsg(context, entity != null && entity.getMessage() != null ? entity.getMessage() : msgstr);
                return;
            }
            TaskDetailBean.DataBean.TaskBasicInfoBean info = entity.getData().getTaskBasicInfo();
            // The static copy is shared across the process and replaced by each detail load;
            // packName is this screen's own copy, used by claim.
            APP_PACKAGE_NAME = info.getPackName();
            packName = info.getPackName();
            Glide.with(context).load(entity.getData().getIcon()).asBitmap().centerCrop()
                    .placeholder(R.mipmap.logo_foround).into(ivAppIcon);
            tvName.setText(info.getName());
            opeDesc.setText(info.getRemark());
            tvFenshu.setText("剩余" + info.getSurwork() + "份");
            // Example: with an empty rewordtext and expendpice 1.5 the text is "+1.5元"; a
            // non-empty rewordtext is shown as it is.
            if (info.getRewordtext() != null && !info.getRewordtext().equals("")) {
                tvMoney.setText(info.getRewordtext());
            } else {
                tvMoney.setText("+" + info.getExpendpice() + "元");
            }
            tvDesc.setText(info.getDescribe());
        }
    };

    Handler handlerClaim = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            if (msg.what != 1) {
                MyToastUtil.toastMsg(context, msgstr);
                return;
            }
            NewCodeJson entity = new Gson().fromJson(msg.getData().getString("data"), NewCodeJson.class);
            // A code-200 reply with logId 0 still counts as a failure and shows the message.
            if (entity != null && entity.getCode() == 200 && entity.getData() != null && entity.getData().getLogId() != 0) {
                logId = entity.getData().getLogId();
                // A new trial starts counting from zero (see MyAppService).
                ApiUtils.TARGET_PACKGAGE_TIME = 0;
                // These are the same keys that GaoETasksActivity writes from its list replies, so
                // the later of the two writes wins.
                SafePreference.save(context, "ING_TASKID", taskId);
                SafePreference.save(context, "ING_LOGID", logId);
                MyToastUtil.toastMsg(context, "领取成功");
                // toOngoing sends the logId field that was just set from the reply.
                toOngoing();
            } else {
                MyToastUtil.toastMsg(context, entity != null && entity.getMessage() != null ? entity.getMessage() : msgstr);
            }
        }
    };

    private void claim() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("userId", SafePreference.getStr(context, "UID"));
        // Sent as a string here, while getTaskInfo receives it as an int.
        map.put("taskId", taskId + "");
        map.put("phoneType", PhoneUtil.getBrand());
        // "1" only when the detail has loaded a package name and PackageManager finds that
        // package.
        map.put("appInstalled", isAppInstalled(context, packName) ? "1" : "0");
        map.put("uuId", MobileInfoUtil.getIMEI(context));
        // Type 5 hands back the raw body, so the class token is not used.
        new HttpUtil<TaskDetailBean>().postAccessServer(context, WebUrlUtil.urlString7("", "app/earnLog/createTaskLog", map),
                handlerClaim, TaskDetailBean.class, 5, 1);
    }

    /** Hands the running task on to the in-progress screen and closes this one. */
    private void toOngoing() {
        Intent intent = new Intent(context, TaskOngoingActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("logId", logId);
        intent.putExtra("ing", 1);
        // The "type" extra is added only when one was given, so the next screen sees it absent
        // rather than null.
        if (type != null) {
            intent.putExtra("type", type);
        }
        startActivity(intent);
        // Finishing means Back from TaskOngoingActivity does not return to the claim screen.
        finish();
    }

    /** True when the package is installed (false for an empty name). */
    public static boolean isAppInstalled(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed,
            // which gives false below.
            context.getPackageManager().getApplicationInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
