/*
 * Lists the user's retention-task logs from the server, one inflated row per log, with today's
 * rows before tomorrow's, and opens the reward screen for a tapped row. onViewCreated looks up the
 * views and sets the pull-to-refresh listener. onResume and each pull call initData, whose reply
 * reaches handlerData on the main thread. handlerData rebuilds the whole list through addRow and
 * shows the empty text when no row was added.
 */
package com.belvabex.lezhuan.ui.allTaskFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.bean.LiucunBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.ui.my.TaskFinshActivity;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.view.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedHashMap;

/**
 * 留存任务: today's and tomorrow's retention logs of app/earnLog/getKeepTaskLogInfo, one
 * fragment_liucun_add_view row each. A row opens TaskFinshActivity as a retention log (audit "8").
 */
public class LiucunFragment extends Fragment {

    SmartRefreshLayout refreshLayout;
    private LinearLayout ll_liucun_list;
    private TextView tv_liucun_empty;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_liucun, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // context must be set before initView and before any request, because initData and addRow
        // both use it.
        context = getActivity();
        initView();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, so a reward claimed on TaskFinshActivity shows at once.
        initData();
    }

    public void initView() {
        refreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.refreshLayout);
        ll_liucun_list = (LinearLayout) getView().findViewById(R.id.ll_liucun_list);
        tv_liucun_empty = (TextView) getView().findViewById(R.id.tv_liucun_empty);
    }

    private void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is closed after a fixed second, whether or not the reply has
                // arrived.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
                initData();
            }
        });
    }

    protected void initData() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", SafePreference.getStr(context, "UID"));
        // The reply arrives in handlerData: what 1 carries the JSON in the "data" string, and any
        // other value carries a text in "msg" that is toasted.
        new HttpUtil<LiucunBean>().postAccessServer(context, WebUrlUtil.urlString5("", "app/earnLog/getKeepTaskLogInfo", params), handlerData, LiucunBean.class, 5, 1);
    }

    Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    LiucunBean entity = gson.fromJson(msg.getData().getString("data"), LiucunBean.class);
                    // Old rows are removed before adding, so repeated loads from onResume and
                    // refresh do not duplicate rows. A failed reply never reaches this line, so
                    // the previous rows stay.
                    ll_liucun_list.removeAllViews();
                    if (entity != null && entity.getData() != null) {
                        if (entity.getData().getTodayList() != null) {
                            for (LiucunBean.DataBean.TodayListBean bean : entity.getData().getTodayList()) {
                                addRow(bean.getIcon(), bean.getAppname(), bean.getReward(), true,
                                        bean.getTaskid(), bean.getId(), bean.getKeeptaskid(), bean.getCreattime());
                            }
                        }
                        if (entity.getData().getTomorrowList() != null) {
                            for (LiucunBean.DataBean.TomorrowListBean bean : entity.getData().getTomorrowList()) {
                                addRow(bean.getIcon(), bean.getAppname(), bean.getReward(), false,
                                        bean.getTaskid(), bean.getId(), bean.getKeeptaskid(), bean.getCreattime());
                            }
                        }
                    }
                    // Counted after both loops. With both lists null or empty there are zero
                    // children and the empty text shows; a single row hides it.
                    tv_liucun_empty.setVisibility(ll_liucun_list.getChildCount() == 0 ? View.VISIBLE : View.GONE);
                    break;
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

    // One row, built like the hosts' addLiucunView; ll_liucun opens the log as a retention task.
    private void addRow(String icon, final String appname, String reward, boolean today,
                        final int taskId, final int logId, final int keepId, final String time) {
        // Inflated against the list so it gets the list's layout params, but not attached; addView
        // at the end appends it after the earlier rows.
        View row = LayoutInflater.from(context).inflate(R.layout.fragment_liucun_add_view, ll_liucun_list, false);
        TextView tv_name = (TextView) row.findViewById(R.id.tv_name);
        RoundImageView iv_app_icon = (RoundImageView) row.findViewById(R.id.iv_app_icon);
        RoundImageView iv_sc = (RoundImageView) row.findViewById(R.id.iv_sc);
        // The iv_sc image stays hidden on every row built here.
        iv_sc.setVisibility(View.GONE);
        LinearLayout ll_liucun = (LinearLayout) row.findViewById(R.id.ll_liucun);
        Glide.with(context).load(icon).asBitmap().centerCrop().placeholder(R.mipmap.logo_foround).into(iv_app_icon);
        // Example: appname X, today true and reward 1.5 give "X  今日可领取1.5元"; tomorrow rows read
        // 明日可领取 instead.
        tv_name.setText(appname + (today ? "  今日可领取" : "  明日可领取") + reward + "元");
        ll_liucun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same extras as RenWuJiLuActivity's rewarded branch; TaskFinshActivity reads
                // "keepId" and "time" as Strings when audit is "8".
                Intent intent = new Intent(context, TaskFinshActivity.class);
                intent.putExtra("audit", "8");
                intent.putExtra("pkname", appname);
                intent.putExtra("taskId", taskId);
                intent.putExtra("logId", logId);
                // A keepId of 12 becomes "12". time is already a String, so + "" only turns null
                // into "null".
                intent.putExtra("keepId", keepId + "");
                intent.putExtra("time", time + "");
                startActivity(intent);
            }
        });
        ll_liucun_list.addView(row);
    }
}
