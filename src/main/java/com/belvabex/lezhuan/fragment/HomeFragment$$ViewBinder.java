/*
 * Connects HomeFragment's view fields to its layout. bind() finds each required view by ID in
 * source and casts it to the field's type, and unbind() clears the same five fields so the
 * fragment holds no views afterward.
 */
package com.belvabex.lezhuan.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvabex.lezhuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment$$ViewBinder<T extends com.belvabex.lezhuan.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent, and the quoted field name shows which field
    // was affected.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.fenge, "field 'fenge'");
    // fenge is stored as a plain View, so no cast is needed.
    target.fenge = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Must mirror bind(): every field set there is nulled here.
   */
  @Override public void unbind(T target) {
    target.rl_title = null;
    target.commonTitle = null;
    target.fenge = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
