/*
 * Binds YouxiChongzhiFragment's recyclerView and refreshLayout fields to views in the inflated
 * layout, and nulls both on unbind so the fragment stops holding its views. findRequiredView
 * throws if either id is missing, naming the field in the message.
 */
package com.belvabex.lezhuan.ui.allTaskFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belvabex.lezhuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YouxiChongzhiFragment$$ViewBinder<T extends YouxiChongzhiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_viewchongzhi, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_viewchongzhi, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
