/*
 * Shows a list of strings as single text cells with at most one drawn as selected. The selected
 * index comes from the constructor or resetData, and getView compares each position to it.
 * resetData does not redraw by itself, so the change appears once notifyDataSetChanged is called.
 */
package com.belvabex.lezhuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvabex.lezhuan.R;

import java.util.List;

public class HorizontalListViewAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> listdata;
	/**
	 * The index of the highlighted item. -1 matches no position, so nothing is highlighted.
	 */
	private int pos = -1;

	public HorizontalListViewAdapter(List<String> list, Context context, int pos) {
		this.mContext = context;
		this.listdata = list;
		this.pos = pos;
	}

	/**
	 * 重置选中位置
	 * 
	 * @param position
	 */
	public void resetData(int position) {
		// Only stores the index.
		pos = position;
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
					R.layout.item_youxihorizortal, arg2, false);
			holder = new ViewHolder();
			findViewById(holder, convertview);
			convertview.setTag(holder);
		} else {
			holder = (ViewHolder) convertview.getTag();
		}
		// Both branches set background and text color, because a recycled cell keeps whatever the
		// last position gave it.
		if (pos == position) {
			holder.tv_money.setBackground(mContext.getResources().getDrawable(
					R.drawable.share_selecrred));
			holder.tv_money.setTextColor(mContext.getResources().getColor(
					R.color.white));
		} else {
			holder.tv_money.setBackground(mContext.getResources().getDrawable(
					R.color.transparent));
			holder.tv_money.setTextColor(mContext.getResources().getColor(
					R.color.text_black));
		}

		// Strings under 3 characters get three spaces on each side, so "10" becomes "   10   " and
		// short labels get a wider cell.
		if (listdata.get(position).length() < 3) {
			holder.tv_money.setText("   " + listdata.get(position) + "   ");
		} else {
			holder.tv_money.setText(listdata.get(position));
		}
		return convertview;
	}

	private void redirectTo(Class<?> toclass) {
		Intent intent = new Intent();
		intent.setClass(mContext, toclass);
		mContext.startActivity(intent);
	}

	private void findViewById(ViewHolder holder, View convertview) {
		// Fills the holder's only field, and must run before the holder is stored as the tag.
		holder.tv_money = (TextView) convertview.findViewById(R.id.tv_money);
	}

	class ViewHolder {
		private TextView tv_money;
	}
}
