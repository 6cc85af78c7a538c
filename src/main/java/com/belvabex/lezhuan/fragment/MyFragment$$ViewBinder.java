/*
 * Connects MyFragment's @Bind fields and its single click handler to the views of an inflated
 * layout, and detaches the fields again. bind looks up each id in the source view through the
 * ButterKnife Finder, casts the view to the field's declared type and stores it on the target. For
 * the 14 ids in MyFragment's @OnClick list, bind also installs a debouncing listener that forwards
 * to onViewClicked. unbind clears the same 36 fields, so they are usable only between MyFragment's
 * ButterKnife.bind call in onCreateView and its unbind call in onDestroyView.
 */
package com.belvabex.lezhuan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvabex.lezhuan.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. The first id missing from the layout, or the first view of the
   * wrong type, throws and stops binding. Fields assigned before that point keep their views, and
   * every later field and listener is left unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must follow its own lookup
    // directly. If a listener were moved below the next findRequiredView, it would land on the
    // wrong view.
    View view;
    // The description string is used only in the exception message when the id is absent or the
    // cast fails; it has no effect on which view is found.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.fenge, "field 'fenge'");
    // fenge is declared as a plain View in MyFragment, so the found view is stored without a
    // castView step.
    target.fenge = view;
    view = finder.findRequiredView(source, R.id.tv_touxiang, "field 'tvTouxiang'");
    target.tvTouxiang = finder.castView(view, R.id.tv_touxiang, "field 'tvTouxiang'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.ll_tel, "field 'll_tel'");
    target.ll_tel = finder.castView(view, R.id.ll_tel, "field 'll_tel'");
    // The message names both the field and the method because a missing view here breaks the field
    // assignment and the click binding at once.
    view = finder.findRequiredView(source, R.id.im_que, "field 'im_que' and method 'onViewClicked'");
    target.im_que = finder.castView(view, R.id.im_que, "field 'im_que'");
    // DebouncingOnClickListener ignores further clicks until a re-enable step it posts to the main
    // thread has run, so a quick double tap reaches onViewClicked once. The clicked view is passed
    // on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
    // Taps on the balance text go to onViewClicked, which chooses between the withdrawal screen
    // and phone binding.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onViewClicked'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tixian, "field 'tvTixian' and method 'onViewClicked'");
    target.tvTixian = finder.castView(view, R.id.tv_tixian, "field 'tvTixian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_iva, "field 'iconIva'");
    target.iconIva = finder.castView(view, R.id.icon_iva, "field 'iconIva'");
    view = finder.findRequiredView(source, R.id.nature_tva, "field 'natureTva'");
    target.natureTva = finder.castView(view, R.id.nature_tva, "field 'natureTva'");
    view = finder.findRequiredView(source, R.id.wanchengdu, "field 'wanchengdu'");
    target.wanchengdu = finder.castView(view, R.id.wanchengdu, "field 'wanchengdu'");
    view = finder.findRequiredView(source, R.id.yaoid_tv, "field 'yaoidtv'");
    target.yaoidtv = finder.castView(view, R.id.yaoid_tv, "field 'yaoidtv'");
    view = finder.findRequiredView(source, R.id.flag_arrow_for_myselfa, "field 'flagArrowForMyselfa'");
    target.flagArrowForMyselfa = finder.castView(view, R.id.flag_arrow_for_myselfa, "field 'flagArrowForMyselfa'");
    view = finder.findRequiredView(source, R.id.ll_my_jianli, "field 'llMyJianli' and method 'onViewClicked'");
    target.llMyJianli = finder.castView(view, R.id.ll_my_jianli, "field 'llMyJianli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_daka_jilu, "field 'myDakaJilu'");
    target.myDakaJilu = finder.castView(view, R.id.my_daka_jilu, "field 'myDakaJilu'");
    view = finder.findRequiredView(source, R.id.ll_my_punch_card, "field 'llMyPunchCard' and method 'onViewClicked'");
    target.llMyPunchCard = finder.castView(view, R.id.ll_my_punch_card, "field 'llMyPunchCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_iv5, "field 'iconIv5'");
    target.iconIv5 = finder.castView(view, R.id.icon_iv5, "field 'iconIv5'");
    view = finder.findRequiredView(source, R.id.nature_tv5, "field 'natureTv5'");
    target.natureTv5 = finder.castView(view, R.id.nature_tv5, "field 'natureTv5'");
    view = finder.findRequiredView(source, R.id.flag_arrow_for_myself5, "field 'flagArrowForMyself5'");
    target.flagArrowForMyself5 = finder.castView(view, R.id.flag_arrow_for_myself5, "field 'flagArrowForMyself5'");
    view = finder.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = finder.castView(view, R.id.ll_collection, "field 'llCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_iv6, "field 'iconIv6'");
    target.iconIv6 = finder.castView(view, R.id.icon_iv6, "field 'iconIv6'");
    view = finder.findRequiredView(source, R.id.nature_tv6, "field 'natureTv6'");
    target.natureTv6 = finder.castView(view, R.id.nature_tv6, "field 'natureTv6'");
    view = finder.findRequiredView(source, R.id.flag_arrow_for_myself6, "field 'flagArrowForMyself6'");
    target.flagArrowForMyself6 = finder.castView(view, R.id.flag_arrow_for_myself6, "field 'flagArrowForMyself6'");
    view = finder.findRequiredView(source, R.id.ll_invite_company, "field 'llInviteCompany' and method 'onViewClicked'");
    target.llInviteCompany = finder.castView(view, R.id.ll_invite_company, "field 'llInviteCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    view = finder.findRequiredView(source, R.id.im_ren, "field 'Imren'");
    target.Imren = finder.castView(view, R.id.im_ren, "field 'Imren'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login, "field 'll_login' and method 'onViewClicked'");
    target.ll_login = finder.castView(view, R.id.ll_login, "field 'll_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    target.ll_info = finder.castView(view, R.id.ll_info, "field 'll_info'");
    view = finder.findRequiredView(source, R.id.ll_invite_kefu, "field 'll_invite_kefu' and method 'onViewClicked'");
    target.ll_invite_kefu = finder.castView(view, R.id.ll_invite_kefu, "field 'll_invite_kefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invite_swhz, "field 'll_invite_swhz' and method 'onViewClicked'");
    target.ll_invite_swhz = finder.castView(view, R.id.ll_invite_swhz, "field 'll_invite_swhz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invite_sq, "field 'll_invite_sq' and method 'onViewClicked'");
    target.ll_invite_sq = finder.castView(view, R.id.ll_invite_sq, "field 'll_invite_sq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the BGABanner reference is stored here; MyFragment gives it an adapter and click
    // delegate in initBanner and its image list in the user-info reply handler.
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.tv_jindou, "field 'tv_jindou' and method 'onViewClicked'");
    target.tv_jindou = finder.castView(view, R.id.tv_jindou, "field 'tv_jindou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_duihuan has no field in MyFragment, so only the listener is attached, and unbind has
    // nothing to clear for this id.
    view = finder.findRequiredView(source, R.id.tv_duihuan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The listeners installed in bind stay on the views and
   * still hold target.
   */
  @Override
  public void unbind(T target) {
    // After this runs, any MyFragment code that touches these fields sees null; in MyFragment only
    // tvMoney is null-checked before use.
    target.commonTitle = null;
    target.fenge = null;
    target.tvTouxiang = null;
    target.tvName = null;
    target.tvTel = null;
    target.ll_tel = null;
    target.im_que = null;
    target.tvTop = null;
    target.tvMoney = null;
    target.tvTixian = null;
    target.iconIva = null;
    target.natureTva = null;
    target.wanchengdu = null;
    target.yaoidtv = null;
    target.flagArrowForMyselfa = null;
    target.llMyJianli = null;
    target.myDakaJilu = null;
    target.llMyPunchCard = null;
    target.iconIv5 = null;
    target.natureTv5 = null;
    target.flagArrowForMyself5 = null;
    target.llCollection = null;
    target.iconIv6 = null;
    target.natureTv6 = null;
    target.flagArrowForMyself6 = null;
    target.llInviteCompany = null;
    target.more = null;
    target.Imren = null;
    target.llMore = null;
    target.ll_login = null;
    target.ll_info = null;
    target.ll_invite_kefu = null;
    target.ll_invite_swhz = null;
    target.ll_invite_sq = null;
    target.mBanner = null;
    target.tv_jindou = null;
  }
}
