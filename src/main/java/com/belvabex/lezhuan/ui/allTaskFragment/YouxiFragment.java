/*
 * Shows game trials as a grid of labels above a list of games, both filled from the server.
 * onViewCreated sets up the views and adapters, attaches the listeners, then sends the label
 * request and the first list request; their replies come back independently to handlerLabel and
 * handlerData. Tapping a label stores it in label and reloads the list with it. Tapping a game
 * sends a signed-out user to BindmobileActivity, and otherwise opens the native detail screen or a
 * web page, depending on whether the game has a token. Both handlers refill their lists in place
 * and then notify the matching adapter.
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.YouxiGridViewAdapter;
import com.belvabex.lezhuan.adapter.YouxiListAdapter;
import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.bean.HomeListData;
import com.belvabex.lezhuan.bean.YouxiBiaoqian;
import com.belvabex.lezhuan.bean.YouxiListBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.ui.my.BindmobileActivity;
import com.belvabex.lezhuan.ui.my.WebViewActivity;
import com.belvabex.lezhuan.ui.tasks.YouxiDetailActivity;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.PhoneUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 游戏试玩: the label grid of app/cottle/getLabelList over the game list of app/cottle/getCottleList,
 * with the same tap handling as TaskListActivity's game panel.
 */
public class YouxiFragment extends Fragment {

    GridView gridView;
    ListView listView;
    SmartRefreshLayout refreshLayout;
    private Context context;
    private YouxiGridViewAdapter labelAdapter;
    private YouxiListAdapter adapter;
    /**
     * Filled only by handlerLabel; the grid click reads the tapped label from it by position.
     */
    private List<String> labels = new ArrayList<>();
    /**
     * Filled only by handlerData; the list click reads the tapped game from it by position, so it
     * must hold the same order the adapter shows.
     */
    private List<YouxiListBean.DataBean> ldatas = new ArrayList<>();
    // "" until a label is tapped, as in TaskListActivity.
    private String label = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_youxi, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        initView();
        setListener();
        getLabels();
        initData();
    }

    public void initView() {
        gridView = (GridView) getView().findViewById(R.id.gv_youxi_label);
        listView = (ListView) getView().findViewById(R.id.lv_youxi);
        refreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.refreshLayout);
        labelAdapter = new YouxiGridViewAdapter(labels, context, 0);
        gridView.setAdapter(labelAdapter);
        adapter = new YouxiListAdapter(ldatas, context);
        listView.setAdapter(adapter);
    }

    private void setListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid adapter is told the tapped position before it redraws, and then the
                // list is fetched again with the new label.
                labelAdapter.resetData(position);
                labelAdapter.notifyDataSetChanged();
                label = labels.get(position);
                initData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null or empty UID counts as signed out, and the game is not opened in that
                // case.
                if (SafePreference.getStr(context, "UID") == null || SafePreference.getStr(context, "UID").equals("")) {
                    startActivity(new Intent(context, BindmobileActivity.class));
                    return;
                }
                YouxiListBean.DataBean bean = ldatas.get(position);
                // Without a token the native detail screen opens by id; REORDER_TO_FRONT brings an
                // existing YouxiDetailActivity forward instead of stacking a new one.
                if (bean.getToken() == null) {
                    Intent intent = new Intent(context, YouxiDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else {
                    // With a token the game opens as a web page whose query carries the device id,
                    // game id, game type 2, token and user id.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "游戏详情");
                    intent.putExtra("url", AppConfig.BASE_URLQUICKWEB + "/h5/gameInfo2" + "?idfa=" + MobileInfoUtil.getIMEI(context) + "&gameId=" + bean.getId() +
                            "&gameType=2&token=" + bean.getToken() + "&userId=" + SafePreference.getStr(context, "UID"));
                    startActivity(intent);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the spinner after one second, whatever the state of the reply.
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

    private void getLabels() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        // Sent with no parameters; the reply goes to handlerLabel.
        new HttpUtil<YouxiBiaoqian>().postAccessServer(context, WebUrlUtil.urlString5("", "app/cottle/getLabelList", params), handlerLabel, YouxiBiaoqian.class, 5, 1);
    }

    protected void initData() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        // Brand, user id, device id and the current label go with every list request, refreshes
        // included.
        params.put("brand", PhoneUtil.getBrand());
        params.put("userId", SafePreference.getStr(context, "UID"));
        params.put("idfa", MobileInfoUtil.getIMEI(context));
        params.put("label", label);
        new HttpUtil<HomeListData>().postAccessServer(context, WebUrlUtil.urlString5("", "app/cottle/getCottleList", params), handlerData, HomeListData.class, 5, 1);
    }

    Handler handlerLabel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    YouxiBiaoqian entity = gson.fromJson(msg.getData().getString("data"), YouxiBiaoqian.class);
                    // Cleared before filling, so a reload replaces the labels. A failed reply
                    // skips this case, keeps the old labels and toasts the message.
                    labels.clear();
                    if (entity != null && entity.getData() != null) {
                        for (YouxiBiaoqian.DataBean item : entity.getData()) {
                            labels.add(item.getLabel());
                        }
                    }
                    labelAdapter.notifyDataSetChanged();
                    break;
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

    Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    YouxiListBean entity = gson.fromJson(msg.getData().getString("data"), YouxiListBean.class);
                    // Cleared even when the reply has no data, so such a reply leaves the list
                    // empty rather than showing stale games.
                    ldatas.clear();
                    if (entity != null && entity.getData() != null) {
                        ldatas.addAll(entity.getData());
                    }
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };
}
