/*
 * Renders a list of maps as text rows, reading each row's label from its "tvAreaItem" value, and
 * marks one selected row. The selected text and background colors and the default text selector
 * are resolved once in the constructor. setSelectPosition stores the index and redraws, and
 * getView then gives that row fixed colors and every other row the selector-based ones.
 */
package com.belvabex.lezhuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvabex.lezhuan.R;

import java.util.List;
import java.util.Map;

public class ListRiskAreaListsDemoAdapter extends BaseAdapter {

    private Context mContext;
    private List<Map<String, Object>> listdata;

    /**
     * -1 matches no position, so no row is marked until setSelectPosition is called.
     */
    private int defaultSelection = -1;
    private ColorStateList colors;
    private int text_selected_color, bg_selected_color;

    public ListRiskAreaListsDemoAdapter(List<Map<String, Object>> list,
                                        Context context) {
        this.mContext = context;
        this.listdata = list;

        // Resolved once here so getView does no resource lookups per row.
        Resources resource = mContext.getResources();
        this.text_selected_color = resource.getColor(R.color.text_pressed);
        this.bg_selected_color = resource.getColor(R.color.bg_selected);
        // A state list, so unselected text follows the row's pressed state.
        colors = mContext.getResources().getColorStateList(R.color.listview_text_color_selector);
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
    public View getView(int position, View convertview, ViewGroup arg2) {
        ViewHolder holder = null;
        if (convertview == null) {
            convertview = LayoutInflater.from(mContext).inflate(
                    R.layout.item_for_new_task, arg2, false);
            holder = new ViewHolder();
            findViewById(holder, convertview);
            convertview.setTag(holder);
        } else {
            holder = (ViewHolder) convertview.getTag();
        }

        Map<String, Object> bean = listdata.get(position);
        // Each map must hold a non-null "tvAreaItem" value; a missing key yields null and toString
        // throws.
        holder.leabl_tv.setText(bean.get("tvAreaItem").toString());

        if (position == defaultSelection) {
            holder.leabl_tv.setTextColor(text_selected_color);
            // A solid color replaces the selector drawable on the selected row; the else branch
            // puts the drawable back on recycled rows.
            convertview.setBackgroundColor(bg_selected_color);
        } else {
            holder.leabl_tv.setTextColor(colors);
            convertview.setBackgroundResource(R.drawable.listview_color_selector);
        }

        return convertview;
    }

    private void redirectTo(Class<?> toclass) {
        Intent intent = new Intent();
        intent.setClass(mContext, toclass);
        mContext.startActivity(intent);
    }

    private void findViewById(ViewHolder holder, View convertview) {
        holder.leabl_tv = (TextView) convertview.findViewById(R.id.leabl_tv);
        holder.sel_rl = (RelativeLayout) convertview.findViewById(R.id.sel_rl);
    }

    class ViewHolder {
        TextView leabl_tv;
        RelativeLayout sel_rl;
    }

    public void setSelectPosition(int position) {
        // Negative values are ignored and nothing redraws. The upper bound accepts
        // listdata.size(); with 5 rows, position 5 is stored and matches no row, so nothing is
        // marked.
        if (position >= 0 && position <= listdata.size()) {
            defaultSelection = position;
            notifyDataSetChanged();
        }
    }

}
