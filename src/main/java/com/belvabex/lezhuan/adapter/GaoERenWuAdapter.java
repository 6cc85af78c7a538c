/*
 * Supplies list rows from a list of RenwuBean, one row per element, inflating item_for_gaoerenwu
 * and keeping its child views in a ViewHolder stored as the row's tag so recycled rows skip the
 * lookups. getView fills the name, surWork, price with a 元 suffix and remarks, and loads the icon
 * through Glide. resetData only swaps the backing list, so the list view shows the new data once
 * notifyDataSetChanged is called.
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
import com.belvabex.lezhuan.bean.RenwuBean;

import java.util.List;

public class GaoERenWuAdapter extends BaseAdapter{

	private Context mContext;
	private List<RenwuBean> listdata;

	public GaoERenWuAdapter(List<RenwuBean> list, Context context) {
		this.mContext = context;
		this.listdata = list;
	}

	/**
	 * 重置list
	 * 
	 * @param list
	 */
	public void resetData(List<RenwuBean> list) {
		listdata = list;
	}

	@Override
	public int getCount() {
		// The list passed in must be non-null; its size is the row count.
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
			// Passing the parent with attachToRoot false gives the row the parent's layout params
			// without adding it to the parent twice.
			convertview = LayoutInflater.from(mContext).inflate(
					R.layout.item_for_gaoerenwu, arg2, false);
			holder = new ViewHolder();
			findViewById(holder, convertview);
			convertview.setTag(holder);
		} else {
			// A recycled row still carries the holder set as its tag when it was first inflated.
			holder = (ViewHolder) convertview.getTag();
		}

		RenwuBean bean = listdata.get(position);
		holder.tvName.setText(bean.getName());
		holder.tvFenshu.setText(bean.getSurWork());
		// A price of 12 shows as "12元".
		holder.tv_money.setText(bean.getExpendPice() + "元");

		holder.opeDesc.setText(bean.getRemarks());
		// The launcher icon stays visible until the image loads.
		Glide.with(mContext).load(bean.getIcon())
				.placeholder(R.mipmap.ic_launcher).into(holder.ivAppIcon);
		return convertview;
	}

	private void redirectTo(Class<?> toclass) {
		Intent intent = new Intent();
		intent.setClass(mContext, toclass);
		mContext.startActivity(intent);
	}

	/**
	 * Fills every holder field, and must run before the holder is set as the tag.
	 */
	private void findViewById(ViewHolder holder, View convertview) {
		holder.ivAppIcon = (ImageView) convertview
				.findViewById(R.id.iv_app_icon);
		holder.tvName = (TextView) convertview.findViewById(R.id.tv_name);
		holder.opeDesc = (TextView) convertview.findViewById(R.id.ope_desc);
		holder.tvFenshu = (TextView) convertview.findViewById(R.id.tv_fenshu);
		holder.tv_money = (TextView) convertview.findViewById(R.id.tv_money);
	}

	class ViewHolder {
		private TextView tvName, opeDesc, tvFenshu, tv_money;
		private ImageView ivAppIcon;
	}
}
