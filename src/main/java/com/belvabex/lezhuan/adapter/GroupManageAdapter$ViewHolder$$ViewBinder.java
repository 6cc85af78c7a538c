/*
 * Binds the two text views of GroupManageAdapter.ViewHolder by id from a given source view.
 * findRequiredView fails on a missing id.
 */
package com.belvabex.lezhuan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvabex.lezhuan.R;

public class GroupManageAdapter$ViewHolder$$ViewBinder<T extends GroupManageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
  }

  /**
   * Nulls both fields so the holder stops referencing the views.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.tv_price = null;
  }
}
