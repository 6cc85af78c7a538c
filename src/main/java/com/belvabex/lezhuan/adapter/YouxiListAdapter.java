/*
 * Fills a list with one row per game entry. Each row shows the entry's name, its total reward with
 * a leading plus and a yuan sign, an optional introduction, a hot marker, a strip of tag labels
 * built in code, and an icon loaded with Glide. Row views are recycled through a ViewHolder kept
 * as the view's tag and filled once by findViewById.
 */
package com.belvabex.lezhuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.bean.YouxiListBean;

import java.util.List;

public class YouxiListAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * The entries shown, one row each. It must be non-null, since getCount reads its size.
     */
    private List<YouxiListBean.DataBean> listdata;

    public YouxiListAdapter(List<YouxiListBean.DataBean> listdata, Context mContext) {
        this.mContext = mContext;
        this.listdata = listdata;
    }

    /**
     * Swaps in a new list without notifying the view, so the caller must call
     * notifyDataSetChanged.
     */
    public void resetData(List<YouxiListBean.DataBean> listdata) {
        this.listdata = listdata;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows inflate the layout and cache their child views, while recycled rows reuse the
        // cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_for_shouzhimingxi, parent, false);
            holder = new ViewHolder();
            findViewById(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        YouxiListBean.DataBean bean = listdata.get(position);
        holder.tv_time.setText(bean.getName());
        // A total reward of 12.5 is shown as "+12.5元".
        holder.tv_money.setText("+" + bean.getTotalReward() + "元");
        holder.opeDesc.setText(bean.getIntroduce() + "");
        // The introduction shows only when it is non-null, not the text "null" and not empty.
        // Otherwise it becomes INVISIBLE and keeps its space in the row.
        if (bean.getIntroduce() != null && !"null".equals(bean.getIntroduce()) && !"".equals(bean.getIntroduce())) {
            holder.opeDesc.setVisibility(View.VISIBLE);
        } else {
            holder.opeDesc.setVisibility(View.INVISIBLE);
        }

        // isTop decides whether the hot marker is shown or removed from the layout.
        if (bean.isTop()) {
            holder.hot_rl.setVisibility(View.VISIBLE);
        } else {
            holder.hot_rl.setVisibility(View.GONE);
        }
        // One label is built per tag string: a TextView with white 10sp text inside a
        // RelativeLayout with the title colour background. Margins are given in raw pixels. With a
        // null or empty tag list the strip is hidden.
        if (bean != null && bean.getTag() != null && bean.getTag().size() > 0) {
            holder.tags_ll.setVisibility(View.VISIBLE);
            //添加前，先移除所有子view
            holder.tags_ll.removeAllViews();
            for (int i = 0; i < bean.getTag().size(); i++) {
                //tag
                RelativeLayout rl = new RelativeLayout(mContext);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                        .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.setMargins(2, 0, 2, 0);
                rl.setBackgroundColor(mContext.getResources().getColor(R.color.title_text_color));
                rl.setLayoutParams(layoutParams);

                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                        .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.setMargins(5, 1, 5, 1);
                textView.setGravity(Gravity.LEFT);
                textView.setBackgroundResource(R.color.title_text_color);
                textView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                textView.setLayoutParams(layoutParams2);

                textView.setText(bean.getTag().get(i));
                textView.setTextSize(10);
                rl.addView(textView);
                holder.tags_ll.addView(rl);

            }

        } else {
            holder.tags_ll.setVisibility(View.GONE);
        }

        // Glide loads the entry's icon into the row and shows the launcher icon until the load
        // completes.
        Glide.with(mContext).load(bean.getIcon()).placeholder(R.mipmap.ic_launcher)
                .into(holder.ivAppIcon);
        return convertView;
    }

    //通过class跳转界面
    private void redirectTo(Class toclass) {
        Intent intent = new Intent(mContext, toclass);
        mContext.startActivity(intent);
    }

    /**
     * Caches the row's child views so recycled rows skip the lookups.
     */
    class ViewHolder {
        private ImageView ivAppIcon;
        private TextView tv_time;
        private TextView opeDesc;
        private TextView tv_money;
        private RelativeLayout hot_rl;
        private LinearLayout tags_ll;
    }

    /**
     * Looks up each cached view by id in the row layout. An id missing from item_for_shouzhimingxi
     * leaves its field null, and getView then fails when it uses that field.
     */
    private void findViewById(ViewHolder holder, View convertView) {

        holder.ivAppIcon = (ImageView) convertView.findViewById(R.id.iv_app_icon);
        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        holder.opeDesc = (TextView) convertView.findViewById(R.id.ope_desc);
        holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
        holder.hot_rl = (RelativeLayout) convertView.findViewById(R.id.hot_rl);
        holder.tags_ll = (LinearLayout) convertView.findViewById(R.id.tags_ll);
    }
}
