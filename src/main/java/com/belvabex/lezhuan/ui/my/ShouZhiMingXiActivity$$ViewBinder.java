/*
 * Connects the four annotated view fields of ShouZhiMingXiActivity to views found by id in the
 * given source, and clears them again in unbind; bind must run after the layout is set, since
 * every lookup is required.
 */
package com.belvabex.lezhuan.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belvabex.lezhuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShouZhiMingXiActivity$$ViewBinder<T extends ShouZhiMingXiActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.reback, "field 'reback'");
        target.reback = (ImageView) finder.castView(view, R.id.reback, "field 'reback'");
        view = finder.findRequiredView(source, R.id.reback_rl, "field 'rebackRl'");
        target.rebackRl = (RelativeLayout) finder.castView(view, R.id.reback_rl, "field 'rebackRl'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.reback = null;
        target.rebackRl = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
