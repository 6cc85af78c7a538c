/*
 * Fills the activity's annotated view fields from its layout and clears them again. bind looks up
 * each view by resource id with findRequiredView, which reports the quoted field name when the id
 * is absent, and castView converts it to the field's declared type. unbind sets the same nineteen
 * fields back to null. bind has to run before the activity touches any of these fields, and the
 * two methods have to list the same fields so that no view reference is left behind after
 * unbinding.
 */
package com.belvabex.lezhuan.ui.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.view.MyListView;
import com.belvabex.lezhuan.view.RoundImageView;

/**
 * T is bounded by the activity class so the binder can write that class's package-private fields
 * directly; it needs no reflection to do so.
 */
public class TeskCheckAgoActivity$$ViewBinder<T extends TeskCheckAgoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A single local is reused for every lookup, because each view is cast and stored in its
        // field straight away.
        View view;
        view = (View) finder.findRequiredView(source, R.id.reback_rl, "field 'rebackRl'");
        target.rebackRl = (RelativeLayout) finder.castView(view, R.id.reback_rl, "field 'rebackRl'");
        view = (View) finder.findRequiredView(source, R.id.iv_app_icon, "field 'ivAppIcon'");
        target.ivAppIcon = (RoundImageView) finder.castView(view, R.id.iv_app_icon, "field 'ivAppIcon'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_fenshu, "field 'tvFenshu'");
        target.tvFenshu = (TextView) finder.castView(view, R.id.tv_fenshu, "field 'tvFenshu'");
        view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = (View) finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
        target.tv_state = (TextView) finder.castView(view, R.id.tv_state, "field 'tv_state'");
        view = (View) finder.findRequiredView(source, R.id.tv_states, "field 'tv_states'");
        target.tv_states = (TextView) finder.castView(view, R.id.tv_states, "field 'tv_states'");
        view = (View) finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
        target.tv_desc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
        view = (View) finder.findRequiredView(source, R.id.tv_subdesc, "field 'tv_subdesc'");
        target.tv_subdesc = (TextView) finder.castView(view, R.id.tv_subdesc, "field 'tv_subdesc'");
        view = (View) finder.findRequiredView(source, R.id.reback, "field 'reback'");
        target.reback = (ImageView) finder.castView(view, R.id.reback, "field 'reback'");
        view = (View) finder.findRequiredView(source, R.id.mylist2, "field 'mylist2'");
        target.mylist2 = (MyListView) finder.castView(view, R.id.mylist2, "field 'mylist2'");
        view = (View) finder.findRequiredView(source, R.id.tv_yuan, "field 'tv_yuan'");
        target.tv_yuan = (TextView) finder.castView(view, R.id.tv_yuan, "field 'tv_yuan'");
        // The layout id here is gwebView while the field is webView, so the description string
        // names the field that failed rather than the id.
        view = (View) finder.findRequiredView(source, R.id.gwebView, "field 'webView'");
        target.webView = (WebView) finder.castView(view, R.id.gwebView, "field 'webView'");
        view = (View) finder.findRequiredView(source, R.id.mylist, "field 'mylist'");
        target.mylist = (MyListView) finder.castView(view, R.id.mylist, "field 'mylist'");
        view = (View) finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
        target.tv_grade = (TextView) finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
        view = (View) finder.findRequiredView(source, R.id.tv_auditTime, "field 'tv_auditTime'");
        target.tv_auditTime = (TextView) finder.castView(view, R.id.tv_auditTime, "field 'tv_auditTime'");
        view = (View) finder.findRequiredView(source, R.id.ope_desc, "field 'ope_desc'");
        target.ope_desc = (TextView) finder.castView(view, R.id.ope_desc, "field 'ope_desc'");
        // btn_lingqu is stored as a TextView; the activity sets its text, background and enabled
        // state and attaches its click listener.
        view = (View) finder.findRequiredView(source, R.id.btn_lingqu, "field 'btn_lingqu'");
        target.btn_lingqu = (TextView) finder.castView(view, R.id.btn_lingqu, "field 'btn_lingqu'");
        view = (View) finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
        target.contentLl = (LinearLayout) finder.castView(view, R.id.content_ll, "field 'contentLl'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field drops the activity's hold on views from the old layout; after this,
        // any access to these fields before a new bind sees null.
        target.rebackRl = null;
        target.ivAppIcon = null;
        target.tvName = null;
        target.tvFenshu = null;
        target.tvMoney = null;
        target.tv_state = null;
        target.tv_states = null;
        target.tv_desc = null;
        target.tv_subdesc = null;
        target.reback = null;
        target.mylist2 = null;
        target.tv_yuan = null;
        target.webView = null;
        target.mylist = null;
        target.tv_grade = null;
        target.tv_auditTime = null;
        target.ope_desc = null;
        target.btn_lingqu = null;
        target.contentLl = null;
    }
}
