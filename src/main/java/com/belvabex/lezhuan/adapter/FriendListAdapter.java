/*
 * Feeds friend rows to a list widget from a list of FriendBean.DataBean. getView reuses convert
 * views, keeping their child views in a ViewHolder stored as the view's tag, then fills in name,
 * money and avatar. The audit flag fixed at construction picks one layout for every row: 1 shows
 * ll_daijihuo with the activation time, and any other value shows ll_jihuo with the creation time
 * and remarks.
 */
package com.belvabex.lezhuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.bean.FriendBean;
import com.belvabex.lezhuan.view.RoundImageView;

import java.util.List;

public class FriendListAdapter extends BaseAdapter {
    private Context mContext;
    private List<FriendBean.DataBean> listdata;
    /**
     * Always overwritten by the constructor, so the layout mode cannot change afterwards.
     */
    private int aud=1;
    public FriendListAdapter(List<FriendBean.DataBean> list, Context mcontex, int audit) {
        this.mContext=mcontex;
        listdata=list;
        aud=audit;
    }

    /**
     * Only swaps the reference and sends no notification, so visible rows change after
     * notifyDataSetChanged. The list must be non-null because getCount reads its size.
     */
    public void resetData(List<FriendBean.DataBean> list) {
        listdata=list;
    }

    @Override
    public int getCount() {
        return listdata.size();
    }

    @Override
    public Object getItem(int position) {
        return listdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when the data is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convert, ViewGroup parent) {
        ViewHolder holder;
        // With no recyclable view, the row is inflated, its children are looked up once and the
        // holder is stored as the tag. Otherwise the tagged holder is reused.
        if (convert == null) {
            convert = LayoutInflater.from(mContext).inflate(R.layout.item_for_friendlist, parent, false);
            holder = new ViewHolder();
            findViewById(holder, convert);
            convert.setTag(holder);

        } else {
            holder = (ViewHolder) convert.getTag();
        }

        FriendBean.DataBean item = listdata.get(position);
        holder.tv_name.setText(item.getNikename());
        // Prefixing an empty string turns getMoney's value into text before setText.
        holder.tv_price.setText(""+ item.getMoney());
        // Glide shows bg_friend until the head picture has loaded.
        Glide.with(mContext).load(item.getHeadPic()).placeholder(R.drawable.bg_friend).into(holder.iv_app_icon);
        if(aud==1) {
            holder.ll_daijihuo.setVisibility(View.VISIBLE);
            holder.ll_jihuo.setVisibility(View.GONE);
            holder.tv_time.setText("激活时间:"+item.getActTime());
        }else {
            holder.ll_daijihuo.setVisibility(View.GONE);
            holder.ll_jihuo.setVisibility(View.VISIBLE);
            holder.tv_time.setText("关联时间:"+item.getCreatetime());
            holder.tv_state.setText(item.getRemarks());
        }
        return convert;
    }

    private void redirectTo(Class toclass) {
        Intent intent = new Intent(mContext, toclass);
        mContext.startActivity(intent);
    }

    private void findViewById(ViewHolder holder, View convert) {
        holder.iv_app_icon = (RoundImageView) convert.findViewById(R.id.iv_app_icon);
        holder.tv_name = (TextView) convert.findViewById(R.id.tv_name);
        holder.tv_price = (TextView) convert.findViewById(R.id.tv_price);
        holder.ll_jihuo = (LinearLayout) convert.findViewById(R.id.ll_jihuo);
        holder.ll_daijihuo = (LinearLayout) convert.findViewById(R.id.ll_daijihuo);
        holder.tv_time = (TextView) convert.findViewById(R.id.tv_time);
        holder.tv_state = (TextView) convert.findViewById(R.id.tv_state);

    }

    private class ViewHolder {
        RoundImageView iv_app_icon;
        TextView tv_name, tv_price,tv_time,tv_state;
        LinearLayout ll_jihuo,ll_daijihuo;
    }
}
