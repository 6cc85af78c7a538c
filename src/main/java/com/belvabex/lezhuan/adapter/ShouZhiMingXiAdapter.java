/*
 * Shows income records in a ListView, one ShouRuBean per row: getView inflates or reuses a row
 * through its ViewHolder tag and fills in the creation time, the amount as "+X元", a line naming
 * the completed trial-play app, and the app icon through Glide. resetData swaps the backing list
 * without notifying the adapter, so the caller triggers the redraw.
 */
package com.belvabex.lezhuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.bean.ShouRuBean;

import java.util.List;

public class ShouZhiMingXiAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShouRuBean> listdata;


    public ShouZhiMingXiAdapter(List<ShouRuBean> list, Context context) {
        mContext = context;
        listdata = list;

    }

    public void resetData(List<ShouRuBean> list) {
        listdata = list;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only when a row is first inflated; reused rows take the holder from
        // their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_for_shouzhimingxi, parent, false);
            holder = new ViewHolder();
            findViewById(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShouRuBean bean = listdata.get(position);
        holder.tv_time.setText(bean.getCreatTime());
        // Example: a money value of 5 reads "+5元"; the value is appended as it is, so its
        // formatting comes from getMoney.
        holder.tv_money.setText("+"+bean.getMoney()+"元");
        holder.opeDesc.setText("完成试玩任务《"+bean.getAppName()+"》");
        Glide.with(mContext)
                .load(bean.getIcon())
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.ivAppIcon);
        return convertView;
    }

    /**
     * Starts the given activity class using the adapter's context.
     */
    private void redirectTo(Class toclass) {
        Intent intent = new Intent(mContext, toclass);
        mContext.startActivity(intent);
    }
    /**
     * Fills the holder's four views from the inflated item_for_shouzhimingxi layout.
     */
    private void findViewById(ViewHolder holder, View convertView) {
        holder.ivAppIcon = (ImageView) convertView.findViewById(R.id.iv_app_icon);
        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        holder.opeDesc = (TextView) convertView.findViewById(R.id.ope_desc);
        holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
    }


    class ViewHolder {
        private ImageView ivAppIcon;
        private TextView opeDesc;
        private TextView tv_time;
        private TextView tv_money;


    }

}
