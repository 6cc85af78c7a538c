/*
 * Fills the three TextView fields of a CHongjiAdapter row holder from its item view: bind looks up
 * item_name, item_sum and item_price through the finder and casts each one, and unbind sets all
 * three back to null.
 */
package com.belvabex.lezhuan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvabex.lezhuan.R;

public class CHongjiAdapter$NormalTextViewHolder$$ViewBinder<T extends CHongjiAdapter.NormalTextViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The quoted field description is the text the finder reports if this id is missing or the
        // cast fails.
        view = (View) finder.findRequiredView(source, R.id.item_name, "field 'mTextViewname'");
        target.mTextViewname = (TextView) finder.castView(view, R.id.item_name, "field 'mTextViewname'");
        view = (View) finder.findRequiredView(source, R.id.item_sum, "field 'mTextViewsum'");
        target.mTextViewsum = (TextView) finder.castView(view, R.id.item_sum, "field 'mTextViewsum'");
        view = (View) finder.findRequiredView(source, R.id.item_price, "field 'mTextViewprice'");
        target.mTextViewprice = (TextView) finder.castView(view, R.id.item_price, "field 'mTextViewprice'");
    }

    @Override
    public void unbind(T target) {
        target.mTextViewname = null;
        target.mTextViewsum = null;
        target.mTextViewprice = null;
    }
}
