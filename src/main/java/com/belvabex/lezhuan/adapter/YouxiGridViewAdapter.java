/*
 * Backs a grid of name tabs that highlights the tab at pos and can collapse to its first four
 * entries. When there are more than four names, the fourth cell carries a down or up arrow.
 * Clicking that arrow flips the collapsed flag and refreshes the grid, which changes what getCount
 * returns.
 */
package com.belvabex.lezhuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvabex.lezhuan.R;

import java.util.List;

public class YouxiGridViewAdapter extends BaseAdapter {
    Context mContext;
    List<String> mList;
    private int pos = 0;
    /**
     * True while collapsed, and the grid starts collapsed.
     */
    private Boolean isSelect = true;

    public YouxiGridViewAdapter(List<String> list, Context mContext, int pos) {
        mList = list;
        this.mContext = mContext;
        this.pos = pos;
    }

    /**
     * Only moves the highlight, so the caller must refresh the grid for the change to show.
     */
    public void resetData(int pos) {
        this.pos = pos;
    }

    @Override
    public int getCount() {
        if (isSelect) {
            // With 7 names this gives 4 while collapsed and 7 once expanded. With 3 names it gives
            // 3 either way.
            return Math.min(mList.size(), 4);
        } else {
            return mList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, and convertView is never reused.
        final View myview = LayoutInflater.from(mContext)
                .inflate(R.layout.item_gridviewyouxi, null);
        TextView textView = (TextView) myview.findViewById(R.id.tv_name);
        final ImageView im_jiantou = (ImageView) myview.findViewById(R.id.im_jiantou);
        final ImageView im_jiantoushang = (ImageView) myview.findViewById(R.id.im_jiantoushang);

        im_jiantou.setVisibility(View.GONE);
        if (pos == position) {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.share_selecrred));
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            textView.setBackground(mContext.getResources().getDrawable(R.color.transparent));
            textView.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }

        if (mList.get(position) != null) {
            // Names shorter than three characters are padded with three spaces on each side, so
            // "AB" becomes "   AB   ".
            if (mList.get(position).length() < 3) {
                textView.setText("   " + mList.get(position) + "   ");
            } else {
                textView.setText(mList.get(position));
            }
        }

        //切换下
        if (mList.size() > 4) {
            // The arrow appears only in the fourth cell: the down arrow while collapsed and the up
            // arrow while expanded.
            if (position == 3) {
                if (isSelect) {
                    im_jiantou.setVisibility(View.VISIBLE);
                    im_jiantoushang.setVisibility(View.GONE);
                } else {
                    im_jiantoushang.setVisibility(View.VISIBLE);
                    im_jiantou.setVisibility(View.GONE);
                }
            }
        }

        // Both arrows toggle the same flag. notifyDataSetChanged then makes the grid call getCount
        // again.
        im_jiantou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect = !isSelect;
                notifyDataSetChanged();

            }
        });

        im_jiantoushang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect = !isSelect;
                notifyDataSetChanged();
            }
        });


        return myview;
    }
}
