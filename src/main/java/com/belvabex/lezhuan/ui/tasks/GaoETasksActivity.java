/*
 * Loads the high-value task list from the server, shows it in a ListView and reloads it each time
 * the screen comes back. initData posts the request with handlerData as the callback. handlerData
 * parses the reply, saves the in-progress log and task ids, rebuilds two parallel lists and
 * refreshes the adapter. A tap reads the task entry at the same position to build the detail
 * intent. initView must run before initData because the handler and the listener use context, the
 * adapter and tv_nodata, which initView sets.
 */
package com.belvabex.lezhuan.ui.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.GaoERenWuAdapter;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.AllTeskBean;
import com.belvabex.lezhuan.bean.RenwuBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.ui.allTaskFragment.GaoFragment;
import com.belvabex.lezhuan.ui.my.BindmobileActivity;
import com.belvabex.lezhuan.utils.IpGetUtil;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Lists the high-value tasks (app/task/getTaskListForAnd, taskType "high") and opens
 * GaoETaskDetailActivity for a tapped one, or the sign-in screen when no user is signed in.
 */
public class GaoETasksActivity extends BaseActivity {

    /**
     * Set in initView and used by the handler, the request and the click listener; it is null
     * before initView runs.
     */
    private Context context;
    private ListView listView;
    private TextView tv_nodata;
    /**
     * Built over rows in initView; the handler refills rows in place and then notifies this
     * adapter instead of creating a new list.
     */
    private GaoERenWuAdapter adapter;

    // rows feeds the adapter; tasks holds the same entries in the same order, with their ids.
    private List<RenwuBean> rows = new ArrayList<>();
    /**
     * Read by list position in the click listener, so it must keep the same length and order as
     * rows or a tap would open a different task.
     */
    private List<AllTeskBean.DataBean.TaskItem> tasks = new ArrayList<>();

    /**
     * For what 1 the reply body is read from "data" and parsed here; any other what only shows the
     * "msg" text as a toast.
     */
    Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    AllTeskBean bean = gson.fromJson(msg.getData().getString("data"), AllTeskBean.class);
                    // Both lists are cleared before parsing, so a reply without data or taskList
                    // shows an empty list and tv_nodata instead of the previous load.
                    rows.clear();
                    tasks.clear();
                    if (bean.getData() != null) {
                        // Each successful load overwrites the saved in-progress ids with the ones
                        // in this reply.
                        SafePreference.save(context, "ING_LOGID", bean.getData().getLogId());
                        SafePreference.save(context, "ING_TASKID", bean.getData().getTaskId());
                        if (bean.getData().getTaskList() != null) {
                            for (AllTeskBean.DataBean.TaskItem task : bean.getData().getTaskList()) {
                                // RenwuBean has no setters: it is filled by Gson, and its
                                // "remarks" is the task's "remark".
                                JsonObject item = gson.toJsonTree(task).getAsJsonObject();
                                item.addProperty("remarks", task.getRemark());
                                // Gson copies the fields whose names match and ignores the rest
                                // when building the RenwuBean.
                                rows.add(gson.fromJson(item, RenwuBean.class));
                                tasks.add(task);
                            }
                        }
                    }
                    // Example: a reply with three tasks gives three rows and hides tv_nodata; a
                    // reply with none shows it.
                    tv_nodata.setVisibility(rows.size() == 0 ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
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
        setContentView(R.layout.activity_gaoe_tasks);
        initView();
        setListener();
        initData();
    }

    @Override
    protected void initView() {
        context = this;
        defaultInit(GaoETasksActivity.this, "高额任务");
        listView = (ListView) findViewById(R.id.listview);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        adapter = new GaoERenWuAdapter(rows, context);
        listView.setAdapter(adapter);
    }

    // Reloads on every return so the list shows the current task state.
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    protected void initData() {
        // LinkedHashMap keeps insertion order, so the parameters reach urlString5 in the order
        // they are put.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("userId", SafePreference.getStr(context, "UID"));
        params.put("operating", "1");
        params.put("idfa", MobileInfoUtil.getIMEI(context));
        params.put("version", GaoFragment.getAppVersionCode(context));
        params.put("ip", IpGetUtil.getIPAddress(context));
        params.put("orderType", "");
        params.put("taskLabel", "");
        // Only taskType narrows the list; orderType and taskLabel are sent empty.
        params.put("taskType", "high");
        // The reply comes back on handlerData as a JSON string that the handler parses itself.
        new HttpUtil<AllTeskBean>().postAccessServer(context, WebUrlUtil.urlString5("", "app/task/getTaskListForAnd", params),
                handlerData, AllTeskBean.class, 5, 1);
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no signed-in user a tap opens BindmobileActivity and goes no further.
                String uid = SafePreference.getStr(context, "UID");
                if (uid == null || uid.equals("")) {
                    startActivity(new Intent(context, BindmobileActivity.class));
                    return;
                }
                // The adapter position indexes tasks directly; this relies on tasks matching rows.
                AllTeskBean.DataBean.TaskItem task = tasks.get(position);
                Intent intent = new Intent(context, GaoETaskDetailActivity.class);
                intent.putExtra("taskId", task.getId());
                intent.putExtra("logId", task.getLogId());
                // "ing" is 1 only when the status is exactly "doing"; equals is called on the
                // literal, so a null status gives 0.
                intent.putExtra("ing", "doing".equals(task.getTaskStatus()) ? 1 : 0);
                // If a GaoETaskDetailActivity already exists in the task, it is brought forward
                // instead of a second one being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
    }
}
