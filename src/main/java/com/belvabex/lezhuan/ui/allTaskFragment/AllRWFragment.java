/*
 * Shows a paged task list for the signed-in user in a RecyclerView and lets the user open a task's
 * detail screen from it. onViewCreated wires the adapter and listeners, then setSearch, onResume,
 * pull-to-refresh and load-more all call initData. initData posts the user, device and filter
 * parameters to the server, and handlerData turns the reply into MultipleItem rows in the shared
 * souces list that the adapter displays. Scrolling sends a "kefu" broadcast whose "show" extra
 * tells receivers whether the list is moving. Tapping a row checks login and device id before
 * choosing a screen by the task's work type.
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yuyh.library.EasyGuide;
import com.yuyh.library.support.OnStateChangedListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AllRWFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView, then assigned again in initView from the same
     * inflated view.
     */
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private Context context;

    EasyGuide easyGuide;
    private YuGaoDialog yuGaoDialog;


    /**
     * Picks the taskType request parameter in initData: 1 sends "all", 2 sends "high", anything
     * else sends "screen". Nothing shown here changes it, so "all" is always sent.
     */
    private int audit = 1;
    private int page_num = 1;

    /**
     * Backing list shared with multipleItemQuickAdapter; handlerData clears and refills it, and
     * the click listener reads rows from it by adapter position.
     */
    private List<MultipleItem> souces = new ArrayList<>();

    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private int liucunSize = 0;

    /**
     * Copied from the latest successful reply in handlerData and also saved to preferences as
     * ING_TASKID and ING_LOGID.
     */
    private int task_id = 0;
    private int log_id = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the list layout; the bound views only become usable after this returns and
        // onViewCreated runs.
        View messageLayout = inflater.inflate(R.layout.fragment_quick, container, false);
        ButterKnife.bind(this, messageLayout);
        return messageLayout;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // context is the host activity; initView and every later request, broadcast and preference
        // call use it, so this must run before initView.
        context = AllRWFragment.this.getActivity();

        initView();
        setListener();

    }

    /**
     * Stores the sort order and label filter, then reloads at once; both values are sent on every
     * later initData call until replaced.
     */
    public void setSearch(String taskLabel, String orderType) {

        System.out.println(">>>> onResume >>>>" + orderType + ">>>>>" + taskLabel);

        this.orderType = orderType;
        this.taskLabel = taskLabel;

        initData();
    }


    @Override
    public void onResume() {
        super.onResume();
        System.out.println(">>>> onResume >>>>");

        // Reloads on every resume, so coming back from a detail screen refreshes the list and the
        // saved ING_ task and log ids.
        initData();

    }

    public void initView() {
        recyclerView = getView().findViewById(R.id.recycler_view);
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        // The adapter holds the same souces list object, so handlerData only has to change that
        // list and call notifyDataSetChanged.
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(souces, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(multipleItemQuickAdapter);

    }

    private void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator is closed after a fixed one second, whether or not the
                // request started below has returned.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 1000);

                // Goes back to the first page before reloading.
                page_num = 1;
                initData();
            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page counter, then reloads; the indicator is again closed after one
                // second regardless of the reply.
                page_num++;

                initData();

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        refreshLayout.finishLoadMore();
                    }
                }, 1000);

            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE ) {
                    //获取最后一个完全显示的ItemPosition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();

                    // 判断是否滚动到底部，并且是向右滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                    }
                    sendTwo();
                } else {
                    send();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any positive horizontal movement marks the scroll as rightward; zero or negative
                // movement clears it.
                if (dx > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
    }


    public void send() {

        Intent intent = new Intent();                 // 用来发广播
        intent.setAction("kefu");                   // 广播的标识
        intent.putExtra("show", "true");

        context.sendBroadcast(intent);

    }

    public void sendTwo() {
        Intent intent = new Intent();
        intent.setAction("kefu");
        intent.putExtra("show", "false");

        context.sendBroadcast(intent);
    }


    /**
     * Reads this package's versionCode for the version request parameter. Any exception during the
     * lookup is swallowed and 0 is returned.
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
     * Created with the no-argument Handler constructor, so replies are handled on the looper of
     * the thread that builds the fragment. Each reply carries a "msg" string and, on success, a
     * JSON "data" string in its Bundle.
     */
    Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                // what == 1 is the success case. Any other value only shows the server's "msg"
                // text as a toast.
                case 1:
                    Gson gson = new Gson();
                    AllTeskBean entity = gson.fromJson(msg.getData().getString("data"), AllTeskBean.class);

                    // The list is cleared before the rows are added, so each reply replaces the
                    // shown rows instead of appending a page.
                    souces.clear();


                    // If the reply has no data object, the list stays empty and the task and log
                    // ids are left as they were.
                    if (entity.getData() != null) {
                        task_id = entity.getData().getTaskId();
                        log_id = entity.getData().getLogId();


                        SafePreference.save(context, "ING_LOGID", log_id);
                        SafePreference.save(context, "ING_TASKID", task_id);

                        if (entity.getData().getTaskList().size() != 0) {
                            for (int i = 0; i < entity.getData().getTaskList().size(); i++) {
                                TaskListForItem.Content content = new TaskListForItem.Content();
                                // Prefixing with "" turns numbers into strings and a null into the
                                // text "null"; later checks compare workType and taskStatus as
                                // strings, so type 2 becomes "2".
                                content.setId("" + entity.getData().getTaskList().get(i).getId());
                                content.setTask_id(entity.getData().getTaskList().get(i).getId());
                                content.setLog_id(entity.getData().getTaskList().get(i).getLogId());
                                content.setName("" + entity.getData().getTaskList().get(i).getName());
                                content.setExpendPice("" + entity.getData().getTaskList().get(i).getExpendPice());
                                content.setSurWork("" + entity.getData().getTaskList().get(i).getSurWork());
                                content.setIcon("" + entity.getData().getTaskList().get(i).getIcon());
                                content.setWorkLoad("" + entity.getData().getTaskList().get(i).getWorkLoad());
                                content.setDescribe("" + entity.getData().getTaskList().get(i).getDescribe());
                                content.setStorePic("" + entity.getData().getTaskList().get(i).getStorePic());
                                content.setWorkType("" + entity.getData().getTaskList().get(i).getWorkType());
                                content.setTaskStatus("" + entity.getData().getTaskList().get(i).getTaskStatus());
                                content.setRemark(entity.getData().getTaskList().get(i).getRemark());
                                content.setRewordText(entity.getData().getTaskList().get(i).getRewordText());
                                // Every row is added with item type 5 and the same label, so the
                                // adapter shows all tasks with one layout.
                                souces.add(new MultipleItem(5, content, false, "标准任务", 0));
                            }
                        }
                    }

                    // Runs even when no rows were added, so an empty reply clears what the screen
                    // shows.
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

    protected void initData() {
        // LinkedHashMap keeps the parameters in insertion order when urlString5 builds the request
        // from them.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("userId", SafePreference.getStr(context, "UID"));
        params.put("operating", "1");
        // The "idfa" parameter carries the value returned by MobileInfoUtil.getIMEI.
        params.put("idfa", MobileInfoUtil.getIMEI(context));
        params.put("version", getAppVersionCode(context));
        params.put("ip", IpGetUtil.getIPAddress(context));
        params.put("orderType", orderType);
        params.put("taskLabel", taskLabel);


        if (audit == 1) {
            params.put("taskType", "all");
        } else if (audit == 2) {
            params.put("taskType", "high");
        } else {
            params.put("taskType", "screen");
        }
        HttpUtil<HomeListData> httpUtil = new HttpUtil<>();
        // Starts the request; the reply arrives later in handlerData, so nothing here waits for
        // it.
        httpUtil.postAccessServer(context, WebUrlUtil.urlString5("", "app/task/getTaskListForAnd", params), handlerData, HomeListData.class, 5, 1);


        // Set again on every initData call; each call replaces the previous listener, so only one
        // is active.
        multipleItemQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A user id that is null or empty sends the user to BindmobileActivity instead of
                // opening a task.
                if (SafePreference.getStr(context, "UID") != null && !SafePreference.getStr(context, "UID").equals("")) {
                    MultipleItem item = (MultipleItem) souces.get(position);
                    TaskListForItem.Content bean = item.getBean();
                    Intent intent;

                    // With no device id, the tips guide is shown over the tapped row and the tap
                    // ends there. If showing the guide throws, the tap falls through and opens the
                    // task anyway.
                    if (MobileInfoUtil.getIMEI(context) == null || MobileInfoUtil.getIMEI(context).equals("")) {
                        try {
                            btnShowTwo(view);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // workType picks the screen: "2" and any unlisted value open
                    // GaoETaskDetailActivity, "1" opens QuickTaskDetailActivity, and "3" only
                    // shows a dialog. For example, workType "1" with status "doing" opens
                    // QuickTaskDetailActivity with ing=1.
                    if (bean.getWorkType().equals("2")) {
                        intent = new Intent(context, GaoETaskDetailActivity.class);
                        // item.getBean() and bean are the same object, so both branches send the
                        // same task and log ids; only the ing flag differs (1 for "doing", else
                        // 0).
                        if (item.getBean().getTaskStatus().equals("doing")) {
                            intent.putExtra("taskId", item.getBean().getTask_id());
                            intent.putExtra("logId", item.getBean().getLog_id());
                            intent.putExtra("ing", 1);
                        } else {
                            intent.putExtra("taskId", bean.getTask_id());
                            intent.putExtra("logId", bean.getLog_id());
                            intent.putExtra("ing", 0);
                        }
                        // If the detail activity is already in the task stack, the existing
                        // instance is brought to the front rather than a new one being stacked.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    } else if (bean.getWorkType().equals("1")) {
                        intent = new Intent(context, QuickTaskDetailActivity.class);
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
                    } else if (bean.getWorkType().equals("3")) {
                        // Any message the dialog sends to this handler closes it.
                        yuGaoDialog = new YuGaoDialog(context, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                yuGaoDialog.shutAutoDialog();
                            }
                        });
                        yuGaoDialog.init();
                    } else {
                        intent = new Intent(context, GaoETaskDetailActivity.class);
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

                } else {
                    Intent intent = new Intent(context, BindmobileActivity.class);
                    startActivity(intent);
                }
            }
        });


    }

    public void btnShowTwo(View view) {
        final View tipsView = createTipsViewTwo();
        // loc receives the tapped row's x and y on screen. The tips view is placed just below the
        // row: a row with top at 400 px and height 120 puts the tips at y = 520.
        final int[] loc = new int[2];
        view.getLocationOnScreen(loc);

        // Only one guide is kept at a time; any guide still showing is dismissed before a new one
        // is built.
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
                // Tapping the highlighted row only logs its id.
                Log.i("TAG", "点击了view：" + view.getId());
            }
        });
        easyGuide.show();
    }


    /**
     * Builds the guide's tips view. Its ivIsee button opens this app's system settings page and
     * then closes the guide.
     */
    private View createTipsViewTwo() {
        View view = LayoutInflater.from(context).inflate(R.layout.tips_usertimeview, null);

        ImageView ivIsee = view.findViewById(R.id.ivIsee);
        ivIsee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing if no guide has been built yet.
                if (easyGuide != null) {
                    Intent localIntent = new Intent();
                    // NEW_TASK lets the settings screen start in its own task.
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // On API 9 and later, the settings app is opened through the app details
                    // action with a package: URI. On API 8 and below, its installed app details
                    // activity is started by class name instead.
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
     * Request code checked in onRequestPermissionsResult; results for other codes are passed to
     * the superclass.
     */
    private static final int REQUESTCODE_USAGE = 1232;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUESTCODE_USAGE) {
            // Reads only the first grant result, so the result array must contain at least one
            // entry for this request code.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
