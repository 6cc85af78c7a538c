/*
 * Wires the two @Bind fields of TaskListActivity: bind finds each view by id in source and casts
 * it to the field's declared type, and unbind sets both fields back to null.
 */
package com.belvabex.lezhuan.ui.tasks;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.view.IndexViewPager;

public class TaskListActivity$$ViewBinder<T extends TaskListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (IndexViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.ll_tab_choose, "field 'll_tab_choose'");
    target.ll_tab_choose = (LinearLayout) finder.castView(view, R.id.ll_tab_choose, "field 'll_tab_choose'");
  }

  /**
   * Clearing both fields drops the activity's references to the pager and the tab row once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.ll_tab_choose = null;
  }
}
