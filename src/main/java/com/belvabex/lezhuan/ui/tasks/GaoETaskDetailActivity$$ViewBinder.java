/*
 * Binds the task detail screen's views to fields of a GaoETaskDetailActivity through ButterKnife.
 * bind looks up each view by resource id in the given source, casts it to the matching field's
 * type and stores it on the target. It also attaches click listeners that send taps on five views
 * to the target's single onViewClicked method. unbind clears the same fields, leaving the target
 * with no view references. bind needs the layout to be present already, because every lookup is
 * required and fails when an id is absent.
 */
package com.belvabex.lezhuan.ui.tasks;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.view.MyListView;
import com.belvabex.lezhuan.view.RoundImageView;

/**
 * The type parameter lets one binder serve GaoETaskDetailActivity or any subclass, since bind and
 * unbind only reach fields and onViewClicked through that type.
 */
public class GaoETaskDetailActivity$$ViewBinder<T extends GaoETaskDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can capture it. The single local view is
   * reused for every lookup, so each listener must be attached right after its own lookup and
   * before view is reassigned. source goes unchanged to every call, so all views come from one
   * hierarchy.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when reback_rl is not in the hierarchy and puts the quoted
    // description in its message. castView then converts the View to the declared field type and
    // throws, naming the field, if the view has a different class.
    view = finder.findRequiredView(source, R.id.reback_rl, "field 'rebackRl' and method 'onViewClicked'");
    target.rebackRl = finder.castView(view, R.id.reback_rl, "field 'rebackRl'");
    // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click has
    // been re-enabled on the main thread, so a double tap calls onViewClicked once. The clicked
    // view is passed on so onViewClicked can tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.iv_app_icon, "field 'ivAppIcon'");
    target.ivAppIcon = finder.castView(view, R.id.iv_app_icon, "field 'ivAppIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ope_desc, "field 'opeDesc'");
    target.opeDesc = finder.castView(view, R.id.ope_desc, "field 'opeDesc'");
    view = finder.findRequiredView(source, R.id.tv_fenshu, "field 'tvFenshu'");
    target.tvFenshu = finder.castView(view, R.id.tv_fenshu, "field 'tvFenshu'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_descindex, "field 'tv_descindex'");
    target.tv_descindex = finder.castView(view, R.id.tv_descindex, "field 'tv_descindex'");
    // The submit and cancel views are stored as fields and are also wired to onViewClicked, so the
    // activity keeps a reference for later updates and gets their taps through the same method.
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.submit_tv, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.submit_cancle, "field 'tvCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each cast targets whatever type the field declares. Changing a field's type in the activity
    // therefore needs a matching widget in the layout, or castView fails at bind time.
    view = finder.findRequiredView(source, R.id.mylist, "field 'mylist'");
    target.mylist = finder.castView(view, R.id.mylist, "field 'mylist'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.iv_show_info, "field 'ivShowInfo'");
    target.ivShowInfo = finder.castView(view, R.id.iv_show_info, "field 'ivShowInfo'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
    view = finder.findRequiredView(source, R.id.mylist2, "field 'mylist2'");
    target.mylist2 = finder.castView(view, R.id.mylist2, "field 'mylist2'");
    view = finder.findRequiredView(source, R.id.reback, "field 'reback' and method 'onViewClicked'");
    target.reback = finder.castView(view, R.id.reback, "field 'reback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_link, "field 'btn_link'");
    target.btn_link = finder.castView(view, R.id.btn_link, "field 'btn_link'");
    view = finder.findRequiredView(source, R.id.im_link, "field 'im_link'");
    target.im_link = finder.castView(view, R.id.im_link, "field 'im_link'");
    view = finder.findRequiredView(source, R.id.tv_surplus_time, "field 'tv_surplus_time'");
    target.tv_surplus_time = finder.castView(view, R.id.tv_surplus_time, "field 'tv_surplus_time'");
    view = finder.findRequiredView(source, R.id.tv_surplus_timetwo, "field 'tv_surplus_timetwo'");
    target.tv_surplus_timetwo = finder.castView(view, R.id.tv_surplus_timetwo, "field 'tv_surplus_timetwo'");
    view = finder.findRequiredView(source, R.id.tv_yuan, "field 'tv_yuan'");
    target.tv_yuan = finder.castView(view, R.id.tv_yuan, "field 'tv_yuan'");
    // The layout id gwebView differs from the field name. The description names the field, so a
    // missing or mismatched view is reported as field webView.
    view = finder.findRequiredView(source, R.id.gwebView, "field 'webView'");
    target.webView = finder.castView(view, R.id.gwebView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.btn_lingqu, "field 'btn_lingqu'");
    target.btn_lingqu = finder.castView(view, R.id.btn_lingqu, "field 'btn_lingqu'");
    view = finder.findRequiredView(source, R.id.ll_commit, "field 'll_commit'");
    target.ll_commit = finder.castView(view, R.id.ll_commit, "field 'll_commit'");
    view = finder.findRequiredView(source, R.id.ll_liucunpice, "field 'll_liucunpice'");
    target.ll_liucunpice = finder.castView(view, R.id.ll_liucunpice, "field 'll_liucunpice'");
    view = finder.findRequiredView(source, R.id.ll_buzhouone, "field 'll_buzhouone'");
    target.ll_buzhouone = finder.castView(view, R.id.ll_buzhouone, "field 'll_buzhouone'");
    view = finder.findRequiredView(source, R.id.tv_shengyu_time, "field 'tv_shengyu_time'");
    target.tv_shengyu_time = finder.castView(view, R.id.tv_shengyu_time, "field 'tv_shengyu_time'");
    view = finder.findRequiredView(source, R.id.content_pinglun, "field 'content_pinglun'");
    target.content_pinglun = finder.castView(view, R.id.content_pinglun, "field 'content_pinglun'");
    view = finder.findRequiredView(source, R.id.iv_show_info2, "field 'iv_show_info2'");
    target.iv_show_info2 = finder.castView(view, R.id.iv_show_info2, "field 'iv_show_info2'");
    view = finder.findRequiredView(source, R.id.tv_commint, "field 'tv_commint'");
    target.tv_commint = finder.castView(view, R.id.tv_commint, "field 'tv_commint'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tv_grade = finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
    view = finder.findRequiredView(source, R.id.tv_auditTime, "field 'tv_auditTime'");
    target.tv_auditTime = finder.castView(view, R.id.tv_auditTime, "field 'tv_auditTime'");
    view = finder.findRequiredView(source, R.id.pinglun_tv, "field 'pinglun_tv'");
    target.pinglun_tv = finder.castView(view, R.id.pinglun_tv, "field 'pinglun_tv'");
    view = finder.findRequiredView(source, R.id.ll_show_pic, "field 'll_show_pic'");
    target.ll_show_pic = finder.castView(view, R.id.ll_show_pic, "field 'll_show_pic'");
    // anim_btn has no field on the target and is looked up only to attach the click listener. That
    // is why its description mentions just the method and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.anim_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null, in the same order. Any access to these
   * fields after unbinding sees null.
   */
  @Override public void unbind(T target) {
    target.rebackRl = null;
    target.commonTitle = null;
    target.ivAppIcon = null;
    target.tvName = null;
    target.opeDesc = null;
    target.tvFenshu = null;
    target.tvMoney = null;
    target.tvDesc = null;
    target.tv_descindex = null;
    target.tvSubmit = null;
    target.tvCancle = null;
    target.mylist = null;
    target.etName = null;
    target.etPhone = null;
    target.etPwd = null;
    target.ivShowInfo = null;
    target.contentLl = null;
    target.mylist2 = null;
    target.reback = null;
    target.btn_link = null;
    target.im_link = null;
    target.tv_surplus_time = null;
    target.tv_surplus_timetwo = null;
    target.tv_yuan = null;
    target.webView = null;
    target.btn_lingqu = null;
    target.ll_commit = null;
    target.ll_liucunpice = null;
    target.ll_buzhouone = null;
    target.tv_shengyu_time = null;
    target.content_pinglun = null;
    target.iv_show_info2 = null;
    target.tv_commint = null;
    target.tv_grade = null;
    target.tv_auditTime = null;
    target.pinglun_tv = null;
    target.ll_show_pic = null;
  }
}
