/*
 * Shows MyTask entries as rows in a list widget, each with an icon, a name, a price followed by 元,
 * and a hidden state label. getView inflates a row only when no recycled view is offered and keeps
 * a ViewHolder in the view's tag so later binds skip the lookups. resetData only swaps the list
 * reference and does not call notifyDataSetChanged.
 */
package com.belvabex.lezhuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.bean.MyTask;
import com.belvabex.lezhuan.view.RoundImageView;

import java.util.List;

public class NewPopAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * The list must be non-null, since getCount and getView read it directly.
     */
    private List<MyTask> listdata;

    public NewPopAdapter(List<MyTask> list, Context context) {
        mContext = context;
        this.listdata = list;
    }

    public void resetData(List<MyTask> list) {
        this.listdata = list;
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
        // The row position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view brings its holder through the tag, so findViewById runs only once per
        // inflated row.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_for_renwujilu, parent, false);
            holder = new ViewHolder();
            findViewById(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyTask bean = listdata.get(position);
        holder.tvName.setText(bean.getName());
        // The price is shown with 元 appended, so "2.5" becomes "2.5元".
        holder.opeDesc.setText(bean.getExpendPice() + "元");
        // The state text is still set, but the label stays hidden.
        holder.tvState.setVisibility(View.GONE);
        holder.tvState.setText(bean.getState());
        Glide.with(mContext).load(bean.getIcon()).placeholder(R.mipmap.ic_launcher).into(holder.ivAppIcon);
        return convertView;
    }

    private void redirectTo(Class toclass) {
        Intent intent = new Intent(mContext, toclass);
        mContext.startActivity(intent);
    }

    /**
     * Caches the four row views that getView fills on each bind.
     */
    class ViewHolder {
        RoundImageView ivAppIcon;
        TextView tvName, opeDesc, tvState;
    }

    private void findViewById(ViewHolder holder, View convertView) {
        holder.ivAppIcon = (RoundImageView) convertView.findViewById(R.id.iv_app_icon);
        holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
        holder.opeDesc = (TextView) convertView.findViewById(R.id.ope_desc);
        holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
    }
}
