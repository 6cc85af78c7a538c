/*
 * Connects the view fields of TeskCheckActivity to views in the given source by id, and releases
 * them in unbind. bind must run after the activity's layout, which has to contain every listed id,
 * is in place. unbind mirrors bind field for field, so adding a view means adding a lookup pair
 * here and a null assignment below.
 */
package com.belvabex.lezhuan.ui.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.view.MyListView;
import com.belvabex.lezhuan.view.RoundImageView;

public class TeskCheckActivity$$ViewBinder<T extends TeskCheckActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.reback_rl, "field 'rebackRl'");
        target.rebackRl = (RelativeLayout) finder.castView(view, R.id.reback_rl, "field 'rebackRl'");
        // ivAppIcon is cast to the app's RoundImageView, so the layout must declare that class at
        // iv_app_icon.
        view = finder.findRequiredView(source, R.id.iv_app_icon, "field 'ivAppIcon'");
        target.ivAppIcon = (RoundImageView) finder.castView(view, R.id.iv_app_icon, "field 'ivAppIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_fenshu, "field 'tvFenshu'");
        target.tvFenshu = (TextView) finder.castView(view, R.id.tv_fenshu, "field 'tvFenshu'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
        target.tv_state = (TextView) finder.castView(view, R.id.tv_state, "field 'tv_state'");
        view = finder.findRequiredView(source, R.id.tv_states, "field 'tv_states'");
        target.tv_states = (TextView) finder.castView(view, R.id.tv_states, "field 'tv_states'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
        target.tv_desc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
        view = finder.findRequiredView(source, R.id.tv_descindex, "field 'tv_descindex'");
        target.tv_descindex = (TextView) finder.castView(view, R.id.tv_descindex, "field 'tv_descindex'");
        view = finder.findRequiredView(source, R.id.ll_buzhouone, "field 'll_buzhouone'");
        target.ll_buzhouone = (LinearLayout) finder.castView(view, R.id.ll_buzhouone, "field 'll_buzhouone'");
        view = finder.findRequiredView(source, R.id.tv_subdesc, "field 'tv_subdesc'");
        target.tv_subdesc = (TextView) finder.castView(view, R.id.tv_subdesc, "field 'tv_subdesc'");
        view = finder.findRequiredView(source, R.id.reback, "field 'reback'");
        target.reback = (ImageView) finder.castView(view, R.id.reback, "field 'reback'");
        // mylist2 and mylist are both the app's MyListView and are told apart only by id.
        view = finder.findRequiredView(source, R.id.mylist2, "field 'mylist2'");
        target.mylist2 = (MyListView) finder.castView(view, R.id.mylist2, "field 'mylist2'");
        view = finder.findRequiredView(source, R.id.tv_yuan, "field 'tv_yuan'");
        target.tv_yuan = (TextView) finder.castView(view, R.id.tv_yuan, "field 'tv_yuan'");
        // btn_link needs a Button at btn_link.
        view = finder.findRequiredView(source, R.id.btn_link, "field 'btn_link'");
        target.btn_link = (Button) finder.castView(view, R.id.btn_link, "field 'btn_link'");
        view = finder.findRequiredView(source, R.id.im_link, "field 'im_link'");
        target.im_link = (ImageView) finder.castView(view, R.id.im_link, "field 'im_link'");
        // The field webView is bound from id gwebView; the id and field names differ, and the
        // description uses the field name, so errors name 'webView'.
        view = finder.findRequiredView(source, R.id.gwebView, "field 'webView'");
        target.webView = (WebView) finder.castView(view, R.id.gwebView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.mylist, "field 'mylist'");
        target.mylist = (MyListView) finder.castView(view, R.id.mylist, "field 'mylist'");
        view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
        target.tv_grade = (TextView) finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
        view = finder.findRequiredView(source, R.id.tv_auditTime, "field 'tv_auditTime'");
        target.tv_auditTime = (TextView) finder.castView(view, R.id.tv_auditTime, "field 'tv_auditTime'");
        view = finder.findRequiredView(source, R.id.ope_desc, "field 'ope_desc'");
        target.ope_desc = (TextView) finder.castView(view, R.id.ope_desc, "field 'ope_desc'");
        // btn_lingqu is typed as TextView, so the view at that id may be a TextView or any
        // subclass of it, such as Button.
        view = finder.findRequiredView(source, R.id.btn_lingqu, "field 'btn_lingqu'");
        target.btn_lingqu = (TextView) finder.castView(view, R.id.btn_lingqu, "field 'btn_lingqu'");
        view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
        target.contentLl = (LinearLayout) finder.castView(view, R.id.content_ll, "field 'contentLl'");
    }

    @Override
    public void unbind(T target) {
        target.rebackRl = null;
        target.ivAppIcon = null;
        target.tvName = null;
        target.tvFenshu = null;
        target.tvMoney = null;
        target.tv_state = null;
        target.tv_states = null;
        target.tv_desc = null;
        target.tv_descindex = null;
        target.ll_buzhouone = null;
        target.tv_subdesc = null;
        target.reback = null;
        target.mylist2 = null;
        target.tv_yuan = null;
        target.btn_link = null;
        target.im_link = null;
        // webView is nulled here only as a reference; this method does not stop or destroy the
        // WebView itself.
        target.webView = null;
        target.mylist = null;
        target.tv_grade = null;
        target.tv_auditTime = null;
        target.ope_desc = null;
        target.btn_lingqu = null;
        target.contentLl = null;
    }
}
