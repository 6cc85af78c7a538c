/*
 * Shows a list of text labels with a single highlighted row. The highlight colors and the default
 * text color list are read from resources once, in the constructor. getView applies the selected
 * styling only to the row at defaultSelection and the normal selector styling to every other row.
 * setSelectPosition moves the highlight and asks the list to redraw, while resetData only replaces
 * the labels.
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

public class TaskAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> listdata;
    /**
     * -1 matches no position, so no row is highlighted until setSelectPosition is called.
     */
    private int defaultSelection = -1;
    private int text_selected_color, bg_selected_color;

    private ColorStateList colors;

    public TaskAdapter(List<String> list, Context context) {
        mContext = context;
        listdata = list;
        Resources resources = mContext.getResources();
        text_selected_color = resources.getColor(R.color.text_pressed);
        bg_selected_color = resources.getColor(R.color.bg_selected);
        colors = mContext.getResources().getColorStateList(R.color.listview_text_color_selector);
    }

    public void resetData(List<String> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_for_new_task, parent, false);
            holder = new ViewHolder();
            findViewById(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String bean = listdata.get(position);

        holder.leabl_tv.setText(bean);
        // Both branches set text color, boldness and background, because a recycled row would
        // otherwise keep the highlight of the row it showed before.
        if (position == defaultSelection) {
            holder.leabl_tv.setTextColor(text_selected_color);
            holder.leabl_tv.getPaint().setFakeBoldText(true);
            convertView.setBackgroundColor(bg_selected_color);
        } else {
            holder.leabl_tv.setTextColor(colors);
            holder.leabl_tv.getPaint().setFakeBoldText(false);
            convertView.setBackgroundResource(R.drawable.listview_color_selector);
        }

        return convertView;
    }

    /**
     * Starts the given activity class using the adapter's context.
     */
    private void redirectTo(Class toclass) {
        Intent intent = new Intent(mContext, toclass);
        mContext.startActivity(intent);
    }

    private void findViewById(ViewHolder holder, View convertView) {
        holder.leabl_tv = (TextView) convertView.findViewById(R.id.leabl_tv);
        holder.sel_rl = (RelativeLayout) convertView.findViewById(R.id.sel_rl);
    }

    class ViewHolder {
        RelativeLayout sel_rl;
        TextView leabl_tv;

    }

    public void setSelectPosition(int position) {
        // Accepts 0 through size inclusive: with three labels, 3 is stored but matches no row, so
        // nothing is highlighted, while 5 or -1 is ignored and the old highlight stays.
        if (position >= 0 && position <= listdata.size()) {
            defaultSelection = position;
            notifyDataSetChanged();
        }
    }


}
