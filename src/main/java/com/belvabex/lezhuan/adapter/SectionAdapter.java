/*
 * Binds a two-level list of MySection items through BaseSectionQuickAdapter, which calls
 * convertHead for header rows and convert for task rows, using the two layout ids given to the
 * constructor. Header rows show item.header; task rows unwrap item.t and show its name, its price
 * with a plus sign, the remaining count as "剩余N份" and a Glide-loaded icon.
 */
package com.belvabex.lezhuan.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.bean.MySection;
import com.belvabex.lezhuan.bean.TaskListForItem;
import com.belvabex.lezhuan.view.RoundImageView;

import java.util.List;

public class SectionAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {
    public SectionAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.headtv, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        System.out.println("==item==" + item.header + "===" + helper.getAdapterPosition());
        TaskListForItem.Content task = item.t;
        helper.setText(R.id.tv_name, task.getName());
        helper.setText(R.id.tv_money, "+" + task.getExpendPice());
        RoundImageView icon_view = helper.getView(R.id.iv_app_icon);
        helper.setText(R.id.tv_fenshu, "剩余" + task.getSurWork() + "份");
        // The launcher icon is shown while the task icon loads.
        Glide.with(mContext)
                .load(task.getIcon())
                .placeholder(R.mipmap.ic_launcher)
                .into(icon_view);
    }

}
