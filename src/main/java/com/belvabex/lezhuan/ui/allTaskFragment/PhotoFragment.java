/*
 * Shows a pull-to-refresh list of tasks fetched from the server, and sends a tapped row to a
 * detail screen or a dialog. initData posts user, device and filter parameters to the task list
 * endpoint. The reply arrives on handlerData, which rebuilds the shared souces list that the
 * adapter displays and saves the returned task and log ids in SafePreference. Loads run on resume,
 * on pull-to-refresh, on load-more and when setSearch changes the filters. Scrolling broadcasts a
 * "kefu" intent that switches between show and hide, and a missing device id turns a row tap into
 * a guide overlay that links to the app's settings page.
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
import com.belvabex.lezhuan.utils.Myproessgress;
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

public class PhotoFragment extends Fragment {

    /**
     * Assigned from getActivity() in onViewCreated, so every method that uses it, including
     * initData and the handler, needs the view to have been created first.
     */
    private Context context;
    /**
     * Built once in initView over souces, so it renders the same list object that handlerData
     * clears and refills.
     */
    private MultipleItemQuickAdapter multipleItemQuickAdapter;

    // 任务类型: 1 demo, 2 high, 其他 screen
    private int audit =4;

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    // 任务列表参数
    private int page_num = 1;
    /**
     * Must stay the same list instance the adapter was given; assigning a new list here would
     * leave the adapter showing the old rows.
     */
    private List<MultipleItem> souces = new ArrayList<>();
    private int liucunSize = 0;
    private int task_id = 0;
    /**
     * task_id and log_id come from the top level of the reply, not from any row, and are saved
     * under ING_TASKID and ING_LOGID.
     */
    private int log_id = 0;

    /**
     * Created with the no-argument Handler constructor on the thread that builds the fragment, so
     * replies are handled there and the adapter can be updated directly.
     */
    Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Read before the switch because only the default branch uses it, as the toast text.
            String msgstr = msg.getData().getString("msg");

            // Pairs with Myproessgress.show in initData, so the progress indicator closes for
            // every reply, success or not.
            Myproessgress.dismiss();
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    AllTeskBean entity = gson.fromJson(msg.getData().getString("data"), AllTeskBean.class);
                    // The list is cleared before the null check, so a reply with no data leaves an
                    // empty list. Each successful reply replaces the rows rather than appending to
                    // them.
                    souces.clear();
                    if( entity.getData() != null ){

                        task_id = entity.getData().getTaskId();
                        log_id = entity.getData().getLogId();
                        SafePreference.save(context,"ING_LOGID",log_id);
                        SafePreference.save(context,"ING_TASKID",task_id);

                        if (entity.getData().getTaskList().size() != 0) {

                            for (int i = 0; i < entity.getData().getTaskList().size(); i++) {
                                TaskListForItem.Content content = new TaskListForItem.Content();
                                // Appending "" turns a null field into the text "null" instead of
                                // null, so the later equals calls on workType and taskStatus
                                // cannot throw. Remark and rewordText are copied without this.
                                content.setId(entity.getData().getTaskList().get(i).getId() + "");
                                content.setTask_id(entity.getData().getTaskList().get(i).getId());
                                content.setLog_id(entity.getData().getTaskList().get(i).getLogId());
                                content.setName(entity.getData().getTaskList().get(i).getName() + "");
                                content.setExpendPice(entity.getData().getTaskList().get(i).getExpendPice() + "");
                                content.setSurWork(entity.getData().getTaskList().get(i).getSurWork() + "");
                                content.setIcon(entity.getData().getTaskList().get(i).getIcon()+"");
                                content.setWorkLoad(entity.getData().getTaskList().get(i).getWorkLoad()+"");
                                content.setDescribe(entity.getData().getTaskList().get(i).getDescribe()+"");
                                content.setStorePic(entity.getData().getTaskList().get(i).getStorePic()+"");
                                content.setWorkType(entity.getData().getTaskList().get(i).getWorkType()+"");
                                content.setTaskStatus(entity.getData().getTaskList().get(i).getTaskStatus()+"");
                                content.setRemark(entity.getData().getTaskList().get(i).getRemark());
                                content.setRewordText(entity.getData().getTaskList().get(i).getRewordText());

                                souces.add(new MultipleItem(5, content,false,"标准任务",0));

                            }
                        }
                    }

                    // Runs even when nothing was added, so an empty or null reply also clears what
                    // is on screen.
                    multipleItemQuickAdapter.notifyDataSetChanged();

                    break;
                default:
                    // Any what other than 1 is treated as a failure and shows the server's msg
                    // text.
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

    private static final int REQUESTCODE_USAGE = 1232;

    private YuGaoDialog yuGaoDialog;
    String orderType="";
    String taskLabel="";

    EasyGuide easyGuide;
    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View messageLayout = inflater.inflate(R.layout.fragment_photo, container, false);
        ButterKnife.bind(this, messageLayout);

        return messageLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView must run before setListener, because setListener attaches to the recyclerView
        // and refreshLayout fields that initView assigns.
        context = getActivity();

        initView();
        setListener();
    }

    public void initView() {
        // getView() is only non-null once onCreateView has returned, which is why this runs from
        // onViewCreated.
        recyclerView = getView().findViewById(R.id.recycler_view_photo);

        refreshLayout = getView().findViewById(R.id.refreshLayout_photo);

        multipleItemQuickAdapter = new MultipleItemQuickAdapter(souces, context);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(multipleItemQuickAdapter);

    }

    private void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh spinner is closed after a fixed 1000 ms, whether or not the request
                // has finished by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 1000);

                // Resetting to the first page before loading means a pull-to-refresh starts the
                // paging over.
                page_num = 1;
                initData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is increased before the request, and the spinner is closed after
                // 1000 ms just as on refresh.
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
        // Sends show=true while the list is dragging or settling and show=false once it comes to
        // rest, so a receiver of "kefu" can hide a view during scrolling.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的itemposition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();

                    // 判断是否滑动到了最后一个item，并且是向右滑动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                    }

                    // Idle state: broadcast show=false.
                    sendTwo();
                } else {

                    // Any non-idle state, dragging or settling, broadcasts show=true, and it can
                    // fire more than once during one gesture.
                    send();


                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 大于0表示正在向右滚动
                if (dx > 0) {
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向左滚动
                    isSlidingToLast = false;
                }
            }
        });
    }

    /**
     * The extra is the String "true" rather than a boolean, so receivers have to read it with
     * getStringExtra.
     */
    public void send(){
        Intent intent = new Intent();
        intent.setAction("kefu");
        intent.putExtra("show","true");
        context.sendBroadcast(intent);
    }

    /**
     * Same action as send, with the String "false" in the extra.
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

        // Each return to this screen, including the first display after onViewCreated, reloads the
        // list with the current filters.
        initData();
    }

    /**
     * Reads versionCode from this app's PackageInfo. Any exception, such as the package not being
     * found, leaves the result at 0.
     */
    public static int getAppVersionCode(Context context) {
        int versioncode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versioncode = pi.versionCode;
        } catch (Exception e) {
        }
        return versioncode;
    }


    /**
     * The filters are kept in fields, so later refreshes and resumes reuse them until the next
     * call. This must be called after onViewCreated because initData uses the adapter and context.
     */
    public void setSearch(String taskLabel,String orderType){

        System.out.println(">>>> onResume >>>>"+orderType+">>>>>"+taskLabel);

        this.orderType=orderType;
        this.taskLabel= taskLabel;
        initData();
    }

    /**
     * 获取任务列表
     */

    protected void initData() {

        // Shows the progress indicator that handlerData dismisses when the reply arrives.
        Myproessgress.show(context);
        // A LinkedHashMap keeps the parameters in insertion order when the URL is built.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("userId", SafePreference.getStr(context, "UID"));
        params.put("operating", "1");
        params.put("idfa", MobileInfoUtil.getIMEI(context));
        params.put("version", getAppVersionCode(context));
        params.put("ip", IpGetUtil.getIPAddress(context));
        params.put("orderType", orderType);
        params.put("taskLabel", taskLabel);

        // audit is fixed at 4 in this class, so this always takes the else branch and sends
        // taskType "screen".
        if (audit == 1){
            params.put("taskType", "demo");
        }else if (audit == 2){
            params.put("taskType", "high");
        }else{
            params.put("taskType", "screen");
        }

        // The reply is delivered to handlerData, and its what value picks between the list branch
        // and the toast.
        new HttpUtil<AllTeskBean>().postAccessServer(context, WebUrlUtil.urlString5("", "app/task/getTaskListForAnd", params), handlerData, AllTeskBean.class, 5, 1);

        // The click listener is set inside initData, so row taps are handled only after the first
        // load has been started. Each later load sets it again.
        multipleItemQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A missing or empty UID sends the user to BindmobileActivity instead of opening
                // any task.
                if (SafePreference.getStr(context, "UID") != null && !SafePreference.getStr(context, "UID").equals("")) {

                    // Indexes souces directly, which lines up with the adapter's positions because
                    // the adapter was built on this same list.
                    MultipleItem item = souces.get(position);
                    TaskListForItem.Content bean = item.getBean();

                    // With no device id, the tap shows the guide overlay and stops. If btnShowTwo
                    // throws, the exception is printed and the tap falls through to the workType
                    // routing below.
                    if (MobileInfoUtil.getIMEI(context) == null || MobileInfoUtil.getIMEI(context).equals("")){
                        try {

                            btnShowTwo(view);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // workType "2" and any unmatched value open GaoETaskDetailActivity, "1" opens
                    // QuickTaskDetailActivity, and "3" only shows YuGaoDialog. For example,
                    // workType "1" with taskStatus "doing" starts the quick task screen with
                    // ing=1.
                    if (bean.getWorkType().equals("2")) {

                        Intent intent = new Intent(context, GaoETaskDetailActivity.class);

                        // item.getBean() and bean are the same object, so both branches send the
                        // same ids and differ only in ing: 1 for "doing", 0 otherwise.
                        if (item.getBean().getTaskStatus().equals("doing")){
                            //已开始
                            intent.putExtra("taskId", item.getBean().getTask_id());
                            intent.putExtra("logId", item.getBean().getLog_id());
                            intent.putExtra("ing",1);
                        }else{
                            //未开始
                            intent.putExtra("taskId", bean.getTask_id());
                            intent.putExtra("logId", bean.getLog_id());
                            intent.putExtra("ing",0);
                        }

                        // REORDER_TO_FRONT brings an existing instance of the detail activity
                        // forward instead of stacking a second copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                        startActivity(intent);
                    } else if (bean.getWorkType().equals("1")) {
                        //快速任务
                        Intent intent = new Intent(context, QuickTaskDetailActivity.class);

                        if (item.getBean().getTaskStatus().equals("doing")){
                            //已开始
                            intent.putExtra("taskId", item.getBean().getTask_id());
                            intent.putExtra("logId", item.getBean().getLog_id());
                            intent.putExtra("ing",1);
                        }else {
                            //未开始
                            intent.putExtra("taskId", bean.getTask_id());
                            intent.putExtra("logId", bean.getLog_id());
                            intent.putExtra("ing",0);
                        }

                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                        startActivity(intent);

                    }else if (bean.getWorkType().equals("3")){
                        //预告

                        yuGaoDialog= new YuGaoDialog(context, new Handler() {


                            @Override
                            public void handleMessage(Message msg) {
                                // The dialog's handler closes the dialog on any message it
                                // receives.
                                yuGaoDialog.shutAutoDialog();
                            }
                        });

                        // The dialog is shown through init(); no activity is started for this work
                        // type.
                        yuGaoDialog.init();

                    }
                    else {

                        //高额任务
                        Intent intent = new Intent(context, GaoETaskDetailActivity.class);

                        // Same id and ing handling as the workType "2" branch, so unknown work
                        // types behave like high-value tasks.
                        if (item.getBean().getTaskStatus().equals("doing")){
                            //已开始
                            intent.putExtra("taskId", item.getBean().getTask_id());
                            intent.putExtra("logId", item.getBean().getLog_id());
                            intent.putExtra("ing",1);

                        }else {
                            //未开始
                            intent.putExtra("taskId", bean.getTask_id());
                            intent.putExtra("logId", bean.getLog_id());

                            intent.putExtra("ing",0);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                        startActivity(intent);
                    }


                } else {

                    // Opened when there is no UID.
                    Intent intent = new Intent(context, BindmobileActivity.class);
                    startActivity(intent);

                }

            }
        });

    }

    /**
     * Highlights the tapped row and shows the tips view below it. Any overlay still on screen is
     * dismissed first, so only one is shown at a time.
     */
    public void btnShowTwo(View view) {

        int loc[] = new int[2];


        View tipsView = createTipsViewTwo();

        // loc holds the on-screen position of the tapped row, so the tips view is placed below it.
        view.getLocationOnScreen(loc);


        if (easyGuide != null && easyGuide.isShowing()) {
            easyGuide.dismiss();
        }
        // The tips view is placed at x 0 and y = row top + row height, with width MATCH_PARENT
        // (-1) and height WRAP_CONTENT (-2). For example, a row at y 400 that is 120 px tall puts
        // the tips at y 520. Tapping anywhere closes the overlay.
        easyGuide = new EasyGuide.Builder(getActivity())
                .addHightArea(view, 1)
                .addView(tipsView, 0, loc[1] + view.getHeight(), new RelativeLayout.LayoutParams(-1, -2))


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
     * Inflated without a parent, because EasyGuide places it with its own layout params.
     */
    private View createTipsViewTwo() {


        View view = LayoutInflater.from(context).inflate(R.layout.tips_usertimeview, null);
        ImageView ivIsee = view.findViewById(R.id.ivIsee);
        // Tapping the image opens this app's details page in system settings and then dismisses
        // the overlay.
        ivIsee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The action only runs while an overlay exists, since easyGuide is set before this
                // button can be shown.
                if (easyGuide != null) {
                    Intent localIntent = new Intent();
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // GINGERBREAD is API 9, so API 9 and up use the APPLICATION_DETAILS_SETTINGS
                    // action with a package: URI, and API 8 and below open the InstalledAppDetails
                    // activity with the package name as an extra.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));

                    } else if (Build.VERSION.SDK_INT <= 8) {
                        localIntent.setAction(Intent.ACTION_VIEW);
                        localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());

                    }
                    // NEW_TASK is added above so the settings screen starts in its own task.
                    startActivity(localIntent);

                    easyGuide.dismiss();
                }
            }
        });

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        // Results for REQUESTCODE_USAGE stop here and are not passed to super. Every other request
        // code goes to the Fragment default.
        if (requestCode == REQUESTCODE_USAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

}
