/*
 * Shows a paged list of balance log entries for the stored user, with two tabs that set audit to 1
 * or 2. onCreate binds views, builds the adapter over the soures list, requests the first page and
 * then wires the listeners. Tab clicks and pull-to-refresh empty soures and reset page_num to 1
 * before requesting, while load-more raises page_num and appends. Every reply goes through a
 * per-request Handler that forwards to the handler field, which turns a 1006 reply into list rows
 * and other known codes into toasts.
 */
package com.belvabex.lezhuan.ui.my;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.PaymentSectionAdapter;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.MyPaymentSection;
import com.belvabex.lezhuan.bean.ShouzhiBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.utils.Md5Util;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ShouZhiMingXiActivity extends BaseActivity {

    @Bind(R.id.reback)
    ImageView reback;
    @Bind(R.id.reback_rl)
    RelativeLayout rebackRl;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TextView tab_allfriend;
    private TextView tab_onfriend;
    private Context context;
    /**
     * Tab selector, 1 or 2; it is sent as the "type" parameter, passed to the adapter, and
     * compared against each request's snapshot to discard pages from the other tab.
     */
    private int audit = 1;
    /**
     * One-based page index, sent as pageIndex with a fixed page size of 10; after two load-more
     * pulls it is 3.
     */
    private int page_num = 1;

    private List<MyPaymentSection> soures;
    private PaymentSectionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouzhi_mingxi);
        context = this;
        // Binding must come before initView, which uses recyclerView, and before setListener,
        // which uses refreshLayout.
        ButterKnife.bind(this);
        initView();
        getData();
        setListener();
    }

    @Override
    protected void initView() {
        context = this;
        defaultInit(this, "收支明细");
        tab_allfriend = (TextView) findViewById(R.id.tab_allfriend);
        tab_onfriend = (TextView) findViewById(R.id.tab_nofriend);
        // The first tab starts highlighted to match the initial audit value of 1.
        tab_allfriend.setActivated(true);

        soures = new ArrayList<>();
        // soures is the list the reply handler appends to before it calls notifyDataSetChanged on
        // this adapter.
        adapter = new PaymentSectionAdapter(R.layout.item_for_paymenttwo, R.layout.head_item, soures, audit);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    public void getData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("userId", SafePreference.getStr(context, "UID"));
        params.put("appid", "YOUR_APP_ID");
        params.put("appkey", "YOUR_APP_KEY");
        // Page index and type are sent as strings; the LinkedHashMap keeps insertion order, which
        // is the order formatQueryParaMap receives the fields in.
        params.put("pageIndex", page_num + "");
        params.put("pageSize", "10");
        params.put("type", audit + "");
        String sign = Md5Util.formatQueryParaMap(params, false);

        // signature: MD5 of the query string with '&' and '=' stripped
        String remove = "&";
        String removeTwo = "=";
        sign = sign.replace(remove, "");
        sign = sign.replace(removeTwo, "");
        sign = sign.trim();
        // For a string such as userId=5&type=1, the digest is taken over userId5type1; the sign
        // entry is added only afterwards, so it is not part of its own input.
        sign = Md5Util.getMD5Str(sign);

        params.put("sign", sign);

        // A page that comes back after the tab has changed is dropped.
        final int requestAudit = audit;
        Handler replyHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1006 && requestAudit != audit) {
                    return;
                }
                // Calls handler.handleMessage directly instead of posting, so the reply is
                // processed within the same dispatch.
                handler.handleMessage(msg);
            }
        };
        new HttpUtil<ShouzhiBean>().postAccessServer(context, WebUrlUtil.urlString6("", "app/earnBalance/quitbalanceloglist", params), replyHandler, ShouzhiBean.class, 4, 1);
    }

    @Override
    protected void setListener() {
        tab_allfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.notifyDataSetChanged();
                tab_allfriend.setActivated(true);
                tab_onfriend.setActivated(false);
                // The order matters here: audit and the adapter's audit change, the list empties
                // and page_num resets before getData, so the new request carries the new type and
                // its page fills an empty list.
                audit = 1;
                adapter.setAudit(audit);
                soures.clear();
                page_num = 1;
                getData();
            }
        });

        tab_onfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.notifyDataSetChanged();
                tab_onfriend.setActivated(true);
                tab_allfriend.setActivated(false);
                audit = 2;
                adapter.setAudit(audit);
                page_num = 1;
                soures.clear();
                getData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh runs one second later whatever the request's outcome, while the
                // list itself is emptied and refetched from page 1 right away.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
                page_num = 1;
                soures.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page_num is incremented before getData so the request asks for the next page,
                // whose rows are appended after the existing ones.
                page_num++;
                getData();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    /**
     * The handler is created along with the activity, so it runs on the main looper; codes other
     * than those listed are ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1006:
                    System.out.println("====" + msg.getData().getSerializable("entity"));
                    ShouzhiBean datas = (ShouzhiBean) msg.getData().getSerializable("entity");
                    System.out.println("==datas==" + datas);
                    List<ShouzhiBean.DataBean> listdata = datas.getData();
                    // An empty page adds nothing and skips the notify, so reaching the end leaves
                    // the current rows in place.
                    if (listdata.size() != 0) {
                        for (int i = 0; i < listdata.size(); i++) {
                            if (i == 0) {
                                soures.add(new MyPaymentSection(listdata.get(i)));
                            } else {
                                soures.add(new MyPaymentSection(listdata.get(i)));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // Codes 1001, 1004, 1005 and 1007 each show the server-supplied msg text as a
                // toast.
                case 1001:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                case 1004:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                case 1005:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                case 1007:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

}
