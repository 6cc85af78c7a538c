/*
 * Builds the rows of a day-by-day task schedule from the first KeepInfosBean held. replace loads
 * the entries with the first-day price and keepnum, setNumber picks how getCount sizes the list,
 * and getView writes each row's label and price and grays finished rows. ViewHolder keeps the
 * layout's own text colors so a recycled row can be reset before any graying.
 */
package com.belvabex.lezhuan.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.bean.TaskDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 头部adapter
 *
 */

public class GroupManageAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty rather than null, so clear and isEmpty work before the first replace.
     */
    private List<TaskDetailBean.DataBean.KeepInfosBean> mList = new ArrayList<>();
    /**
     * True sizes the list from the first entry's day count, false fixes it at 3 rows.
     */
    private boolean mListType = true;
    private String exprice;
    /**
     * How many rows, counted from the top, may be grayed.
     */
    private int keepnum;

    public GroupManageAdapter(Context context) {
        this.mContext = context;
    }

    public void setNumber(boolean isTrue) {
        this.mListType = isTrue;
    }

    /**
     * The old items are cleared first, and exprice and keepnum are stored either way. A redraw is
     * always requested.
     */
    public void replace(List<TaskDetailBean.DataBean.KeepInfosBean> itemDataTypes, String exprice, int keepnum) {
        mList.clear();
        this.exprice = exprice;
        this.keepnum = keepnum;
        // itemDataTypes must be non-null.
        if (itemDataTypes.size() > 0) {
            mList.addAll(itemDataTypes);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Only the first entry is read. For example, getDayNum 4 gives 5 rows. An empty mList gives
        // no rows.
        if (mList.isEmpty()) {
            return 0;
        }
        return mListType ? mList.get(0).getDayNum() + 1 : 3;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the layout's root params are not applied.
            convertView = View.inflate(mContext, R.layout.item_group_manage_head, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (position == 0) {
            viewHolder.mTvName.setText("1.第一天下载试玩 ");
            viewHolder.tv_price.setText(exprice + "元");
        } else {
            // Position 2 gives "3.第3天试玩 " with the first entry's expendpice.
            viewHolder.mTvName.setText((position + 1) + ".第" + (position + 1) + "天试玩 ");
            viewHolder.tv_price.setText(mList.get(0).getExpendpice() + "元");
        }
        // Reset to the saved colors first, because a recycled row may still be gray from its last
        // position.
        viewHolder.mTvName.setTextColor(viewHolder.mNameColors);
        viewHolder.tv_price.setTextColor(viewHolder.mPriceColors);
        // keepnum 0 grays nothing. With a day count below 3, rows below keepnum turn gray in
        // either mode, so keepnum 2 and dayNum 2 gray rows 0 and 1. With 3 or more days, graying
        // only happens when mListType is false.
        if(keepnum != 0){
            if (mList.get(0).getDayNum() < 3) {
                if (position < keepnum){
                    viewHolder.mTvName.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                    viewHolder.tv_price.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                }
            } else {
                if (!mListType) {
                    if (position < keepnum){
                        viewHolder.mTvName.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                        viewHolder.tv_price.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * 头部viewholder
     * 分别绑定控件
     */
    static class ViewHolder { // 头部viewholder

        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_price)
        TextView tv_price;
        ColorStateList mNameColors;
        ColorStateList mPriceColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Read right after binding, before getView changes any color, so these are the
            // layout's defaults.
            mNameColors = mTvName.getTextColors();
            mPriceColors = tv_price.getTextColors();
        }
    }

}
