/*
 * Binds six view fields of AllTasklistActivity for ButterKnife. bind finds each id in the source
 * and casts it into the matching field on the target. unbind sets the same six fields back to null
 * so the activity no longer holds its views.
 */
package com.belvabex.lezhuan.ui.tasks;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.view.IndexViewPager;

/**
 * ButterKnife类
 */
public class AllTasklistActivity$$ViewBinder<T extends AllTasklistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in the source,
    // so each listed id must exist in the inflated layout before bind runs. castView then assigns
    // the view to the declared type of the field.
    view = finder.findRequiredView(source, R.id.reback, "field 'reback'");
    target.reback = finder.castView(view, R.id.reback, "field 'reback'");
    view = finder.findRequiredView(source, R.id.reback_rl, "field 'rebackRl'");
    target.rebackRl = finder.castView(view, R.id.reback_rl, "field 'rebackRl'");
    view = finder.findRequiredView(source, R.id.rightButton, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.rightButton, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.im_kf, "field 'im_kf'");
    target.im_kf = finder.castView(view, R.id.im_kf, "field 'im_kf'");
    view = finder.findRequiredView(source, R.id.ll_tab_choose, "field 'll_tab_choose'");
    target.ll_tab_choose = finder.castView(view, R.id.ll_tab_choose, "field 'll_tab_choose'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned; a field added to bind needs a matching null here.
    target.reback = null;
    target.rebackRl = null;
    target.rightButton = null;
    target.im_kf = null;
    target.ll_tab_choose = null;
    target.viewPager = null;
  }
}
