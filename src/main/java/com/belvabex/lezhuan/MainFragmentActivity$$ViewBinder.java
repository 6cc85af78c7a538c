/*
 * Wires the activity's bottom navigation views into its fields and routes clicks on four layout
 * containers to one click handler. bind looks up each id in the source, casts it to the field's
 * declared type and stores it on the target. The four clickable layouts each get a debouncing
 * listener that passes the clicked view to onViewClicked, which tells them apart by id. unbind
 * nulls the same sixteen fields, so it must be kept in step with bind whenever a field is added or
 * removed.
 */
package com.belvabex.lezhuan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvabex.lezhuan.view.IndexViewPager;

public class MainFragmentActivity$$ViewBinder<T extends MainFragmentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws with the given description if the id is absent, so a layout
   * missing any of these ids stops binding at that view. The single local view is reused for every
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.fenge, "field 'fenge'");
    // Stored as a plain View, so no cast is needed.
    target.fenge = view;
    view = finder.findRequiredView(source, R.id.tuijian_image, "field 'tuijianImage'");
    target.tuijianImage = finder.castView(view, R.id.tuijian_image, "field 'tuijianImage'");
    view = finder.findRequiredView(source, R.id.tuijian_text, "field 'tuijianText'");
    target.tuijianText = finder.castView(view, R.id.tuijian_text, "field 'tuijianText'");
    // The description names both the field and the method because this one view feeds both.
    view = finder.findRequiredView(source, R.id.tuijian_layout, "field 'tuijianLayout' and method 'onViewClicked'");
    target.tuijianLayout = finder.castView(view, R.id.tuijian_layout, "field 'tuijianLayout'");
    // The listener goes on the view just looked up, before the variable is reassigned by the next
    // lookup. The debouncing base class drops clicks that come too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All four listeners call the same handler with the clicked view, so the handler must
        // switch on the view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_image, "field 'messageImage'");
    target.messageImage = finder.castView(view, R.id.message_image, "field 'messageImage'");
    view = finder.findRequiredView(source, R.id.message_text, "field 'messageText'");
    target.messageText = finder.castView(view, R.id.message_text, "field 'messageText'");
    view = finder.findRequiredView(source, R.id.message_layout, "field 'messageLayout' and method 'onViewClicked'");
    target.messageLayout = finder.castView(view, R.id.message_layout, "field 'messageLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_image, "field 'newsImage'");
    target.newsImage = finder.castView(view, R.id.news_image, "field 'newsImage'");
    view = finder.findRequiredView(source, R.id.news_text, "field 'newsText'");
    target.newsText = finder.castView(view, R.id.news_text, "field 'newsText'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.news_layout, "field 'newsLayout' and method 'onViewClicked'");
    target.newsLayout = finder.castView(view, R.id.news_layout, "field 'newsLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_image, "field 'settingImage'");
    target.settingImage = finder.castView(view, R.id.setting_image, "field 'settingImage'");
    view = finder.findRequiredView(source, R.id.setting_text, "field 'settingText'");
    target.settingText = finder.castView(view, R.id.setting_text, "field 'settingText'");
    view = finder.findRequiredView(source, R.id.setting_layout, "field 'settingLayout' and method 'onViewClicked'");
    target.settingLayout = finder.castView(view, R.id.setting_layout, "field 'settingLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
  }

  @Override public void unbind(T target) {
    // Clears the same set of fields that bind assigns; a field assigned in bind but not cleared
    // here would keep its view referenced after unbinding.
    target.viewPager = null;
    target.fenge = null;
    target.tuijianImage = null;
    target.tuijianText = null;
    target.tuijianLayout = null;
    target.messageImage = null;
    target.messageText = null;
    target.messageLayout = null;
    target.newsImage = null;
    target.newsText = null;
    target.ll = null;
    target.newsLayout = null;
    target.settingImage = null;
    target.settingText = null;
    target.settingLayout = null;
    target.bottom = null;
  }
}
