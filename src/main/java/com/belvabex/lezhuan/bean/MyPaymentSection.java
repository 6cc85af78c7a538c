/*
 * Section entry for ShouzhiBean.DataBean: the (isHeader, header) constructor builds a title row,
 * and the single-argument one builds a data row.
 */
package com.belvabex.lezhuan.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MyPaymentSection extends SectionEntity<ShouzhiBean.DataBean> {

    private boolean isMore;

    public MyPaymentSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MyPaymentSection(ShouzhiBean.DataBean highTask) {
        super(highTask);
    }
}
