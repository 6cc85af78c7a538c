/*
 * Fills the adapter's cvItem field with the view whose id is cv_item in the given source, failing
 * if that view is absent, and sets the field back to null on unbind.
 */
package com.belvabex.lezhuan.adapter;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.ButterKnife;

import com.belvabex.lezhuan.R;

public class PaiHangAdaper$$ViewBinder<T extends PaiHangAdaper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cv_item, "field 'cvItem'");
    target.cvItem = finder.castView(view, R.id.cv_item, "field 'cvItem'");
  }

  @Override public void unbind(T target) {
    target.cvItem = null;
  }
}
