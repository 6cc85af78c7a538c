/*
 * Shows a task record list in a pull-to-refresh ListView, with three tab rows that select query
 * type 0, 1 or 2. Each tab click restyles the three tabs and calls initData, which posts the type
 * and the stored user id and routes the reply to handler. A 1008 reply replaces the list when
 * page_num is 1 and otherwise appends; it then notifies the adapter and ends the pull indicator.
 * Codes 1001, 1005 and 1009 show a toast.
 */
package com.belvabex.lezhuan.ui.my;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.ShouZhiMingXiAdapter;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.ShouRuBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ShouZhiMingXiActivity2 extends BaseActivity {

    private Context context;

    private ArrayList<ShouRuBean> list;
    private ShouZhiMingXiAdapter adapter;
    private PullToRefreshListView listview;

    private LinearLayout llTab1;
    private LinearLayout llTab2;
    private LinearLayout llTab3;
    private TextView tv1;
    private TextView tv11;
    private TextView tv2;
    private TextView tv21;
    private TextView tv3;
    private TextView tv31;
    private int page_num = 1;
    private int type = 1;               //tab1	查询条件(0全部1审核时间2结算时间)
    private int tab1Choose = 1;
    private int tab2Choose = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouzhi_mingxi);
        initView();
        setListener();
    }

    @Override
    protected void initView() {
        context = this;
        defaultInit(this, "任务记录");
        // The adapter wraps list, which the handler clears and fills on each reply.
        listview = (PullToRefreshListView) findViewById(R.id.listview);
        list = new ArrayList<>();
        adapter = new ShouZhiMingXiAdapter(list, context);
        listview.setAdapter(adapter);
        llTab1 = (LinearLayout) findViewById(R.id.ll_tab1);
        llTab2 = (LinearLayout) findViewById(R.id.ll_tab2);
        llTab3 = (LinearLayout) findViewById(R.id.ll_tab3);
        tv1 = (TextView) findViewById(R.id.tv_1);
        tv11 = (TextView) findViewById(R.id.tv_1_1);
        tv2 = (TextView) findViewById(R.id.tv_2);
        tv21 = (TextView) findViewById(R.id.tv_2_1);
        tv3 = (TextView) findViewById(R.id.tv_3);
        tv31 = (TextView) findViewById(R.id.tv_3_1);
        initDefault();
    }

    private void initDefault() {
    }


    @Override
    protected void initData() {

        // Values are stored as Object, so the int type is passed as is rather than converted to a
        // string as in the other activity's map.
        LinkedHashMap<String, Object> params = new LinkedHashMap();
        params.put("type", type);
        params.put("userId", SafePreference.getUID(context));
        // page_num is passed to HttpUtil as its final argument rather than as a request parameter.
        new HttpUtil<ShouRuBean>().postAccessServer(context, WebUrlUtil.urlString2("", "quitbalanceloglist.do", params), handler, ShouRuBean.class, 3, page_num);


    }

    @Override
    protected void setListener() {
        llTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab handler sets one title red with its marker VISIBLE and the other two
                // gray with markers INVISIBLE, which keeps their space so the row does not shift.
                tv1.setTextColor(getResources().getColor(R.color.app_red));
                tv11.setVisibility(View.VISIBLE);
                tv2.setTextColor(getResources().getColor(R.color.gray_text));
                tv21.setVisibility(View.INVISIBLE);
                tv3.setTextColor(getResources().getColor(R.color.gray_text));
                tv31.setVisibility(View.INVISIBLE);
                // The first tab maps to type 0, the second to 1 and the third to 2.
                type = 0;
                initData();
            }
        });

        llTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv2.setTextColor(getResources().getColor(R.color.app_red));
                tv21.setVisibility(View.VISIBLE);
                tv1.setTextColor(getResources().getColor(R.color.gray_text));
                tv11.setVisibility(View.INVISIBLE);
                tv3.setTextColor(getResources().getColor(R.color.gray_text));
                tv31.setVisibility(View.INVISIBLE);
                type = 1;
                initData();
            }
        });
        llTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv2.setTextColor(getResources().getColor(R.color.gray_text));
                tv21.setVisibility(View.INVISIBLE);
                tv1.setTextColor(getResources().getColor(R.color.gray_text));
                tv11.setVisibility(View.INVISIBLE);
                tv3.setTextColor(getResources().getColor(R.color.app_red));
                tv31.setVisibility(View.VISIBLE);
                type = 2;
                initData();
            }
        });


    }

    /**
     * The handler is created with the activity on the main thread, so replies are applied there.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                //任务记录
                case 1008:
                    ArrayList<ShouRuBean> temp_data = (ArrayList<ShouRuBean>) msg.getData().getSerializable("entity");
                    // With page_num at 1 the list is replaced, so switching from type 0 to type 2
                    // shows only the type 2 rows.
                    if (page_num == 1) {
                        list.clear();
                    }
                    list.addAll(temp_data);
                    adapter.notifyDataSetChanged();
                    // Ends the pull-to-refresh animation once the rows are in.
                    listview.onRefreshComplete();
                    break;

                // These three codes share one path that shows the msg string; other codes are
                // ignored.
                case 1001:
                case 1005:
                case 1009:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };
}
