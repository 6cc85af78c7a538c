/*
 * Shows a scrollable list of tasks fetched from the server and opens the matching detail screen
 * when a task is tapped. Every load path (resume, setSearch, pull-to-refresh, load-more) goes
 * through initData, which posts the request and replaces the item click listener. The reply
 * arrives on handlerData, which rebuilds the shared souces list and notifies the adapter built on
 * that list in initView. Scroll state changes send a "kefu" broadcast with a show flag. When no
 * device id can be read, tapping a task shows a highlight guide whose tip opens the app's page in
 * system settings.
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

public class QuickFragment extends Fragment {

    /**
     * Assigned in initView with findViewById on the fragment's root view, so both stay null until
     * onViewCreated has run.
     */
    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;
    /**
     * Set to the host activity in onViewCreated before initView; the adapter, preferences,
     * broadcasts and HTTP calls all use it.
     */
    private Context context;
    /**
     * Chooses the taskType that initData sends: 1 sends "demo", 2 sends "high", any other value
     * sends "screen".
     */
    private int audit=1;
    private YuGaoDialog yuGaoDialog;
    /**
     * Reset to 1 on pull-to-refresh and increased by one on each load-more.
     */
    private int page_num=1;
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    /**
     * Backing list shared with multipleItemQuickAdapter; handlerData clears and refills it on each
     * successful reply, and item clicks index into it by adapter position.
     */
    private List<MultipleItem> souces =new ArrayList<>();
    private int liucunSize=0;
    /**
     * Task and log ids from the last successful reply, also saved to preferences as ING_TASKID and
     * ING_LOGID.
     */
    private int task_id=0;
    private int log_id=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View messageLayout = inflater.inflate(R.layout.fragment_quick, container, false);
        ButterKnife.bind(this, messageLayout);
        return messageLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Context must be set first because initView builds the adapter with it.
        context=getActivity();
        initView();
        setListener();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the list again every time the fragment resumes, for example after returning
        // from a detail screen.
        initData();
    }

    /**
     * Stores the sort order and label filter used by every later initData call, then reloads at
     * once.
     */
    public void setSearch(String taskLabel,String orderType) {
        System.out.println(">>>> onResume >>>>"+orderType+">>>>>"+taskLabel);
		this.orderType = orderType;
		this.taskLabel = taskLabel;
        initData();
    }
    /**
     * Needs getView() to be non-null, so it can only run from onViewCreated or later.
     */
    public void initView(){
        recyclerView=(RecyclerView)getView().findViewById(R.id.recycler_view);
        refreshLayout=(SmartRefreshLayout)getView().findViewById(R.id.refreshLayout);
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(souces,context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(multipleItemQuickAdapter);
    }

    private void setListener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator closes after a fixed 1000 ms, whenever the reply actually
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();

                    }
                }, 1000);
                // Refresh restarts from the first page before requesting again.
                page_num=1;
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // Load-more advances the page counter and requests again; its indicator closes
                // after the same fixed 1000 ms.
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


        // Each scroll state change sends the kefu broadcast: the idle state sends show "false",
        // and dragging or settling sends show "true".
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的item position
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();

                    // 判断是否滚动到底部，并且是向右滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                    }
                    sendTwo();
                }else{
                    send();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx用来判断横向滑动方向，dy用来判断纵向滑动方向
                if (dx > 0) {
                    //大于0表示正在向右滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向左滚动
                    isSlidingToLast = false;
                }
            }
        });
    }

    /**
     * Both helpers send an implicit broadcast with action "kefu". The show extra is the string
     * "true" or "false", not a boolean, so a receiver must read it as a string.
     */
    public void send(){
        Intent intent=new Intent();
        intent.setAction("kefu");
        intent.putExtra("show","true");
        context.sendBroadcast(intent);
    }

    public void sendTwo(){
        Intent intent=new Intent();
        intent.setAction("kefu");
        intent.putExtra("show","false");
        context.sendBroadcast(intent);
    }

    /**
     * 获取应用程序版本（versionCode）
     *
     * @param context 上下文
     * @return 返回版本号
     */
    public static int getAppVersionCode(Context context) {
        // Stays 0 when the package lookup throws, so the version parameter becomes 0 instead of
        // the request failing.
        int versioncode = 0;
        try {
            PackageManager pm = context.getPackageManager();

            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    0);
            versioncode = pi.versionCode;
        } catch (Exception e) {
        }
        return versioncode;

    }

    /**
     * Every call sends a new request and also replaces the item click listener. The reply is
     * handled later in handlerData, so this method returns before the list changes.
     */
    protected void initData() {

        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        // UID may be null or empty when no user is bound; the request is still sent, and the click
        // listener below routes such users to binding.
        params.put("userId", SafePreference.getStr(context, "UID"));
        params.put("operating", "1");
        // The idfa parameter carries the value returned by MobileInfoUtil.getIMEI.
        params.put("idfa",  MobileInfoUtil.getIMEI(context));
        params.put("version", getAppVersionCode(context));
        params.put("ip", IpGetUtil.getIPAddress(context));
		// Both are empty strings until setSearch supplies values.
		params.put("orderType", orderType);
		params.put("taskLabel", taskLabel);
        if (audit == 1) {
            params.put("taskType", "demo");
        } else if (audit == 2) {
            params.put("taskType", "high");
        } else {
            params.put("taskType", "screen");
        }

        new HttpUtil<HomeListData>().postAccessServer(context, WebUrlUtil.urlString5("", "app/task/getTaskListForAnd",params), handlerData, HomeListData.class, 5, 1);

        multipleItemQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                // A missing or empty UID means no bound user, so the tap opens BindmobileActivity
                // instead of a task.
                if(SafePreference.getStr(context, "UID") == null || SafePreference.getStr(context, "UID").equals("")){
                    Intent intent = new Intent(context, BindmobileActivity.class);
                    startActivity(intent);

                } else {

                    // The click position indexes souces because the adapter was built on that same
                    // list.
                    MultipleItem item = souces.get(position);

                    TaskListForItem.Content bean = item.getBean();
                    // Without a readable device id, the guide is shown over the tapped row and the
                    // tap ends. If showing it throws, the trace is printed and the tap falls
                    // through to the workType branches.
                    if(MobileInfoUtil.getIMEI(context) == null || MobileInfoUtil.getIMEI(context).equals("")){
                        try {
                            btnShowTwo(view);
                            return;
                        } catch (Exception e) {
                            // 手机无信息权限报错
                            e.printStackTrace();
                        }
                    }
                    // workType chooses the target: "1" opens QuickTaskDetailActivity, "3" shows
                    // YuGaoDialog, and "2" or any other value opens GaoETaskDetailActivity. A null
                    // workType was stored as the text "null", so it lands in the last branch.
                    if (bean.getWorkType().equals("2")) {

                        Intent intent = new Intent(context, GaoETaskDetailActivity.class);
                        // ing is 1 when taskStatus is "doing" and 0 otherwise; taskId and logId
                        // come from the same bean in both branches.
                        if (item.getBean().getTaskStatus().equals("doing")) {
                            intent.putExtra("taskId", item.getBean().getTask_id());
                            intent.putExtra("logId", item.getBean().getLog_id());
                            intent.putExtra("ing", 1);
                        } else {
                            intent.putExtra("taskId", bean.getTask_id());
                            intent.putExtra("logId", bean.getLog_id());
                            intent.putExtra("ing", 0);
                        }
                        // REORDER_TO_FRONT brings an existing instance of the detail activity to
                        // the front instead of stacking a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);

                    } else if (bean.getWorkType().equals("1")) {


                        Intent intent = new Intent(context, QuickTaskDetailActivity.class);
                        if (item.getBean().getTaskStatus().equals("doing")) {
                            intent.putExtra("taskId", item.getBean().getTask_id());
                            intent.putExtra("logId", item.getBean().getLog_id());
                            intent.putExtra("ing", 1);
                        } else {
                            intent.putExtra("taskId", bean.getTask_id());
                            intent.putExtra("logId", bean.getLog_id());
                            intent.putExtra("ing", 0);
                        }

                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    }else  if (bean.getWorkType().equals("3")) {

                        // The dialog's handler closes the dialog on any message it receives,
                        // whatever its what value.
                        yuGaoDialog=new YuGaoDialog(context, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                yuGaoDialog.shutAutoDialog();
                            }
                        });
                        yuGaoDialog.init();
                    }else {
                        Intent intent = new Intent(context, GaoETaskDetailActivity.class);
                        if (item.getBean().getTaskStatus().equals("doing")) {
                            intent.putExtra("taskId", item.getBean().getTask_id());
                            intent.putExtra("logId", item.getBean().getLog_id());
                            intent.putExtra("ing", 1);
                        } else {
                            intent.putExtra("taskId", bean.getTask_id());
                            intent.putExtra("logId", bean.getLog_id());
                            intent.putExtra("ing", 0);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    }
                }
            }
        });

    }


    /**
     * Holds a single guide: btnShowTwo dismisses one that is showing before building the next, and
     * the tips view checks this field before acting.
     */
    EasyGuide easyGuide;

    /**
     * 注册单个引导页
     *
     * @param view 需要高亮的控件
     */
    public void btnShowTwo(View view) {
        // Receives the view's on-screen x and y; only y is used.
        int[] loc = new int[2];
            View tipsView = createTipsViewTwo();
            /*
             * 得到的是View的顶部位置，要得到控件完正高度，还需要加上控件的高度
             * 还有一种方式，就是让器宽高为WRAP_CONTENT,
             */
            view.getLocationOnScreen(loc);
            if (easyGuide != null && easyGuide.isShowing()) {
                easyGuide.dismiss();
            }
            // The tips view goes just below the highlighted row, at y = top + height. A row whose
            // top is at 400 px with height 120 gets its tips at 520 px, full width.
            easyGuide = new EasyGuide.Builder(getActivity())
                    .addHightArea(view, 1)
                    .addView(tipsView, 0, loc[1] + view.getHeight(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    .dismissAnyWhere(true) // 在任意位置点击都关掉引导页
                    .build();
            easyGuide.setOnStateChangedListener(new OnStateChangedListener() {
                @Override
                public void onShow() {//引导页显示
                }

                @Override
                public void onDismiss() {//引导页隐藏
                }

                @Override
                public void onHeightlightViewClick(View view) {//被高亮的View的点击事件回调
                    Log.i("TAG", "点击了view：" + view.getId());
                }
            });
            easyGuide.show();
    }

    // 引导页提示视图，点击后跳转到应用详情设置页
    private View createTipsViewTwo() {
        // Inflated with a null parent, so its layout params come from the addView call in
        // btnShowTwo.
        View view = LayoutInflater.from(context).inflate(R.layout.tips_usertimeview, null);
        ImageView ivIsee=view.findViewById(R.id.ivIsee);
        ivIsee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only if a guide exists: it opens the app's details page in system settings,
                // then dismisses the guide.
                if (easyGuide!=null) {
                    Intent localIntent = new Intent();
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // API 9 and up use the APPLICATION_DETAILS_SETTINGS action with a package URI.
                    // The older branch targets the settings app's InstalledAppDetails class
                    // directly and passes the package name as an extra.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        localIntent.setAction(Intent.ACTION_VIEW);
                        localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                    }
                    startActivity(localIntent);
                    easyGuide.dismiss();
                }
            }
        });
        return view;
    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUESTCODE_USAGE = 1232;
    /**
     * Bound to the looper of the thread that constructed the fragment. It reads the payload from
     * the "data" key and the error text from the "msg" key of the message bundle.
     */
    Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    AllTeskBean entity = gson.fromJson(msg.getData().getString("data"), AllTeskBean.class);
                    // Cleared before the null check, so a reply without data empties the list;
                    // each reply replaces the whole list rather than appending a page.
                    souces.clear();
                    if(entity.getData()!=null){
                        task_id=entity.getData().getTaskId();
                        log_id=entity.getData().getLogId();
                        // Saved under ING_LOGID and ING_TASKID on every successful reply that
                        // carries data.
                        SafePreference.save(context, "ING_LOGID",log_id);
                        SafePreference.save(context, "ING_TASKID",task_id);
                        if(entity.getData().getTaskList().size()!=0){
                            for(int i=0;i<entity.getData().getTaskList().size();i++){
                                TaskListForItem.Content  content=new TaskListForItem.Content();
                                // Each server item is copied into a Content. Fields built with +
                                // "" turn a null into the text "null", while remark and rewordText
                                // are copied as they are and may stay null.
                                content.setId(entity.getData().getTaskList().get(i).getId()+"");
                                content.setTask_id(entity.getData().getTaskList().get(i).getId());
                                content.setLog_id(entity.getData().getTaskList().get(i).getLogId());
                                content.setName(entity.getData().getTaskList().get(i).getName()+"");
                                content.setExpendPice(entity.getData().getTaskList().get(i).getExpendPice()+"");
                                content.setSurWork(entity.getData().getTaskList().get(i).getSurWork()+"");
                                content.setIcon(entity.getData().getTaskList().get(i).getIcon()+"");
                                content.setWorkLoad(entity.getData().getTaskList().get(i).getWorkLoad()+"");
                                content.setDescribe(entity.getData().getTaskList().get(i).getDescribe()+"");
                                content.setStorePic(entity.getData().getTaskList().get(i).getStorePic()+"");
                                content.setWorkType(entity.getData().getTaskList().get(i).getWorkType()+"");
                                content.setTaskStatus(entity.getData().getTaskList().get(i).getTaskStatus()+"");
                                content.setRemark(entity.getData().getTaskList().get(i).getRemark());
                                content.setRewordText(entity.getData().getTaskList().get(i).getRewordText());
                                // Every row is wrapped with item type 5, the same label and a
                                // false flag.
                                souces.add(new MultipleItem(5, content, false, "标准任务", 0));
                            }
                        }
                    }
                    multipleItemQuickAdapter.notifyDataSetChanged();
                    break;
                // Any what other than 1 shows the msg text as a toast and leaves the list
                // unchanged.
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

    String orderType = "";
    String taskLabel = "";

    /**
     * The usage request code is handled here without reaching super; every other code is passed to
     * super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUESTCODE_USAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
