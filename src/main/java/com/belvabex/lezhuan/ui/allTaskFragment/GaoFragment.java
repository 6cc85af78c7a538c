/*
 * Shows a server-loaded list of tasks with pull-to-refresh and load-more, and opens a task's
 * detail screen when a row is tapped. initData posts the user id, device id, version, IP and
 * filter fields to the task-list endpoint, and the reply comes back through handlerData. The
 * handler parses it, replaces the contents of souces (the same list the adapter was built with)
 * and refreshes the adapter. onViewCreated must run initView before any initData call, because
 * initData uses the adapter. While the list scrolls, a "kefu" broadcast says to show something;
 * when scrolling stops, another says to hide it.
 */
package com.belvabex.lezhuan.ui.allTaskFragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yuyh.library.EasyGuide;
import com.yuyh.library.support.OnStateChangedListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GaoFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are found by id in initView rather than through the ButterKnife bind below.
        View messageLayout = inflater.inflate(R.layout.fragment_gao, container, false);
        ButterKnife.bind(this, messageLayout);
        return messageLayout;
    }

    /**
     * Request code that onRequestPermissionsResult handles itself instead of passing to the
     * superclass.
     */
    private static final int REQUESTCODE_USAGE = 1232;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private Context context;
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private YuGaoDialog yuGaoDialog;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The context must be set before initView, since the adapter and layout manager are built
        // with it.
        context = getActivity();
        initView();
        setListener();
    }

    EasyGuide easyGuide;

    /**
     * Builds the adapter over the shared souces list, so later changes to that list appear after
     * notifyDataSetChanged.
     */
    public void initView() {
        // 绑定 RecyclerView 控件
        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.refreshLayout);
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(souces, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(multipleItemQuickAdapter);
    }

    /**
     * Wires refresh and load-more to initData and turns scroll state changes into the show/hide
     * broadcasts.
     */
    private void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh spinner is closed after a fixed 1000 ms, whether or not the request
                // has answered by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
                // Pull-to-refresh resets page_num to 1 before reloading.
                page_num = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more raises page_num and reloads, then closes its spinner after 1000 ms.
                page_num++;
                initData();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set by onScrolled from the sign of dx on each scroll event.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //停止滚动时广播隐藏，滚动中广播显示
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    int lastVisibleItem  = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到最后一项
                    if(lastVisibleItem == (totalItemCount -1) && isSlidingToLast){
                    }
                    // An idle list sends show=false; any other state (dragging or settling) sends
                    // show=true.
                    sendTwo();
                }else{
                    send();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx>0则表示右滑,dx<0表示左滑,dy<0表示上滑,dy>0表示下滑
                if(dx>0) {
                    isSlidingToLast = true;
                }else {
                    isSlidingToLast = false;
                }
            }
        });
    }


    /**
     * Broadcasts action "kefu" with the string extra show="true", sent while the list is moving.
     */
    public void send(){
        Intent intent = new Intent();
        intent.setAction("kefu");
        intent.putExtra("show","true");
        context.sendBroadcast(intent);
    }

    /**
     * Broadcasts action "kefu" with show="false", sent once scrolling has stopped.
     */
    public void sendTwo(){
        Intent intent = new Intent();
        intent.setAction("kefu");
        intent.putExtra("show","false");
        context.sendBroadcast(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment resumes, so the current filters and saved ids
        // are refreshed on return from a detail screen.
        initData();
    }

    /**
     * Returns this app's versionCode from PackageManager, or 0 if the lookup throws.
     */
    public static int getAppVersionCode(Context context) {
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
     * Selects taskType in initData: 1 gives "demo", 2 gives "high", anything else gives "screen".
     * It starts at 2, so requests send "high".
     */
    private int audit = 2;
    private int page_num = 1;
    /**
     * Shared with the adapter. The handler clears and refills it on every successful reply.
     */
    private List<MultipleItem> souces = new ArrayList<>();
    private int liucunSize = 0;
    /**
     * Ids from the latest successful reply, also saved to SafePreference under ING_TASKID and
     * ING_LOGID.
     */
    private int task_id=0,log_id=0;
    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment. HttpUtil
     * delivers results here with what=1 on success, and the "msg" text is shown for any other
     * code.
     */
    Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1://访问成功
                    final AllTeskBean entity;
                    Gson gson = new Gson();
                    // Parses the "data" string of the reply into AllTeskBean with Gson.
                    entity = gson.fromJson(msg.getData().getString("data"), AllTeskBean.class);

                    // The list is cleared before it is filled, so each reply (refresh or
                    // load-more) replaces the rows rather than adding to them. A reply with null
                    // data leaves the list empty.
                    souces.clear();
                    if (entity.getData() != null) {
                        task_id=entity.getData().getTaskId();
                        log_id=entity.getData().getLogId();
                        SafePreference.save(context, "ING_LOGID",log_id);
                        SafePreference.save(context, "ING_TASKID",task_id);
                        if(entity.getData().getTaskList().size()!=0){
                            for (int i = 0; i < entity.getData().getTaskList().size() ; i++) {
                            TaskListForItem.Content content = new TaskListForItem.Content();
                            // The `+ ""` joins turn each field into a String, and a null field
                            // becomes the text "null". That keeps the later equals calls on
                            // workType and taskStatus from meeting a null.
                            content.setId(entity.getData().getTaskList().get(i).getId() + "");
                            content.setTask_id((entity.getData().getTaskList().get(i).getId()));
                            content.setLog_id((entity.getData().getTaskList().get(i).getLogId()));
                                content.setName(entity.getData().getTaskList().get(i).getName() + "");
                                content.setExpendPice(entity.getData().getTaskList().get(i).getExpendPice() + "");
                                content.setSurWork(entity.getData().getTaskList().get(i).getSurWork() + "");
                                content.setIcon(entity.getData().getTaskList().get(i).getIcon() + "");
                                content.setWorkLoad(entity.getData().getTaskList().get(i).getWorkLoad() + "");
                                content.setDescribe(entity.getData().getTaskList().get(i).getDescribe() + "");
                                content.setStorePic(entity.getData().getTaskList().get(i).getStorePic() + "");
                                content.setWorkType(entity.getData().getTaskList().get(i).getWorkType() + "");
                                content.setTaskStatus(entity.getData().getTaskList().get(i).getTaskStatus() + "");
                                content.setRemark(entity.getData().getTaskList().get(i).getRemark());
                                content.setRewordText(entity.getData().getTaskList().get(i).getRewordText());
                                // Every row uses item type 5 and the label "标准任务".
                                souces.add(new MultipleItem(5, content, false,"标准任务", 0));
                            }
                        }

                    }
                    multipleItemQuickAdapter.notifyDataSetChanged();
                    break;

                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }

        }
    };

    String orderType = "";
    String taskLabel = "";

    /**
     * Stores the label and order filters, which persist for later refreshes and onResume reloads,
     * then fetches the list again.
     */
    public void setSearch(String taskLabel, String orderType) {
        System.out.println(">>>> onResume >>>>" + orderType + ">>>>>" + taskLabel);
        this.orderType = orderType;
        this.taskLabel = taskLabel;
        initData();
    }

    /**
     * 加载任务列表
     */
    protected void initData() {
        // A LinkedHashMap keeps the parameters in insertion order when WebUrlUtil builds the
        // request.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", SafePreference.getStr(context, "UID"));
        params.put("operating", "1");
        // The value sent as "idfa" comes from MobileInfoUtil.getIMEI.
        params.put("idfa", MobileInfoUtil.getIMEI(context));
        params.put("version", getAppVersionCode(context));
        params.put("ip", IpGetUtil.getIPAddress(context));
        params.put("orderType", orderType);
        params.put("taskLabel", taskLabel);
        if (audit == 1) {
            params.put("taskType", "demo");
        } else if (audit == 2) {
            params.put("taskType", "high");
        } else {
            params.put("taskType", "screen");
        }
        // Posts the request; the reply arrives in handlerData, whose case 1 handles success.
        new HttpUtil().postAccessServer(context, WebUrlUtil.urlString5("", "app/task/getTaskListForAnd", params), handlerData, HomeListData.class, 5, 1);
        // The row click listener is set again on each load. It reads souces at click time, so it
        // always sees the latest rows.
        multipleItemQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a stored UID, a tap opens BindmobileActivity instead of a task.
                if (SafePreference.getStr(context, "UID")!=null && !SafePreference.getStr(context, "UID").equals("")){
                    MultipleItem item = souces.get(position);
                    TaskListForItem.Content bean = item.getBean();
                    // If no device id can be read, a guide is shown over the tapped row and
                    // navigation stops. If showing the guide throws, the trace is printed and the
                    // tap goes on to open the task.
                    if (MobileInfoUtil.getIMEI(context) == null || MobileInfoUtil.getIMEI(context).equals("")) {
                        try {
                            btnShowTwo(view);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                    // workType "2" and any unmatched value open GaoETaskDetailActivity, "1" opens
                    // QuickTaskDetailActivity, and "3" shows a YuGaoDialog.
                    if (bean.getWorkType().equals("2")) {
                        //标准任务详情
                        Intent intent = new Intent(context, GaoETaskDetailActivity.class);
                        // "ing" is 1 when the task status is "doing" and 0 otherwise. Both
                        // branches pass the same task and log ids, since item.getBean() and bean
                        // are the same object.
                        if(item.getBean().getTaskStatus().equals("doing")){
                            intent.putExtra("taskId", item.getBean().getTask_id());
                            intent.putExtra("logId", item.getBean().getLog_id());
                            intent.putExtra("ing", 1);
                        }else {
                            intent.putExtra("taskId", bean.getTask_id());
                            intent.putExtra("logId", bean.getLog_id());
                            intent.putExtra("ing", 0);
                        }
                        // REORDER_TO_FRONT brings an existing instance of the detail screen
                        // forward instead of stacking a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    } else if (bean.getWorkType().equals("1")) {
                        //极速任务详情
                        Intent intent = new Intent(context, QuickTaskDetailActivity.class);
                        if(item.getBean().getTaskStatus().equals("doing")){
                            intent.putExtra("taskId", item.getBean().getTask_id());
                            intent.putExtra("logId", item.getBean().getLog_id());
                            intent.putExtra("ing", 1);
                        }else {
                            intent.putExtra("taskId", bean.getTask_id());
                            intent.putExtra("logId", bean.getLog_id());
                            intent.putExtra("ing", 0);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    } else if(bean.getWorkType().equals("3")){
                        // The dialog is given a handler that closes it when any message is posted
                        // to it.
                        yuGaoDialog = new YuGaoDialog(context,  new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                yuGaoDialog.shutAutoDialog();
                            }
                        });
                        yuGaoDialog.init();
                    }else  {
                        //标准任务详情
                        Intent intent = new Intent(context, GaoETaskDetailActivity.class);
                        if(item.getBean().getTaskStatus().equals("doing")){
                            intent.putExtra("taskId", item.getBean().getTask_id());
                            intent.putExtra("logId", item.getBean().getLog_id());
                            intent.putExtra("ing", 1);
                        }else {
                            intent.putExtra("taskId", bean.getTask_id());
                            intent.putExtra("logId", bean.getLog_id());
                            intent.putExtra("ing", 0);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    }

                } else {
                    //登录页
                    Intent intent = new Intent(context, BindmobileActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows an EasyGuide overlay that highlights the tapped view and puts the tips layout just
     * below it. For example, a row with top y=300 on screen and height 120 gets its tips at y=420.
     */
    public void btnShowTwo(View view) {
        int[] loc = new int[2];
        View tipsView = createTipsViewTwo();
        view.getLocationOnScreen(loc);
        // Any guide already on screen is dismissed first, so only one overlay is shown at a time.
        if (easyGuide != null && easyGuide.isShowing()) {
            easyGuide.dismiss();
        }
        easyGuide = new EasyGuide.Builder(getActivity())
                .addHightArea(view, 1)
                .addView(tipsView, 0, loc[1] + view.getHeight(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .dismissAnyWhere(true)
                .build();
        easyGuide.setOnStateChangedListener(new OnStateChangedListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onHeightlightViewClick(View view) {
                Log.i("TAG", "点击了view：" + view.getId());
            }
        });
        easyGuide.show();
    }

    /**
     * Inflates the tips layout without a parent and makes its ivIsee image open this app's
     * settings page.
     */
    private View createTipsViewTwo() {
        View view = LayoutInflater.from(context).inflate(R.layout.tips_usertimeview, null);
        ImageView ivIsee = (ImageView) view.findViewById(R.id.ivIsee);
        ivIsee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (easyGuide != null) {

                    Intent localIntent = new Intent();
                    // NEW_TASK lets the settings screen start as its own task.
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // From API 9 on, the standard application-details action is used, with a
                    // package: URI for this app.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        localIntent.setAction("android.intent.action.VIEW");
                        localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                    }
                    startActivity(localIntent);

                    // The guide is closed after the settings screen has been started.
                    easyGuide.dismiss();
                }
            }
        });
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked for REQUESTCODE_USAGE; other request codes go to
        // the superclass.
        if (requestCode == REQUESTCODE_USAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
