/*
 * Shows one game's reward details in three tabs. The details load on create and again whenever the
 * screen returns. handlerData parses each reply twice: once as YouxiDetailBean for the recharge
 * tab, and once as LevelRank for the level and rank lists, which it refills in place for the two
 * RecyclerView adapters. The recharge fragment is added only when none exists; every reply is then
 * broadcast to it. gameId comes from the launching intent, and onNewIntent may replace it before
 * the reload in onRestart.
 */
package com.belvabex.lezhuan.ui.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.CHongjiAdapter;
import com.belvabex.lezhuan.adapter.PaiHangAdaper;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.YouxiDetailBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.ui.allTaskFragment.YouxiChongzhiFragment;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 游戏详情 of a game without token (extra int "id"): app/cottle/getCottleInfo, shown in three tabs —
 * recharge rewards (YouxiChongzhiFragment), level rewards (CHongjiAdapter), rank rewards
 * (PaiHangAdaper). The first reply creates the fragment with "id"/"data"; every reply then reaches
 * it through the "youxiaction" broadcast ("youxidata").
 */
public class YouxiDetailActivity extends BaseActivity {

    private Context context;
    /**
     * 0 when the "id" extra is missing; it is still sent as gameId.
     */
    private int gameId;
    private TextView tv_tab_chongzhi, tv_tab_chongji, tv_tab_paihang;
    private FrameLayout fl_youxi_chongzhi;
    private RecyclerView rv_youxi_chongji, rv_youxi_paihang;
    private CHongjiAdapter chongjiAdapter;
    private PaiHangAdaper paiHangAdaper;
    /**
     * The two adapters are built over these lists, which the handler clears and refills in place
     * for each reply.
     */
    private List<YouxiDetailBean.DataBean.LevelBean> levels = new ArrayList<>();
    private List<YouxiDetailBean.DataBean.RankBean> ranks = new ArrayList<>();

    // The "level" and "rank" lists of the same reply (YouxiDetailBean itself keeps only "money").
    private static class LevelRank {
        Data data;

        static class Data {
            List<YouxiDetailBean.DataBean.LevelBean> level;
            List<YouxiDetailBean.DataBean.RankBean> rank;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youxi_detail);
        context = this;
        // Read before initView and initData because initData sends it.
        gameId = getIntent().getIntExtra("id", 0);
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // REORDER_TO_FRONT brings this instance back for another game; onRestart reloads it.
        super.onNewIntent(intent);
        setIntent(intent);
        // If the new intent has no "id", the current game stays.
        gameId = intent.getIntExtra("id", gameId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    protected void initView() {
        defaultInit(this, "游戏详情");
        tv_tab_chongzhi = (TextView) findViewById(R.id.tv_tab_chongzhi);
        tv_tab_chongji = (TextView) findViewById(R.id.tv_tab_chongji);
        tv_tab_paihang = (TextView) findViewById(R.id.tv_tab_paihang);
        fl_youxi_chongzhi = (FrameLayout) findViewById(R.id.fl_youxi_chongzhi);
        rv_youxi_chongji = (RecyclerView) findViewById(R.id.rv_youxi_chongji);
        rv_youxi_paihang = (RecyclerView) findViewById(R.id.rv_youxi_paihang);
        chongjiAdapter = new CHongjiAdapter(context, levels);
        rv_youxi_chongji.setLayoutManager(new LinearLayoutManager(context));
        rv_youxi_chongji.setAdapter(chongjiAdapter);
        paiHangAdaper = new PaiHangAdaper(context, ranks);
        rv_youxi_paihang.setLayoutManager(new LinearLayoutManager(context));
        rv_youxi_paihang.setAdapter(paiHangAdaper);
        // The screen always opens on the recharge tab.
        showTab(0);
    }

    @Override
    protected void initData() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("gameId", gameId);
        params.put("idfa", MobileInfoUtil.getIMEI(context));
        new HttpUtil<YouxiDetailBean>().postAccessServer(context, WebUrlUtil.urlString5("", "app/cottle/getCottleInfo", params), handlerData, YouxiDetailBean.class, 5, 1);
    }

    @Override
    protected void setListener() {
        tv_tab_chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(0);
            }
        });
        tv_tab_chongji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(1);
            }
        });
        tv_tab_paihang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(2);
            }
        });
    }

    // 0 recharge, 1 level, 2 rank.
    private void showTab(int tab) {
        // Exactly one pane is visible; the activated state and text colour below follow the same
        // tab index.
        fl_youxi_chongzhi.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        rv_youxi_chongji.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        rv_youxi_paihang.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
        tv_tab_chongzhi.setActivated(tab == 0);
        tv_tab_chongji.setActivated(tab == 1);
        tv_tab_paihang.setActivated(tab == 2);
        tv_tab_chongzhi.setTextColor(getResources().getColor(tab == 0 ? R.color.app_red : R.color.bk_text));
        tv_tab_chongji.setTextColor(getResources().getColor(tab == 1 ? R.color.app_red : R.color.bk_text));
        tv_tab_paihang.setTextColor(getResources().getColor(tab == 2 ? R.color.app_red : R.color.bk_text));
    }

    Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    String json = msg.getData().getString("data");
                    YouxiDetailBean entity = gson.fromJson(json, YouxiDetailBean.class);
                    // The same JSON string is parsed a second time to reach the level and rank
                    // lists.
                    LevelRank levelRank = gson.fromJson(json, LevelRank.class);
                    levels.clear();
                    ranks.clear();
                    // If data, level or rank is missing, that list stays empty after the clear
                    // above.
                    if (levelRank != null && levelRank.data != null) {
                        if (levelRank.data.level != null) {
                            levels.addAll(levelRank.data.level);
                        }
                        if (levelRank.data.rank != null) {
                            ranks.addAll(levelRank.data.rank);
                        }
                    }
                    chongjiAdapter.notifyDataSetChanged();
                    paiHangAdaper.notifyDataSetChanged();
                    // True only on the first reply or when no fragment is attached; a later reply
                    // for another gameId keeps the first fragment, whose "id" and "data" arguments
                    // stay as first set, and only the broadcast carries the new data.
                    if (getSupportFragmentManager().findFragmentById(R.id.fl_youxi_chongzhi) == null) {
                        YouxiChongzhiFragment fragment = new YouxiChongzhiFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", gameId);
                        bundle.putSerializable("data", entity);
                        fragment.setArguments(bundle);
                        // Now, so that its receiver is registered before the broadcast below.
                        getSupportFragmentManager().beginTransaction().add(R.id.fl_youxi_chongzhi, fragment).commitNowAllowingStateLoss();
                    }
                    // The fragment fills its rows only from this broadcast.
                    Intent intent = new Intent("youxiaction");
                    intent.putExtra("youxidata", entity);
                    // Every reply, including the first, is broadcast after the adapters are
                    // refreshed.
                    sendBroadcast(intent);
                    break;
                default:
                    // A failed request shows its message and leaves the current lists as they are.
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };
}
