/*
 * Shows a list of quick tasks, one row per Data1Bean, each with the app name, the remaining count,
 * remarks, the price with a plus sign, the app icon and a channel marker. getView reuses row views
 * through a ViewHolder kept in each row's tag, so view lookups run only when a row is first
 * inflated. resetData swaps in a new list without notifying the list view.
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
import com.belvabex.lezhuan.bean.QuickTaskBean;
import com.belvabex.lezhuan.view.RoundImageView;

import java.util.List;

public class RenWuAdapter extends BaseAdapter {
    private List<QuickTaskBean.DataBean.Data1Bean> listdata;
    private Context mContext;

    public RenWuAdapter(List<QuickTaskBean.DataBean.Data1Bean> listdata, Context mContext) {
        this.mContext = mContext;
        this.listdata = listdata;
    }

    /**
     * Only the reference changes; the caller has to notify the list view for rows to redraw.
     */
    public void resetData(List<QuickTaskBean.DataBean.Data1Bean> listdatatwo) {
        this.listdata = listdatatwo;
    }

    @Override
    public int getCount() {
        // listdata must not be null, since its size is read directly.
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;
        // A null convertView means there is no row to reuse: inflate one, look up its views once
        // and keep them in the tag. Otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_for_renwu, parent, false);
            mViewHolder = new ViewHolder();
            findViewById(mViewHolder, convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        QuickTaskBean.DataBean.Data1Bean bean = listdata.get(position);

        //数据绑定
        mViewHolder.tv_name.setText(bean.getAppName());//应用名
        // E.g. a surWork of 3 reads 剩余3份.
        mViewHolder.tv_fenshu.setText("剩余" + bean.getSurWork()+"份");//分数
        mViewHolder.tv_paiming.setText(bean.getRemarks());//说明
        mViewHolder.tv_people.setText("+"+bean.getExpendPice());

        Glide.with(mContext)
                .load(bean.getIcon())
                .placeholder(R.mipmap.logo_foround)
                .into(mViewHolder.iv_app_icon);//头像URL
        // A non-empty title URL loads that image and shows channel_str. Otherwise only channel is
        // shown and shichang_icon is hidden.
        if (bean.getTitleUrl() != null && !bean.getTitleUrl().equals("")) {
            mViewHolder.shichang_icon.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(bean.getTitleUrl())
                    .placeholder(R.mipmap.logo_foround)
                    .into(mViewHolder.shichang_icon);
            mViewHolder.shichang_name.setText(bean.getChannel_str());
        }else {
            // Both branches set visibility because a reused row may still show the icon from an
            // earlier bean.
            mViewHolder.shichang_icon.setVisibility(View.GONE);
            mViewHolder.shichang_name.setText(bean.getChannel());
        }

        return convertView;

    }

    /**
     * Holds one row's looked-up views so that reuse skips findViewById.
     */
    class ViewHolder {
        TextView tv_name, tv_people, tv_fenshu, tv_paiming,shichang_name;
        RoundImageView iv_app_icon;
        ImageView shichang_icon;
    }

    /**
     * 跳转到指定的界面
     *
     * @param toclass -要跳转的界面
     */
    private void redirectTo(Class toclass) {
        Intent mIntent = new Intent(mContext, toclass);
        mContext.startActivity(mIntent);
    }


    /**
     * Fills every holder field from the row view; any id missing from item_for_renwu leaves that
     * field null.
     */
    private void findViewById(ViewHolder mViewHolder, View convertView) {
        mViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        mViewHolder.tv_people = (TextView) convertView.findViewById(R.id.tv_people);
        mViewHolder.tv_fenshu = (TextView) convertView.findViewById(R.id.tv_fenshu);
        mViewHolder.tv_paiming = (TextView) convertView.findViewById(R.id.tv_paiming);
        mViewHolder.shichang_name = (TextView) convertView.findViewById(R.id.shichang_name);
        mViewHolder.iv_app_icon = (RoundImageView) convertView.findViewById(R.id.iv_app_icon);
        mViewHolder.shichang_icon = (ImageView) convertView.findViewById(R.id.shichang_icon);
    }
}
