/*
 * Shows a list of trial-play tasks. onCreate builds the views, attaches the row-click listener,
 * then posts a request carrying type 3, operating 1 and the stored user id. HttpUtil answers
 * through handler, and each message's what code decides whether to toast the server text or refill
 * the list. That list is the same object the adapter was built on, so clearing it, refilling it in
 * place and calling notifyDataSetChanged redraws the ListView. Tapping a row sends that row's bean
 * to QuickTaskDetailActivity.
 */
package com.belvabex.lezhuan.ui.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.RenWuAdapter;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.QuickTaskBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * z试玩页面
 */
public class QuickTasksActivity2 extends BaseActivity {

    private Context context;

    private TextView common_title;

    private ListView listview;

    private RenWuAdapter adapter;

    /**
     * Sent with the request and read again in the 1008 branch; while it is 1, a 1008 reply
     * replaces the list, and any other value would append to it.
     */
    private int page_num = 1;

    /**
     * The adapter holds this exact list, so it must be changed in place, never reassigned, or the
     * ListView would keep showing the old object.
     */
    private ArrayList<QuickTaskBean.DataBean.Data1Bean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_tasks);

        // Order matters: setListener needs listview from initView, and initData's replies write
        // into the list and adapter that initView creates.
        initView();
        setListener();
        initData();
    }

    @Override
    protected void initView() {
        // initData and the handler both use context, so initView has to run before either of them.
        context = this;
        defaultInit(this, "试玩任务");
        listview = (ListView) findViewById(R.id.listview);
        list = new ArrayList<QuickTaskBean.DataBean.Data1Bean>();
        adapter = new RenWuAdapter(list, context);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("type", 3);
        params.put("operating", 1); // 操作
        params.put("userId", SafePreference.getUID(context));

        HttpUtil mHttpUtil = new HttpUtil();
        String url = WebUrlUtil.urlString2("", "quittaskforAnd.do", params);
        // The handler goes along with the request, so the result comes back as a Message handled
        // below instead of as a return value.
        mHttpUtil.postAccessServer(context, url, handler, QuickTaskBean.class, 4, page_num);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so UI
     * updates in handleMessage run there; msgstr is read before the switch and is null when a
     * message carries no "msg" text.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                // Codes 1001, 1005 and 1009 all just show the server text through the one shared
                // toast.
                case 1001: // 错误消息处理
                    MyToastUtil.toastMsg(context, msgstr);
                    break;

                case 1006:
                    // 解析数据
                    QuickTaskBean entity = (QuickTaskBean) msg.getData().getSerializable("entity");

                    // 显示数据
                    list.clear();
                    // A 1006 reply carries a whole QuickTaskBean under "entity", and its
                    // getData().getData1() replaces the list contents.
                    list.addAll(entity.getData().getData1());
                    adapter.notifyDataSetChanged();

                    break;

                case 1005:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;

                // A 1008 reply carries the task list itself under "entity", cast unchecked to the
                // element type.
                case 1008: // 获取任务
                    // 解析数据
                    ArrayList<QuickTaskBean.DataBean.Data1Bean> temp_data = (ArrayList<QuickTaskBean.DataBean.Data1Bean>) msg.getData().getSerializable("entity");

                    // 显示数据
                    if (page_num == 1) {
                        list.clear();
                    }
                    list.addAll(temp_data);
                    // Without this notify the adapter would not redraw, even though it shares the
                    // list.
                    adapter.notifyDataSetChanged();
                    break;

                case 1009: // 返回信息
                    MyToastUtil.toastMsg(context, msgstr);
                    break;

            }
        }
    };

    @Override
    protected void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent  = new Intent(context,QuickTaskDetailActivity.class);
                // position indexes list directly, which matches because the adapter shows that
                // same list; the element is cast to Serializable so it can go in the "bean" extra.
                intent.putExtra("bean", (Serializable) list.get(position));
                startActivity(intent);
            }
        });
    }
}
