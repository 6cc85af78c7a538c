/*
 * Shows the user's task log as a list filtered by state, loads it from the server, and opens a
 * detail screen for the tapped entry. onCreate calls initView, which finds the views, sets the
 * default highlights, applies the "bohui" or "jingxing" extras and triggers the first load, and
 * then calls setListener. initData clears the shared list and posts a request whose "states" value
 * comes from the audit field. handlerData fills the list from the reply and schedules a repeating
 * timer task that posts to handler, which redraws the rows. audit is shared by the request and the
 * item-click routing, so the selected tab-1 filter decides both which rows load and which screen a
 * tap opens.
 */
package com.belvabex.lezhuan.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.RenWuJiLuAdapter;
import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.TaskListBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.ui.tasks.QuickTaskDetailActivity;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.RequestTimerTask;
import com.belvabex.lezhuan.utils.SafePreference;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;

/**
 * 任务记录
 */

public class RenWuJiLuActivity extends BaseActivity {
    private Context context;
    private PullToRefreshListView listview;
    private RenWuJiLuAdapter adapter;
    /**
     * The same list instance is given to the adapter, so initData and handlerData clear and refill
     * it in place rather than replacing it.
     */
    private ArrayList<TaskListBean.DataBean> list;

    private LinearLayout llTab1, llTab2, ll_tab2_choose, ll_tab1_choose;
    private TextView tab1_all, tab1_jinxing, tab1_yifajiang, tab1_bohui, tab2_all, tab2_jinxing, tab2_daishenhe, tab2_yifajiang, tab2_shenheshibai;
    private TextView tv1, tv11, tv2, tv21;

    /**
     * Tab-1 selection as set by its buttons: 1 all, 2 in progress, 3 rewarded, 4 rejected.
     */
    private int tab1Choose = 1;
    private ImageView im_nodata;
    /**
     * Tab-2 selection as set by its buttons, 1 through 5 in the order all, in progress, pending
     * review, rewarded, review failed.
     */
    private int tab2Choose = 1;
    private int jingxing = 0;

    /**
     * Receives a one-second repeating task after each non-empty load and is cancelled in
     * onDestroy.
     */
    Timer timerTwo = new Timer();
    /**
     * Filter code sent as "states" and used to pick the detail screen on tap; it starts at 2, so a
     * plain launch loads every entry.
     */
    private int audit = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasks_jilu);
        initView();
        setListener();
    }

    @Override
    protected void initView() {
        context = this;
        defaultInit(this, "任务记录");

        listview = (PullToRefreshListView) findViewById(R.id.listview);
        list = new ArrayList<>();
        adapter = new RenWuJiLuAdapter(list, context, this);
        listview.setAdapter(adapter);

        llTab1 = (LinearLayout) findViewById(R.id.ll_tab1);
        llTab2 = (LinearLayout) findViewById(R.id.ll_tab2);
        ll_tab2_choose = (LinearLayout) findViewById(R.id.ll_tab2_choose);
        ll_tab1_choose = (LinearLayout) findViewById(R.id.ll_tab1_choose);
        tv1 = (TextView) findViewById(R.id.tv_1);
        tv11 = (TextView) findViewById(R.id.tv_1_1);
        tv2 = (TextView) findViewById(R.id.tv_2);
        tv21 = (TextView) findViewById(R.id.tv_2_1);

        tab1_all = (TextView) findViewById(R.id.tab1_all);
        tab1_jinxing = (TextView) findViewById(R.id.tab1_jinxing);
        tab1_yifajiang = (TextView) findViewById(R.id.tab1_yifajiang);
        tab1_bohui = (TextView) findViewById(R.id.tab1_bohui);

        tab2_all = (TextView) findViewById(R.id.tab2_all);
        tab2_jinxing = (TextView) findViewById(R.id.tab2_jinxing);
        tab2_daishenhe = (TextView) findViewById(R.id.tab2_daishenhe);
        tab2_yifajiang = (TextView) findViewById(R.id.tab2_yifajiang);
        tab2_shenheshibai = (TextView) findViewById(R.id.tab2_shenheshibai);
        im_nodata = (ImageView) findViewById(R.id.im_nodata);

        // Only sets highlights, before the extras so they can override the "all" highlight.
        initDefault();
        // A "bohui" extra of "4" switches to the rejected filter and loads it right away through
        // intBohui.
        if (getIntent().getStringExtra("bohui") != null) {
            if (getIntent().getStringExtra("bohui").equals("4")) {
                intBohui();
            }
        }
        // A "jingxing" extra of "1" selects the in-progress filter and loads it. If both extras
        // are present, rejected loads first with audit 4, then in-progress loads with audit 1, and
        // the check below skips a third load because audit is no longer 2.
        if (getIntent().getStringExtra("jingxing") != null) {
            if (getIntent().getStringExtra("jingxing").equals("1")) {
                tab1_all.setActivated(false);
                tab1_jinxing.setActivated(true);
                tab1_yifajiang.setActivated(false);
                tab1_bohui.setActivated(false);
                tab1Choose = 2;
                audit = 1;
                initData();
            }
        }
        // An extra that switched the filter has loaded it; otherwise the default filter is loaded.
        if (audit == 2) {
            initData();
        }
    }

    /**
     * Highlights "all" in both button rows and shows only the tab-1 row; it does not touch audit,
     * which already holds 2.
     */
    private void initDefault() {
        tab1_all.setActivated(true);
        tab2_all.setActivated(true);

        ll_tab1_choose.setVisibility(View.VISIBLE);
        ll_tab2_choose.setVisibility(View.GONE);
    }

    /**
     * Repeats the tab1_bohui click handler, so the activity can open already filtered to rejected
     * entries.
     */
    private void intBohui() {
        tab1_all.setActivated(false);
        tab1_jinxing.setActivated(false);
        tab1_yifajiang.setActivated(false);
        tab1_bohui.setActivated(true);
        tab1Choose = 4;
        audit = 4;
        initData();
    }

    /**
     * Reloads on return from another screen, so entries whose state changed there show their
     * current state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    /**
     * Cancelling the timer stops further ticks from posting to handler after the views are gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerTwo != null) {
            timerTwo.cancel();
        }
    }

    @Override
    protected void initData() {
        // Emptying the list before the request removes rows from the previous filter while the new
        // reply is pending.
        list.clear();
        adapter.notifyDataSetChanged();
        LinkedHashMap<String, Object> params = new LinkedHashMap();
        params.put("userId", SafePreference.getStr(context, "UID"));
        // The device identifier from MobileInfoUtil.getIMEI is sent under the key "idfa".
        params.put("idfa", MobileInfoUtil.getIMEI(context));

        // Values 1 to 4 map to the same digit as text; for example, audit 3 sends "3". Any other
        // value would send an empty string.
        String state = "";
        if (audit == 1) {        //进行中
            state = "1";
        } else if (audit == 2) {          //全部
            state = "2";
        } else if (audit == 3) {          //已经奖励
            state = "3";
        } else if (audit == 4) {
            state = "4";
        }
        //1.进行中2.全部3.已经奖励4.被驳回
        params.put("states", state);
        // The reply arrives on handlerData: what 1 carries the JSON in "data", and other codes
        // carry a "msg" text that is shown as a toast.
        new HttpUtil<TaskListBean>().postAccessServer(context, WebUrlUtil.urlString7("", "app/earnLog/getUserLogList", params), handlerData, TaskListBean.class, 5, 1);
    }

    @Override
    protected void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each lookup uses i - 1, so the first data row is expected at adapter position 1.
                // State 8 stores the "lc" flag, and every other state clears it so an earlier
                // value does not carry over to the next screen.
                if (list.get(i - 1).getState() == 8) {
                    SafePreference.save(context, "lc", "留存任务");
                } else {
                    SafePreference.save(context, "lc", "");
                }

                //有token的游戏任务打开网页详情
                if (list.get(i - 1).getToken() != null && !"".equals(list.get(i - 1).getToken()) && !"null".equals(list.get(i - 1).getToken())) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "游戏详情");
                    // The page address combines the base URL, the device identifier, the task id
                    // as gameId, a fixed gameType of 2, the token and the user id.
                    intent.putExtra("url", AppConfig.BASE_URLQUICKWEB + "/h5/gameInfo2?idfa=" + MobileInfoUtil.getIMEI(context) + "&gameId=" + list.get(i - 1).getTaskid() + "&gameType=2&token=" + list.get(i - 1).getToken() + "&userId=" + SafePreference.getStr(context, "UID"));
                    startActivity(intent);
                } else {
                    // Without a token, the screen is chosen by the current filter rather than by
                    // the row's own state, so the same entry can open different screens under
                    // different tabs.
                    if (audit == 1) {         //进行中的状态
                        //判断是快应用还是普通任务
                        if (list.get(i - 1).getWorktype() == 1) {
                            Intent intent = new Intent(context, QuickTaskDetailActivity.class);
                            intent.putExtra("taskId", list.get(i - 1).getTaskid());
                            intent.putExtra("logId", list.get(i - 1).getId());
                            intent.putExtra("type", "1");
                            intent.putExtra("ing", 1);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, TaskOngoingActivity.class);
                            intent.putExtra("taskId", list.get(i - 1).getTaskid());
                            intent.putExtra("ing", 1);
                            intent.putExtra("logId", list.get(i - 1).getId());
                            startActivity(intent);
                        }
                    } else if (audit == 2) {
                        //全部
                        Intent intent = new Intent(context, TeskCheckAgoActivity.class);
                        intent.putExtra("taskId", list.get(i - 1).getTaskid());
                        intent.putExtra("logId", list.get(i - 1).getId());
                        intent.putExtra("audit", list.get(i - 1).getState() + "");
                        intent.putExtra("ing", 0);
                        startActivity(intent);
                    } else if (audit == 3) {
                        //已经奖励
                        Intent intent = new Intent(context, TaskFinshActivity.class);
                        intent.putExtra("audit", list.get(i - 1).getState() + "");
                        intent.putExtra("pkname", list.get(i - 1).getAppname());
                        intent.putExtra("taskId", list.get(i - 1).getTaskid());
                        intent.putExtra("logId", list.get(i - 1).getId());
                        intent.putExtra("keepId", list.get(i - 1).getKeeptaskid() + "");
                        intent.putExtra("time", list.get(i - 1).getCreattime() + "");
                        startActivity(intent);
                    } else {
                        // Rejected entries, and any audit value outside 1 to 3, open the review
                        // screen with the same details.
                        Intent intent = new Intent(context, TeskCheckAgoActivity.class);
                        intent.putExtra("audit", list.get(i - 1).getState() + "");
                        intent.putExtra("pkname", list.get(i - 1).getAppname());
                        intent.putExtra("taskId", list.get(i - 1).getTaskid());
                        intent.putExtra("logId", list.get(i - 1).getId());
                        intent.putExtra("keepId", list.get(i - 1).getKeeptaskid());
                        intent.putExtra("time", list.get(i - 1).getCreattime() + "");
                        intent.putExtra("ing", 0);
                        startActivity(intent);
                    }
                }
            }
        });

        // Switching to tab 1 only restyles the headers and swaps the visible button row; it sends
        // no request, so the list keeps the last tab-1 filter.
        llTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv1.setTextColor(getResources().getColor(R.color.app_red));
                tv11.setVisibility(View.VISIBLE);
                tv2.setTextColor(getResources().getColor(R.color.gray_text));
                tv21.setVisibility(View.INVISIBLE);

                ll_tab1_choose.setVisibility(View.VISIBLE);
                ll_tab2_choose.setVisibility(View.GONE);
            }
        });

        // Mirror of the tab-1 header handler: tab 2 turns red with its underline, and its button
        // row replaces tab 1's.
        llTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv2.setTextColor(getResources().getColor(R.color.app_red));
                tv21.setVisibility(View.VISIBLE);
                tv1.setTextColor(getResources().getColor(R.color.gray_text));
                tv11.setVisibility(View.INVISIBLE);

                ll_tab1_choose.setVisibility(View.GONE);
                ll_tab2_choose.setVisibility(View.VISIBLE);
            }
        });

        // Each tab-1 button highlights itself, clears the other three, sets the matching audit and
        // reloads.
        tab1_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab1_all.setActivated(true);
                tab1_jinxing.setActivated(false);
                tab1_yifajiang.setActivated(false);
                tab1_bohui.setActivated(false);
                tab1Choose = 1;
                audit = 2;
                initData();
            }
        });

        tab1_jinxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab1_all.setActivated(false);
                tab1_jinxing.setActivated(true);
                tab1_yifajiang.setActivated(false);
                tab1_bohui.setActivated(false);
                tab1Choose = 2;
                audit = 1;
                initData();
            }
        });
        tab1_yifajiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab1_all.setActivated(false);
                tab1_jinxing.setActivated(false);
                tab1_bohui.setActivated(false);
                tab1_yifajiang.setActivated(true);
                tab1Choose = 3;
                audit = 3;
                initData();
            }
        });
        tab1_bohui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab1_all.setActivated(false);
                tab1_jinxing.setActivated(false);
                tab1_yifajiang.setActivated(false);
                tab1_bohui.setActivated(true);
                tab1Choose = 4;
                audit = 4;
                initData();
            }
        });

        // Tab-2 buttons only move the highlight and set tab2Choose. They send no request and leave
        // audit unchanged, so the rows still follow the tab-1 filter.
        tab2_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab2_all.setActivated(true);
                tab2_jinxing.setActivated(false);
                tab2_daishenhe.setActivated(false);
                tab2_yifajiang.setActivated(false);
                tab2_shenheshibai.setActivated(false);
                tab2Choose = 1;
            }
        });
        tab2_jinxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab2_all.setActivated(false);
                tab2_jinxing.setActivated(true);
                tab2_daishenhe.setActivated(false);
                tab2_yifajiang.setActivated(false);
                tab2_shenheshibai.setActivated(false);
                tab2Choose = 2;
            }
        });
        tab2_daishenhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab2_all.setActivated(false);
                tab2_jinxing.setActivated(false);
                tab2_daishenhe.setActivated(true);
                tab2_yifajiang.setActivated(false);
                tab2_shenheshibai.setActivated(false);
                tab2Choose = 3;
            }
        });

        tab2_yifajiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab2_all.setActivated(false);
                tab2_jinxing.setActivated(false);
                tab2_daishenhe.setActivated(false);
                tab2_yifajiang.setActivated(true);
                tab2_shenheshibai.setActivated(false);
                tab2Choose = 4;
            }
        });
        tab2_shenheshibai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab2_all.setActivated(false);
                tab2_jinxing.setActivated(false);
                tab2_daishenhe.setActivated(false);
                tab2_yifajiang.setActivated(false);
                tab2_shenheshibai.setActivated(true);
                tab2Choose = 5;
            }
        });
    }


    /**
     * Runs on the main thread, so it can change the list and views directly when the request
     * callback posts here.
     */
    Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1: {
                    Gson gson = new Gson();
                    // Gson maps the reply text into TaskListBean; getCode and getData come from
                    // that parsed object.
                    TaskListBean entityTwo = gson.fromJson(msg.getData().getString("data"), TaskListBean.class);
                    if (entityTwo.getCode() == 200) {
                        list.clear();
                        list.addAll(entityTwo.getData());
                        // An empty result shows the no-data image, and no timer task is scheduled
                        // for it.
                        if (list.size() == 0) {
                            im_nodata.setVisibility(View.VISIBLE);
                        } else {
                            im_nodata.setVisibility(View.GONE);
                            if (timerTwo != null) {
                                try {
                                    // The task first runs after one second and then every second,
                                    // and it gets handler to post to. Timer.schedule throws
                                    // IllegalStateException once the timer is cancelled, and the
                                    // catch absorbs that case.
                                    timerTwo.schedule(new RequestTimerTask(handler), 1 * 1000, 1 * 1000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        list.clear();
                        adapter.notifyDataSetChanged();
                        MyToastUtil.toastMsg(context, entityTwo.getMessage());
                    }
                }
                break;

                // Any other what value shows the "msg" text that was read before the switch.
                default: {
                    MyToastUtil.toastMsg(context, msgstr);
                }
                break;
            }
        }
    };

    /**
     * Messages with what 1 redraw the current rows from the list without fetching again, and other
     * codes are ignored.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    adapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    };
}
