/*
 * Binds and releases the three views of TaskDetailLiuAdapter.ViewHolder for ButterKnife: bind
 * finds tv_index, tv_desc and gridview in the source view and casts each to its field's type, and
 * unbind sets those fields back to null.
 */
package com.belvabex.lezhuan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.view.NoScrollGridView;

public class TaskDetailLiuAdapter$ViewHolder$$ViewBinder<T extends TaskDetailLiuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tv_index, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  @Override public void unbind(T target) {
    target.tvIndex = null;
    target.tvDesc = null;
    target.gridview = null;
  }
}
