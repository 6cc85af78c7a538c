/*
 * Shows a game's recharge amounts in a list that is refilled from broadcasts or a server reply.
 * initView reads the game id and detail bean from the arguments, registers DynamicReceiver for the
 * "youxiaction" broadcast and attaches ChongzhiAdapter to souces. A youxidata extra or a
 * successful getCottleInfo reply replaces the list contents and notifies the adapter. The receiver
 * is registered on the activity context and unregistered in onDestroy.
 */
package com.belvabex.lezhuan.ui.allTaskFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.ChongzhiAdapter;
import com.belvabex.lezhuan.bean.HomeListData;
import com.belvabex.lezhuan.bean.YouxiDetailBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class YouxiChongzhiFragment extends Fragment {
    @Bind(R.id.recycler_viewchongzhi)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Context context;
    private ChongzhiAdapter chongzhiAdapter;
    /**
     * Shared with chongzhiAdapter; both fill paths clear it before adding the money list, so it
     * holds only the latest bean's entries.
     */
    private List<YouxiDetailBean.DataBean.MoneyBean> souces =new ArrayList<>();
    private int gameId;
    /**
     * Starts as the bean passed in the arguments and is replaced by each broadcast or reply.
     */
    private YouxiDetailBean entity;
    private DynamicReceiver dynamicReceiver;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View messageLayout = inflater.inflate(R.layout.fragment_youxi_chongzhi, container, false);
        ButterKnife.bind(this, messageLayout);
        return messageLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView();
        setListener();
    }

    /**
     * Unregisters with the same activity context used in initView; the null check covers a
     * fragment destroyed before initView ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dynamicReceiver != null){
            context.unregisterReceiver(dynamicReceiver);
        }
    }

    public void initView(){
        context=getActivity();
        // The arguments must hold an int "id" and a serializable "data"; if no arguments were set,
        // getArguments returns null and the next line throws.
        Bundle bundle=getArguments();
        gameId =bundle.getInt("id");
        entity=(YouxiDetailBean)bundle.getSerializable("data");
        IntentFilter filter  = new IntentFilter();
        filter.addAction("youxiaction");
        // The null check stops a second registration when initView runs again for a recreated view
        // of the same fragment, because only onDestroy undoes it.
        if (dynamicReceiver == null) {
            dynamicReceiver  = new DynamicReceiver();
            context. registerReceiver(dynamicReceiver, filter);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        chongzhiAdapter=new ChongzhiAdapter(context,souces);
        recyclerView.setAdapter(chongzhiAdapter);
    }

    /**
     * Requests the recharge info for gameId, sending the getIMEI value as idfa; the reply goes to
     * handlerData.
     */
    private void initData() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("gameId", gameId);
        params.put("idfa", MobileInfoUtil.getIMEI(context));
        new HttpUtil<HomeListData>().postAccessServer(context, WebUrlUtil.urlString5("", "app/cottle/getCottleInfo", params), handlerData, HomeListData.class, 5, 1);
    }

    private void setListener() {


        }


    Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    // Clearing first means a reply without data leaves the list empty.
                    souces.clear();
                    Gson gson = new Gson();
                    entity = gson.fromJson(msg.getData().getString("data"), YouxiDetailBean.class);
                    if(entity.getData()!=null){
                        souces.addAll(entity.getData().getMoney());
                    }
                   chongzhiAdapter.notifyDataSetChanged();
                    break;
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };
    /**
     * Registered without a handler, so onReceive runs on the main thread and can update the
     * adapter directly.
     */
    class DynamicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a youxidata extra are ignored and leave the list as it is.
            if (intent.getSerializableExtra("youxidata")!=null) {
                entity = (YouxiDetailBean) intent.getSerializableExtra("youxidata");
                souces.clear();
                if(entity.getData()!=null){
                    souces.addAll(entity.getData().getMoney());
                }
                chongzhiAdapter.notifyDataSetChanged();
            }
        }
    }
}
