/*
 * Connects the adapter's cvItem field to the CardView with id cv_item: bind looks it up through
 * ButterKnife's finder, which fails when the view is absent, then casts it, and unbind clears the
 * field.
 */
package com.belvabex.lezhuan.adapter;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.ButterKnife;

import com.belvabex.lezhuan.R;

public class CHongjiAdapter$$ViewBinder<T extends CHongjiAdapter> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.cv_item, "field 'cvItem'");
        target.cvItem = (CardView) finder.castView(view, R.id.cv_item, "field 'cvItem'");

    }

    @Override
    public void unbind(T target) {
        target.cvItem = null;
    }
}
