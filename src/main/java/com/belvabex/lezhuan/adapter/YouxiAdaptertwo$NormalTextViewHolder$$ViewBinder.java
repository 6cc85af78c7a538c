/*
 * Binds the two TextViews of a YouxiAdaptertwo.NormalTextViewHolder, tv_dengjione and tv_moneyone,
 * by looking each up as a required view in the source and casting it. unbind sets both fields back
 * to null so the holder no longer references those views.
 */
package com.belvabex.lezhuan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvabex.lezhuan.R;

public class YouxiAdaptertwo$NormalTextViewHolder$$ViewBinder<T extends YouxiAdaptertwo.NormalTextViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_dengjione, "field 'tv_dengjione'");
        target.tv_dengjione = finder.castView(view, R.id.tv_dengjione, "field 'tv_dengjione'");
        view = finder.findRequiredView(source, R.id.tv_moneyone, "field 'tv_moneyone'");
        target.tv_moneyone = finder.castView(view, R.id.tv_moneyone, "field 'tv_moneyone'");
    }

    @Override public void unbind(T target) {
        target.tv_dengjione = null;
        target.tv_moneyone = null;
    }
}
