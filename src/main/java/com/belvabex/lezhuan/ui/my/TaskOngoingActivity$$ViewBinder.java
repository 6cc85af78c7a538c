/*
 * Binds the task-progress screen's layout views to the fields of a target activity, and clears
 * them again. bind looks up each view by resource id through the Finder, casts it to the field's
 * declared type and stores it. Four views (reback_rl, anim_btn, reback, submit_cancle) also get a
 * debouncing click listener that forwards to target.onViewClicked. unbind nulls the same fields.
 * Every lookup is required, so bind must run after the layout holding all these ids is set.
 */
package com.belvabex.lezhuan.ui.my;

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
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;

/**
 * Generic over T, so the same binder also serves any subclass of TaskOngoingActivity.
 */
public class TaskOngoingActivity$$ViewBinder<T extends TaskOngoingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in; for an activity that is the activity itself.
   * The quoted description passed with each lookup is used only in the error raised when a view is
   * missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each listener must be attached before
    // view is reassigned to the next id.
    View view;
    // This lookup serves both the rebackRl field and the onViewClicked method, which is why its
    // description names both.
    view = finder.findRequiredView(source, R.id.reback_rl, "field 'rebackRl' and method 'onViewClicked'");
    target.rebackRl = finder.castView(view, R.id.reback_rl, "field 'rebackRl'");
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap does not run onViewClicked twice. The activity tells the four clickable views apart by
    // their view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views that carry only a field are found and cast, with no listener.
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
    view = finder.findRequiredView(source, R.id.mylist, "field 'mylist'");
    target.mylist = finder.castView(view, R.id.mylist, "field 'mylist'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.iv_show_info, "field 'ivShowInfo'");
    target.ivShowInfo = finder.castView(view, R.id.iv_show_info, "field 'ivShowInfo'");
    // castView hands back the view typed as the target field. A layout element whose class does
    // not fit the field makes the assignment fail at run time.
    view = finder.findRequiredView(source, R.id.anim_btn, "field 'animBtn' and method 'onViewClicked'");
    target.animBtn = finder.castView(view, R.id.anim_btn, "field 'animBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
    view = finder.findRequiredView(source, R.id.mylist2, "field 'mylist2'");
    target.mylist2 = finder.castView(view, R.id.mylist2, "field 'mylist2'");
    view = finder.findRequiredView(source, R.id.reback, "field 'reback' and method 'onViewClicked'");
    target.reback = finder.castView(view, R.id.reback, "field 'reback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_link, "field 'btn_link'");
    target.btn_link = finder.castView(view, R.id.btn_link, "field 'btn_link'");
    view = finder.findRequiredView(source, R.id.im_zhanwei, "field 'im_zhanwei'");
    target.im_zhanwei = finder.castView(view, R.id.im_zhanwei, "field 'im_zhanwei'");
    view = finder.findRequiredView(source, R.id.tv_surplus_time, "field 'tv_surplus_time'");
    target.tv_surplus_time = finder.castView(view, R.id.tv_surplus_time, "field 'tv_surplus_time'");
    view = finder.findRequiredView(source, R.id.tv_surplus_timetwo, "field 'tv_surplus_timetwo'");
    target.tv_surplus_timetwo = finder.castView(view, R.id.tv_surplus_timetwo, "field 'tv_surplus_timetwo'");
    view = finder.findRequiredView(source, R.id.tv_yuan, "field 'tv_yuan'");
    target.tv_yuan = finder.castView(view, R.id.tv_yuan, "field 'tv_yuan'");
    // The layout id anim_btnonging feeds a field with an unrelated name, downloadProgressButton.
    // Renaming either side means changing this line and the @Bind annotation in the activity
    // together.
    view = finder.findRequiredView(source, R.id.anim_btnonging, "field 'downloadProgressButton'");
    target.downloadProgressButton = finder.castView(view, R.id.anim_btnonging, "field 'downloadProgressButton'");
    // The submit_cancle view is stored as tvCancle, and its click also reaches onViewClicked.
    view = finder.findRequiredView(source, R.id.submit_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.submit_cancle, "field 'tvCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The gwebView id is stored in the webView field.
    view = finder.findRequiredView(source, R.id.gwebView, "field 'webView'");
    target.webView = finder.castView(view, R.id.gwebView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.ll_show_pic, "field 'll_show_pic'");
    target.ll_show_pic = finder.castView(view, R.id.ll_show_pic, "field 'll_show_pic'");
    view = finder.findRequiredView(source, R.id.content_pinglun, "field 'content_pinglun'");
    target.content_pinglun = finder.castView(view, R.id.content_pinglun, "field 'content_pinglun'");
    view = finder.findRequiredView(source, R.id.im_link, "field 'im_link'");
    target.im_link = finder.castView(view, R.id.im_link, "field 'im_link'");
    view = finder.findRequiredView(source, R.id.tv_commint, "field 'tv_commint'");
    target.tv_commint = finder.castView(view, R.id.tv_commint, "field 'tv_commint'");
    view = finder.findRequiredView(source, R.id.pinglun_tv, "field 'pinglun_tv'");
    target.pinglun_tv = finder.castView(view, R.id.pinglun_tv, "field 'pinglun_tv'");
    view = finder.findRequiredView(source, R.id.tv_descindex, "field 'tv_descindex'");
    target.tv_descindex = finder.castView(view, R.id.tv_descindex, "field 'tv_descindex'");
    view = finder.findRequiredView(source, R.id.ll_buzhouone, "field 'll_buzhouone'");
    target.ll_buzhouone = finder.castView(view, R.id.ll_buzhouone, "field 'll_buzhouone'");
  }

  /**
   * Clears the 32 fields assigned in bind, in the same order. It does not detach the click
   * listeners set on the views.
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
    target.mylist = null;
    target.etName = null;
    target.et_phone = null;
    target.etPwd = null;
    target.ivShowInfo = null;
    target.animBtn = null;
    target.contentLl = null;
    target.mylist2 = null;
    target.reback = null;
    target.btn_link = null;
    target.im_zhanwei = null;
    target.tv_surplus_time = null;
    target.tv_surplus_timetwo = null;
    target.tv_yuan = null;
    target.downloadProgressButton = null;
    target.tvCancle = null;
    target.webView = null;
    target.ll_show_pic = null;
    target.content_pinglun = null;
    target.im_link = null;
    target.tv_commint = null;
    target.pinglun_tv = null;
    target.tv_descindex = null;
    target.ll_buzhouone = null;
  }
}
