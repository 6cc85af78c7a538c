/*
 * Shows the instant-review tasks fetched from the server and opens a detail screen for the tapped
 * one. initData posts the user id to the task list endpoint, and the reply arrives in handlerData.
 * handlerData saves the in-progress task and log ids, rebuilds the shared souces list from the
 * demo entries and refreshes the adapter that initView attached to the RecyclerView. The item
 * click listener reads that same list and the saved ids to choose the detail activity's extras.
 * The list is fetched on create and again on every restart.
 */
package com.belvabex.lezhuan.ui.tasks;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.MultipleItemQuickAdapter;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.HomeListData;
import com.belvabex.lezhuan.bean.MultipleItem;
import com.belvabex.lezhuan.bean.QuickTaskBean;
import com.belvabex.lezhuan.bean.TaskListForItem;
import com.belvabex.lezhuan.dialog.HomeQuickCancleDialog;
import com.belvabex.lezhuan.dialog.TaskListCancelTaskDialog;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.utils.MPermissionUtils;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.PhoneUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.utils.SystemTool;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import permison.FloatWindowManager;

public class QuickTasksActivity extends BaseActivity {

    private TextView common_title;
    private Context context;
    private int page_num = 1;
    RecyclerView recyclerView;

    private ImageView im_nodata;
    private PhoneUtil util;

    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private String oginingTaskId = "0";

    private ArrayList<QuickTaskBean.DataBean.Data1Bean> list;
    private boolean isQuick = false;
    /**
     * Backing list shared with the adapter. The handler clears and refills this same instance and
     * then notifies the adapter, so it must not be replaced by a new list.
     */
    private List<MultipleItem> souces = new ArrayList<>();
    private Boolean granted = false;

    /**
     * Ids of the task the server reports as in progress. They stay 0 until the first successful
     * reply and are compared against a tapped item's task id.
     */
    private int task_id = 0;
    private int log_id = 0;
    private int workType = 0;

    /**
     * Created during field setup on the main thread, so the no-argument Handler uses the main
     * looper and handleMessage may update views. initData passes it to postAccessServer. Replies
     * carry text under "msg" and, for what 1, the JSON body under "data".
     */
    Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            // Only what 1 is handled as a list reply. Any other code just shows the msg text as a
            // toast and leaves the current list as it is.
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    HomeListData bean = gson.fromJson(msg.getData().getString("data"), HomeListData.class);
                    // A null data object leaves souces and the empty-state image unchanged and
                    // shows no message.
                    if (bean.getData() != null) {
                        souces.clear();
                        task_id = bean.getData().getTaskId();
                        log_id = bean.getData().getLogId();
                        // The ids are saved before the list is built, so they persist even when
                        // the demo list is empty.
                        SafePreference.save(context, "ING_LOGID", log_id);
                        SafePreference.save(context, "ING_TASKID", task_id);
                        //秒审任务
                        if (bean.getData().getDemoList() != null && bean.getData().getDemoList().size() != 0) {
                            // Each demo entry becomes a Content whose id, task id and log id all
                            // take the entry's id. Values joined with "" turn a null into the text
                            // "null" instead of failing.
                            for (int i = 0; i < bean.getData().getDemoList().size(); i++) {
                                TaskListForItem.Content content = new TaskListForItem.Content();
                                content.setId(bean.getData().getDemoList().get(i).getId() + "");
                                content.setTask_id(bean.getData().getDemoList().get(i).getId());
                                content.setLog_id(bean.getData().getDemoList().get(i).getId());
                                content.setName(bean.getData().getDemoList().get(i).getName() + "");
                                content.setExpendPice(bean.getData().getDemoList().get(i).getExpendPice() + "");
                                content.setSurWork(bean.getData().getDemoList().get(i).getSurWork() + "");
                                content.setIcon(bean.getData().getDemoList().get(i).getIcon() + "");
                                content.setWorkLoad(bean.getData().getDemoList().get(i).getWorkLoad() + "");
                                content.setDescribe(bean.getData().getDemoList().get(i).getRemark() + "");
                                content.setStorePic(bean.getData().getDemoList().get(i).getStorePic() + "");
                                content.setRewordText(bean.getData().getDemoList().get(i).getRewordText() + "");
                                content.setWorkType("2");// 2: 秒审任务
                                souces.add(new MultipleItem(0, content, true, "秒审任务", 0));
                            }
                        }
                        // An empty demo list shows the no-data image; otherwise the image is
                        // hidden.
                        if (souces.size() == 0) {
                            im_nodata.setVisibility(View.VISIBLE);
                        } else {
                            im_nodata.setVisibility(View.GONE);
                        }
                        // Needed because souces was changed in place rather than through the
                        // adapter.
                        multipleItemQuickAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_tasks);
        // initView must run first: it sets context and creates the adapter that setListener
        // registers on and the handler refreshes. initData's request also needs context to read
        // the UID preference.
        initView();
        setListener();
        initData();
    }

    @Override
    protected void initView() {
        context = this;
        defaultInit(QuickTasksActivity.this, "试玩任务");
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(souces, context);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        util = PhoneUtil.getInstance(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(multipleItemQuickAdapter);
        im_nodata = (ImageView) findViewById(R.id.im_nodata);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the list again whenever the activity returns from the stopped state, so the
        // in-progress ids and items are refreshed.
        initData();
    }

    @Override
    protected void initData() {
        // The LinkedHashMap keeps userId before operating in iteration order.
        LinkedHashMap<String, Object> parp = new LinkedHashMap<>();
        parp.put("userId", SafePreference.getStr(context, "UID"));
        parp.put("operating", "1");
        HttpUtil<HomeListData> httpUtil = new HttpUtil<HomeListData>();
        httpUtil.postAccessServer(context, WebUrlUtil.urlString5("", "app/task/getTaskList", parp), handlerData, HomeListData.class, 5, 1);
    }

    @Override
    protected void setListener() {
        multipleItemQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only work type 2 opens the detail screen, and the handler builds only that type.
                // Example: the server reported task_id 15 and log_id 88, and the tapped item's
                // task id is 15, so the intent carries taskId 15, logId 88 and ing 1. Any other
                // item sends its own ids and its ing value.
                TaskListForItem.Content bean = souces.get(position).getBean();
                if (bean.getWorkType().equals("2")) {
                    Intent intent = new Intent(QuickTasksActivity.this, QuickTaskDetailActivity.class);
                    if (bean.getTask_id() == task_id) {
                        intent.putExtra("taskId", task_id);
                        intent.putExtra("logId", log_id);
                        intent.putExtra("ing", 1);
                    } else {
                        intent.putExtra("taskId", bean.getTask_id());
                        intent.putExtra("logId", bean.getLog_id());
                        intent.putExtra("ing", souces.get(position).getIng());
                    }
                    startActivity(intent);
                }
            }

        });
    }

    private HomeQuickCancleDialog dialog;

    private TaskListCancelTaskDialog cancelTaskDialog;

    private static final int REQUESTCODE_OVER = 1234;
    private static final int REQUESTCODE_USAGE = 1232;

    /**
     * Requests usage-stats permission through MPermissionUtils with request code 1. Usage access
     * is granted in system settings, not by a runtime dialog. So on denial, from Lollipop up and
     * when both SystemTool checks pass, a dialog offers to open the usage access settings screen.
     */
    private void showXFCdialog(View v) {
        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.PACKAGE_USAGE_STATS}
                , new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                    }

                    @Override
                    public void onPermissionDenied() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (!SystemTool.getUsageStatsList(context) && SystemTool.isNoOption(context)) {
                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                                        .setTitle("提示信息")
                                        .setMessage("当前任务需要开启运行时间权限")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                                                startActivityForResult(intent, REQUESTCODE_USAGE);
                                            }
                                        });
                                dialogBuilder.show();
                            }
                        }
                    }
                });

        // Settings.canDrawOverlays exists only from API 23, so the version check keeps older
        // devices from calling it. This runs whether or not usage access was granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                //针对6.0及以上的设备检测悬浮窗权限
                FloatWindowManager.getInstance().applyOrShowFloatWindow(context);
            }
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to MPermissionUtils so the listener registered in showXFCdialog gets
        // its granted or denied callback.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
