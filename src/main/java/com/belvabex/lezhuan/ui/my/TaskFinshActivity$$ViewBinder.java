/*
 * Connects the views of the finished-task screen to the fields of TaskFinshActivity and later
 * releases them. bind looks up each view by resource id in the supplied source, casts it to the
 * declared field type and assigns it; unbind clears the same nineteen fields.
 * ButterKnife.bind(this) in the activity's onCreate runs bind right after setContentView, so every
 * field is set before initView, initData or any network handler touches them.
 */
package com.belvabex.lezhuan.ui.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.view.MyListView;
import com.belvabex.lezhuan.view.RoundImageView;

public class TaskFinshActivity$$ViewBinder<T extends TaskFinshActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids makes binding fail
   * with an error naming the quoted field instead of leaving a null field. castView then converts
   * the view to the field's declared type, such as RoundImageView for ivAppIcon or MyListView for
   * the two lists.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_app_icon, "field 'ivAppIcon'");
    target.ivAppIcon = finder.castView(view, R.id.iv_app_icon, "field 'ivAppIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_fenshu, "field 'tvFenshu'");
    target.tvFenshu = finder.castView(view, R.id.tv_fenshu, "field 'tvFenshu'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.tv_states, "field 'tv_states'");
    target.tv_states = finder.castView(view, R.id.tv_states, "field 'tv_states'");
    view = finder.findRequiredView(source, R.id.reback, "field 'reback'");
    target.reback = finder.castView(view, R.id.reback, "field 'reback'");
    view = finder.findRequiredView(source, R.id.btn_link, "field 'btnLink'");
    target.btnLink = finder.castView(view, R.id.btn_link, "field 'btnLink'");
    view = finder.findRequiredView(source, R.id.tv_yuan, "field 'tv_yuan'");
    target.tv_yuan = finder.castView(view, R.id.tv_yuan, "field 'tv_yuan'");
    view = finder.findRequiredView(source, R.id.ope_desc, "field 'ope_desc'");
    target.ope_desc = finder.castView(view, R.id.ope_desc, "field 'ope_desc'");
    // The field named webView is bound to the layout id gwebView; the quoted text names the field,
    // so any binding error mentions webView rather than the id.
    view = finder.findRequiredView(source, R.id.gwebView, "field 'webView'");
    target.webView = finder.castView(view, R.id.gwebView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.mylist, "field 'mylist'");
    target.mylist = finder.castView(view, R.id.mylist, "field 'mylist'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tv_grade = finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
    view = finder.findRequiredView(source, R.id.tv_auditTime, "field 'tv_auditTime'");
    target.tv_auditTime = finder.castView(view, R.id.tv_auditTime, "field 'tv_auditTime'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.mylist2, "field 'mylist2'");
    target.mylist2 = finder.castView(view, R.id.mylist2, "field 'mylist2'");
    view = finder.findRequiredView(source, R.id.tv_subdesc, "field 'tv_subdesc'");
    target.tv_subdesc = finder.castView(view, R.id.tv_subdesc, "field 'tv_subdesc'");
    // ll_nandu and ll_comt are containers whose visibility the activity switches from server data,
    // so they must exist in the layout even while hidden.
    view = finder.findRequiredView(source, R.id.ll_nandu, "field 'll_nandu'");
    target.ll_nandu = finder.castView(view, R.id.ll_nandu, "field 'll_nandu'");
    view = finder.findRequiredView(source, R.id.ll_comt, "field 'll_comt'");
    target.ll_comt = finder.castView(view, R.id.ll_comt, "field 'll_comt'");
  }

  /**
   * Drops every reference set in bind so the target no longer holds its views; any of these fields
   * read afterwards is null.
   */
  @Override public void unbind(T target) {
    target.ivAppIcon = null;
    target.tvName = null;
    target.tvFenshu = null;
    target.tvMoney = null;
    target.tv_state = null;
    target.tv_states = null;
    target.reback = null;
    target.btnLink = null;
    target.tv_yuan = null;
    target.ope_desc = null;
    target.webView = null;
    target.mylist = null;
    target.tv_grade = null;
    target.tv_auditTime = null;
    target.tvDesc = null;
    target.mylist2 = null;
    target.tv_subdesc = null;
    target.ll_nandu = null;
    target.ll_comt = null;
  }
}
