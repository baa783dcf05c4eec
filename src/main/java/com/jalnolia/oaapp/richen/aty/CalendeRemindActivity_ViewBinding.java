/*
 * Connects CalendeRemindActivity's view fields to views looked up by id under a root view, and
 * routes clicks on the back icon and title to onViewClicked. The constructor looks up each view,
 * casts it, stores it and attaches a listener; unbind reverses this.
 */
package com.jalnolia.oaapp.richen.aty;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.jalnolia.oaapp.R;

public class CalendeRemindActivity_ViewBinding implements Unbinder {
  private CalendeRemindActivity target;

  /**
   * Kept so that unbind can detach the listener.
   */
  private View view7f0a02e1;

  private View view7f0a08ea;

  @UiThread
  public CalendeRemindActivity_ViewBinding(CalendeRemindActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendeRemindActivity_ViewBinding(final CalendeRemindActivity target, View source) {
    this.target = target;

    View view;
    // Each id must exist under source, and the found view must cast to the field's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a02e1 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view7f0a08ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remindRy = Utils.findRequiredViewAsType(source, R.id.remind_ry, "field 'remindRy'", RecyclerView.class);
    target.settingSwitchButton = Utils.findRequiredViewAsType(source, R.id.setting_switch_button, "field 'settingSwitchButton'", SwitchButton.class);
    target.tixingLl = Utils.findRequiredViewAsType(source, R.id.tixing_ll, "field 'tixingLl'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendeRemindActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.remindRy = null;
    target.settingSwitchButton = null;
    target.tixingLl = null;
    target.line = null;

    // Detaching the listeners stops these views from holding a reference to the activity.
    view7f0a02e1.setOnClickListener(null);
    view7f0a02e1 = null;
    view7f0a08ea.setOnClickListener(null);
    view7f0a08ea = null;
  }
}
