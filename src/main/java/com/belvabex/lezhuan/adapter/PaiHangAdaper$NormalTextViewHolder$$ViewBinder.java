/*
 * Fills the five view fields of a ranking row holder from the row view by id. Each lookup is
 * required, so a layout lacking any of these ids fails at bind time. unbind nulls the same five
 * fields so the holder no longer keeps the row's views.
 */
package com.belvabex.lezhuan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvabex.lezhuan.R;

public class PaiHangAdaper$NormalTextViewHolder$$ViewBinder<T extends PaiHangAdaper.NormalTextViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view and then casts it to the field's declared type; the quoted text
    // names the field in any error.
    view = finder.findRequiredView(source, R.id.item_number, "field 'mTextViewnumber'");
    target.mTextViewnumber = finder.castView(view, R.id.item_number, "field 'mTextViewnumber'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'mTextViewname'");
    target.mTextViewname = finder.castView(view, R.id.item_name, "field 'mTextViewname'");
    view = finder.findRequiredView(source, R.id.item_sum, "field 'mTextViewsum'");
    target.mTextViewsum = finder.castView(view, R.id.item_sum, "field 'mTextViewsum'");
    view = finder.findRequiredView(source, R.id.item_price, "field 'mTextViewprice'");
    target.mTextViewprice = finder.castView(view, R.id.item_price, "field 'mTextViewprice'");
    view = finder.findRequiredView(source, R.id.im_jin, "field 'im_jin'");
    target.im_jin = finder.castView(view, R.id.im_jin, "field 'im_jin'");
  }

  @Override public void unbind(T target) {
    target.mTextViewnumber = null;
    target.mTextViewname = null;
    target.mTextViewsum = null;
    target.mTextViewprice = null;
    target.im_jin = null;
  }
}
