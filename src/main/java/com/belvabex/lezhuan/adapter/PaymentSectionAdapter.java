/*
 * Shows income and withdrawal records grouped under section headers. Header rows show the
 * section's header text, and record rows show the month, the amount and the app icon from the
 * record's ShouzhiBean data. The audit value picks the record layout; setAudit changes it only for
 * rows bound afterwards.
 */
package com.belvabex.lezhuan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.bean.MyPaymentSection;
import com.belvabex.lezhuan.bean.ShouzhiBean;

import java.util.List;

public class PaymentSectionAdapter extends BaseSectionQuickAdapter<MyPaymentSection, BaseViewHolder> {
    private int audit = 1;

    public PaymentSectionAdapter(int layoutResId, int sectionHeadResId, List data, int audit) {
        super(layoutResId, sectionHeadResId, data);
        this.audit = audit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MyPaymentSection item) {
        helper.setText(R.id.headtv, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPaymentSection item) {
        System.out.println("==item==" + item.header + "===" + helper.getAdapterPosition());
        ShouzhiBean.DataBean task = item.t;
        helper.setText(R.id.tv_date, task.getIosmonth());
        helper.setText(R.id.tv_money, task.getMoney() + "");

        // With audit 1 the withdrawal block is hidden and the row shows the creation time and type
        // name. Any other value shows the add time, the resource name with the account, the pay
        // name and the type name.
        if (audit == 1) {
            helper.getView(R.id.ll_tixian).setVisibility(View.GONE);
            helper.setText(R.id.tv_time, task.getCreattime());
            helper.setText(R.id.tv_name, task.getTypeName());
        } else {
            helper.getView(R.id.ll_tixian).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_time, task.getAddTime());
            helper.setText(R.id.tv_name, task.getResName() + "  " + task.getAccount());
            helper.setText(R.id.tv_pay, task.getPayName());
            helper.setText(R.id.go_yaoqingtwo, task.getTypeName());

        }
        // The logo placeholder shows until the icon has loaded.
        Glide.with(mContext)
                .load(task.getIcon())
                .placeholder(R.mipmap.logo_foround)
                .into((ImageView) helper.getView(R.id.iv_app_icon));
    }
}
