/*
 * Requests the task list and turns each returned task into a MultipleItem row shown by a
 * multi-type adapter. That adapter reads the same souces list. The reply arrives on handlerData,
 * which empties and refills souces, saves the running task's log and task ids, and then notifies
 * the adapter. A row tap first checks for a stored UID, then routes by workType to one of two
 * detail screens or to a preview dialog, passing task id, log id and an in-progress flag. List
 * scroll state changes are sent as "kefu" broadcasts.
 */
package com.belvabex.lezhuan.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.MultipleItemQuickAdapter;
import com.belvabex.lezhuan.bean.AllTeskBean;
import com.belvabex.lezhuan.bean.HomeListData;
import com.belvabex.lezhuan.bean.MultipleItem;
import com.belvabex.lezhuan.bean.TaskListForItem;
import com.belvabex.lezhuan.dialog.YuGaoDialog;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.ui.my.BindmobileActivity;
import com.belvabex.lezhuan.ui.tasks.GaoETaskDetailActivity;
import com.belvabex.lezhuan.ui.tasks.QuickTaskDetailActivity;
import com.belvabex.lezhuan.utils.IpGetUtil;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Front page (tab 0): the recommended task list, reloaded on resume and on pull-to-refresh. The
 * first row carries the "推荐任务" header whose "more" opens TaskListActivity. Scrolling sends the
 * "kefu" broadcast that hides the floating button while the list moves.
 */
public class HomeFragment extends Fragment {

    /**
     * Bound in onCreateView and set back to null by ButterKnife.unbind in onDestroyView, so code
     * that runs late must check these fields for null.
     */
    @Bind(R.id.rl_title)
    RelativeLayout rl_title;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.fenge)
    View fenge;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Set in onViewCreated. initData, the listeners and handlerData all use it, and onResume
     * always comes after onViewCreated.
     */
    private Context context;
    /**
     * Kept as a field so the Handler passed to YuGaoDialog can call shutAutoDialog on that same
     * instance.
     */
    private YuGaoDialog yuGaoDialog;

    // Shared with the adapter: only change it in place.
    private List<MultipleItem> souces = new ArrayList<>();
    private MultipleItemQuickAdapter multipleItemQuickAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        commonTitle.setText("首页");
        // The adapter wraps souces itself, so rows update only by clearing or adding to that list
        // and then calling notifyDataSetChanged.
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(souces, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(multipleItemQuickAdapter);
        // Must come after the adapter is created, because setListener registers the item click on
        // multipleItemQuickAdapter.
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so coming back from a detail screen also
        // fetches the list again.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null; a delayed runnable that fires after this sees a null
        // refreshLayout.
        ButterKnife.unbind(this);
    }

    private void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Stops the spinner after a fixed 1 s, whether or not the reply has arrived. The
                // null check covers a view destroyed within that second.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                }, 1000);
                // Starts the request at once; stopping the spinner and getting the data are not
                // linked.
                initData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Sends on every state change: IDLE gives "false", and DRAGGING or SETTLING gives
                // "true". A fling sends "true" twice (drag, then settle) and then "false".
                sendKefu(newState == RecyclerView.SCROLL_STATE_IDLE ? "false" : "true");
            }
        });

        multipleItemQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null or empty UID counts as signed out, and the tap opens BindmobileActivity
                // instead of a task.
                String uid = SafePreference.getStr(context, "UID");
                if (uid == null || uid.equals("")) {
                    startActivity(new Intent(context, BindmobileActivity.class));
                    return;
                }
                // The Content comes from handlerData, where workType and taskStatus are built as
                // "" + value and so are never null. A missing workType becomes the string "null"
                // and takes the standard branch.
                TaskListForItem.Content bean = souces.get(position).getBean();
                Intent intent;
                // Same routing as the task lists: "1" quick task, "3" preview only, others standard.
                if (bean.getWorkType().equals("1")) {
                    intent = new Intent(context, QuickTaskDetailActivity.class);
                } else if (bean.getWorkType().equals("3")) {
                    // Opens only the preview dialog; no Intent is started. Its Handler closes this
                    // dialog through the field.
                    yuGaoDialog = new YuGaoDialog(context, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            yuGaoDialog.shutAutoDialog();
                        }
                    });
                    yuGaoDialog.init();
                    return;
                } else {
                    intent = new Intent(context, GaoETaskDetailActivity.class);
                }
                // task_id and log_id were copied from the item unchanged, so they are null here if
                // the server sent none.
                intent.putExtra("taskId", bean.getTask_id());
                intent.putExtra("logId", bean.getLog_id());
                // 1 only when taskStatus is exactly "doing"; any other value, including "null",
                // gives 0.
                intent.putExtra("ing", bean.getTaskStatus().equals("doing") ? 1 : 0);
                // Brings an existing instance of the detail activity forward instead of stacking a
                // second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
    }

    /** "true" while the list moves, "false" once it stops (read with getStringExtra). */
    private void sendKefu(String show) {
        // Implicit broadcast with action "kefu"; any receiver registered for that action gets it.
        Intent intent = new Intent();
        intent.setAction("kefu");
        intent.putExtra("show", show);
        context.sendBroadcast(intent);
    }

    /** Returns 0 when the package lookup fails. */
    public static int getAppVersionCode(Context context) {
        // Starts at 0, so a failed lookup returns 0 instead of throwing.
        int versioncode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versioncode = pi.versionCode;
        } catch (Exception e) {
        }
        return versioncode;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * souces changes run on that thread.
     */
    Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Read for every message but used only by the default branch's toast.
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    // Gson returns null for a null or empty "data" string; the null check below
                    // handles that case.
                    AllTeskBean entity = new Gson().fromJson(msg.getData().getString("data"), AllTeskBean.class);
                    // Cleared before any check, so a failed or empty parse leaves no rows instead
                    // of stale ones.
                    souces.clear();
                    if (entity != null && entity.getData() != null) {
                        // Saved whenever data is present, even when the task list inside it is
                        // null.
                        SafePreference.save(context, "ING_LOGID", entity.getData().getLogId());
                        SafePreference.save(context, "ING_TASKID", entity.getData().getTaskId());
                        if (entity.getData().getTaskList() != null) {
                            // The index i is kept because only the first row carries the section
                            // header.
                            for (int i = 0; i < entity.getData().getTaskList().size(); i++) {
                                AllTeskBean.DataBean.TaskItem item = entity.getData().getTaskList().get(i);
                                TaskListForItem.Content content = new TaskListForItem.Content();
                                // "" + keeps every field non-null for the adapter and the click.
                                content.setId("" + item.getId());
                                content.setTask_id(item.getId());
                                content.setLog_id(item.getLogId());
                                content.setName("" + item.getName());
                                content.setExpendPice("" + item.getExpendPice());
                                content.setSurWork("" + item.getSurWork());
                                content.setIcon("" + item.getIcon());
                                content.setWorkLoad("" + item.getWorkLoad());
                                content.setDescribe("" + item.getDescribe());
                                content.setStorePic("" + item.getStorePic());
                                content.setWorkType("" + item.getWorkType());
                                content.setTaskStatus("" + item.getTaskStatus());
                                // Unlike the fields above, remark and rewordText are not prefixed
                                // with "", so they may be null.
                                content.setRemark(item.getRemark());
                                content.setRewordText(item.getRewordText());
                                // Only i == 0 sets the header flag: three tasks give true, false,
                                // false.
                                souces.add(new MultipleItem(5, content, i == 0, "推荐任务", 0));
                            }
                        }
                    }
                    // Runs once after the full rebuild, and also when the parse failed and the
                    // list was only cleared.
                    multipleItemQuickAdapter.notifyDataSetChanged();
                    break;
                default:
                    // Any what other than 1 shows the server's message as a toast and leaves the
                    // list unchanged.
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

    /** Same request as the task list (AllRWFragment): all tasks, no filter. */
    private void initData() {
        // A LinkedHashMap keeps the parameters in insertion order for urlString5.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("userId", SafePreference.getStr(context, "UID"));
        params.put("operating", "1");
        params.put("idfa", MobileInfoUtil.getIMEI(context));
        // The app's versionCode, or 0 when the package lookup failed.
        params.put("version", getAppVersionCode(context));
        params.put("ip", IpGetUtil.getIPAddress(context));
        params.put("orderType", "");
        params.put("taskLabel", "");
        params.put("taskType", "all");
        // The reply comes back on handlerData: what 1 refills the list, and any other what shows
        // msg as a toast.
        new HttpUtil<HomeListData>().postAccessServer(context, WebUrlUtil.urlString5("", "app/task/getTaskListForAnd", params),
                handlerData, HomeListData.class, 5, 1);
    }
}
