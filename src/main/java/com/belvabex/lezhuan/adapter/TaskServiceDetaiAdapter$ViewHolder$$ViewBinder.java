/*
 * Locates the tv_index, tv_desc and gridview views inside the source by resource id, casts each
 * one and stores it in the matching field of a TaskServiceDetaiAdapter.ViewHolder. unbind sets the
 * same three fields back to null. Every lookup uses findRequiredView, so all three ids must exist
 * in the layout being bound.
 */
package com.belvabex.lezhuan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.view.NoScrollGridView;

public class TaskServiceDetaiAdapter$ViewHolder$$ViewBinder<T extends TaskServiceDetaiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
