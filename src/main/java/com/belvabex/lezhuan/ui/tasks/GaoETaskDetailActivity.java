/*
 * Shows one task's details from the server and lets the user take it. The taken task then goes on
 * to TaskOngoingActivity and, where overlays are allowed, to the ServiceOnging overlay. onCreate
 * binds the views, reads the extras and requests the details; handlerData fills the screen through
 * initValue and keeps the parsed reply in entity. A claim tap sends the claim request, and
 * handlerClaim stores the new log id and continues through toOngoing. A task opened with ing 1
 * goes to toOngoing as soon as its details arrive. toOngoing either finishes at once or leaves
 * finishing to conn once the service connects.
 */
package com.belvabex.lezhuan.ui.tasks;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.TaskDetailLiuAdapter;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.AllBean;
import com.belvabex.lezhuan.bean.LingGaoTaskBean;
import com.belvabex.lezhuan.bean.TaskDetail;
import com.belvabex.lezhuan.bean.TaskDetailBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.service.ServiceOnging;
import com.belvabex.lezhuan.ui.my.TaskOngoingActivity;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.view.MyListView;
import com.belvabex.lezhuan.view.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Detail of a high-value / screenshot task. Extras: int "taskId", "logId", "ing" (1 = taken).
 * Shows app/task/getTaskInfo and takes the task with app/earnLog/getHighValTask. A taken task
 * goes on to TaskOngoingActivity (steps, proof, submit) with the ServiceOnging step overlay.
 * Binder views that only that flow uses stay hidden in the layout.
 */
public class GaoETaskDetailActivity extends BaseActivity {

    // Package of the task app last shown here; ServiceOnging reads and writes it too.
    public static String APP_PACKAGE_NAME = "";

    RelativeLayout rebackRl;
    TextView commonTitle;
    RoundImageView ivAppIcon;
    TextView tvName;
    TextView opeDesc;
    TextView tvFenshu;
    TextView tvMoney;
    TextView tvDesc;
    TextView tv_descindex;
    TextView tvSubmit;
    TextView tvCancle;
    MyListView mylist;
    EditText etName;
    EditText etPhone;
    EditText etPwd;
    ImageView ivShowInfo;
    LinearLayout contentLl;
    MyListView mylist2;
    ImageView reback;
    Button btn_link;
    ImageView im_link;
    TextView tv_surplus_time;
    TextView tv_surplus_timetwo;
    TextView tv_yuan;
    WebView webView;
    TextView btn_lingqu;
    LinearLayout ll_commit;
    LinearLayout ll_liucunpice;
    LinearLayout ll_buzhouone;
    TextView tv_shengyu_time;
    LinearLayout content_pinglun;
    ImageView iv_show_info2;
    TextView tv_commint;
    TextView tv_grade;
    TextView tv_auditTime;
    Button pinglun_tv;
    LinearLayout ll_show_pic;

    private Context context;
    private int taskId;
    private int logId;
    private int ing;
    /**
     * Holds the parsed detail reply that conn hands to the overlay service; it is set only after a
     * good detail reply.
     */
    private TaskDetailBean entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gao_task_detail);
        // Runs before initView, which writes to commonTitle, tvSubmit and tvCancle.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        context = this;
        commonTitle.setText("任务详情");
        tvSubmit.setText("领取任务");
        tvCancle.setText("返回");
        // Missing extras read as 0; logId is replaced by the server's id after a claim.
        taskId = getIntent().getIntExtra("taskId", 0);
        logId = getIntent().getIntExtra("logId", 0);
        ing = getIntent().getIntExtra("ing", 0);
    }

    @Override
    protected void initData() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("taskId", taskId);
        new HttpUtil<TaskDetailBean>().postAccessServer(context, WebUrlUtil.urlString5("", "app/task/getTaskInfo", params),
                handlerData, TaskDetailBean.class, 5, 1);
    }

    public void onViewClicked(View view) {
        // Both claim controls send the same request, and the three back controls just close the
        // screen.
        switch (view.getId()) {
            case R.id.submit_tv:
            case R.id.anim_btn:
                claim();
                break;
            case R.id.reback_rl:
            case R.id.reback:
            case R.id.submit_cancle:
                finish();
                break;
        }
    }

    Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            if (msg.what != 1) {
                MyToastUtil.toastMsg(context, msgstr);
                return;
            }
            TaskDetailBean bean = new Gson().fromJson(msg.getData().getString("data"), TaskDetailBean.class);
            // A delivered reply can still carry an error. A code other than 200, or missing data
            // or basic info, shows the server's message (or msg when there is none) and leaves the
            // screen unfilled.
            if (bean == null || bean.getCode() != 200 || bean.getData() == null
                    || bean.getData().getTaskBasicInfo() == null) {
                MyToastUtil.toastMsg(context, bean != null && bean.getMessage() != null ? bean.getMessage() : msgstr);
                return;
            }
            entity = bean;
            initValue(bean.getData());
            // A task already taken skips the claim and goes on at once, with entity already set
            // for the overlay.
            if (ing == 1) {
                toOngoing();
            }
        }
    };

    private void initValue(TaskDetailBean.DataBean data) {
        TaskDetailBean.DataBean.TaskBasicInfoBean info = data.getTaskBasicInfo();
        APP_PACKAGE_NAME = info.getPackName();
        Glide.with(context).load(data.getIcon()).asBitmap().centerCrop()
                .placeholder(R.mipmap.logo_foround).into(ivAppIcon);
        tvName.setText(info.getName());
        opeDesc.setText(info.getRemark());
        tvDesc.setText(info.getDescribe());
        // Example: a surwork of 20 shows "剩余20份".
        tvFenshu.setText("剩余" + info.getSurwork() + "份");
        // A non-empty reward text replaces the amount and hides the 元 unit. Otherwise an
        // expendpice of 3.5 shows as "3.5", followed by the visible 元.
        if (info.getRewordtext() != null && !info.getRewordtext().equals("")) {
            tvMoney.setText(info.getRewordtext());
            tv_yuan.setVisibility(View.GONE);
        } else {
            tvMoney.setText(info.getExpendpice() + "");
            tv_yuan.setVisibility(View.VISIBLE);
        }
        tv_grade.setText(info.getGrade());
        tv_auditTime.setText(info.getAuditTime() + "个工作日");

        // Steps: an HTML tutorial goes to the WebView, otherwise a read-only step list.
        List<TaskDetailBean.DataBean.TutorialInfosBean> tutorials = data.getTutorialInfos();
        if (tutorials == null || tutorials.isEmpty()) {
            return;
        }
        // Only the first tutorial's type decides. Type "1" shows that single entry's HTML in the
        // WebView and ignores the remaining entries.
        if ("1".equals(tutorials.get(0).getTutorType())) {
            webView.loadDataWithBaseURL(null, tutorials.get(0).getTutorial(), "text/html", "utf-8", null);
            webView.setVisibility(View.VISIBLE);
            mylist.setVisibility(View.GONE);
            return;
        }
        List<TaskDetail.GuideBeanX> steps = new ArrayList<>();
        for (TaskDetailBean.DataBean.TutorialInfosBean t : tutorials) {
            TaskDetail.GuideBeanX step = new TaskDetail.GuideBeanX();
            step.setContent(t.getTutorial());
            List<String> pic = new ArrayList<>();
            if (t.getPicurl() != null) {
                // Pictures come as one string split on ";": "a.png;b.png" gives two pictures, and
                // a null picurl gives an empty list.
                pic.addAll(Arrays.asList(t.getPicurl().split(";")));
            }
            step.setPic(pic);
            steps.add(step);
        }
        // issee is passed to the adapter as text.
        mylist.setAdapter(new TaskDetailLiuAdapter(context, steps, "" + info.getIssee()));
    }

    Handler handlerClaim = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            if (msg.what != 1) {
                MyToastUtil.toastMsg(context, msgstr);
                return;
            }
            LingGaoTaskBean bean = new Gson().fromJson(msg.getData().getString("data"), LingGaoTaskBean.class);
            if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                // The server's new log id replaces the extra's value before it is saved and passed
                // on.
                logId = bean.getData().getLogId();
                // Saved as the task in progress before this screen is left.
                SafePreference.save(context, "ING_TASKID", taskId);
                SafePreference.save(context, "ING_LOGID", logId);
                MyToastUtil.toastMsg(context, "领取成功");
                toOngoing();
            } else {
                MyToastUtil.toastMsg(context, bean != null && bean.getMessage() != null ? bean.getMessage() : msgstr);
            }
        }
    };

    private void claim() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("userId", SafePreference.getStr(context, "UID"));
        // The ids go as strings here, unlike the int taskId of the detail request.
        map.put("taskId", taskId + "");
        map.put("operating", "1");
        map.put("uuId", MobileInfoUtil.getIMEI(context));
        // Type 5 hands back the raw body, so the class token is not used.
        new HttpUtil<AllBean>().postAccessServer(context, WebUrlUtil.urlString7("", "app/earnLog/getHighValTask", map),
                handlerClaim, AllBean.class, 5, 1);
    }

    /** Hands the running task on to TaskOngoingActivity, with the step overlay when allowed. */
    private void toOngoing() {
        Intent intent = new Intent(context, TaskOngoingActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("logId", logId);
        intent.putExtra("ing", 1);
        startActivity(intent);
        // Below Android M no permission check is made; from M on, the user must have granted
        // drawing over other apps.
        boolean overlay = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        if (overlay) {
            // Started as well as bound, so the overlay outlives this screen; TaskOngoingActivity's
            // "quickoing" exit broadcast takes it down.
            Intent service = new Intent(context, ServiceOnging.class);
            startService(service);
            // When binding succeeds, finishing waits for conn, so this activity still exists to
            // unbind. When binding fails or overlays are not allowed, the screen finishes at once.
            if (bindService(service, conn, Context.BIND_AUTO_CREATE)) {
                return;
            }
        }
        finish();
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Only a ServiceOnging binder is used. Any other binder skips showMyInfo, but the
            // screen still unbinds and finishes.
            if (binder instanceof ServiceOnging.ServiceBinder) {
                ((ServiceOnging.ServiceBinder) binder).getService().showMyInfo(entity, GaoETaskDetailActivity.this);
            }
            // Unbinding leaves the started service running; the screen then closes, leaving
            // TaskOngoingActivity in front.
            unbindService(conn);
            finish();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
}
