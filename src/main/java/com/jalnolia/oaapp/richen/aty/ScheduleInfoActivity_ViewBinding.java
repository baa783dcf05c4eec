/*
 * Connects ScheduleInfoActivity's fields and its single click handler to views in the activity's
 * layout. Three views, back, edit and delete, route their clicks to onViewClicked. References to
 * those three views are kept so that unbind can detach the listeners. The constructor sets
 * everything up, and unbind, allowed only once, clears it all.
 */
package com.jalnolia.oaapp.richen.aty;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnolia.oaapp.R;

/**
 * Binds the activity's fields and click handlers to views in its layout.
 */
public class ScheduleInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null afterwards marks the binding as spent.
   */
  private ScheduleInfoActivity target;

  /**
   * Held only so unbind can remove the listener from this view and its two siblings.
   */
  private View view7f09023e;

  private View view7f090089;

  private View view7f0900a1;

  /**
   * Convenience form that binds against the activity's whole window, so setContentView must
   * already have run.
   */
  @UiThread
  public ScheduleInfoActivity_ViewBinding(ScheduleInfoActivity target) {
    // The decor view contains the content layout, so every id below is found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleInfoActivity_ViewBinding(final ScheduleInfoActivity target, View source) {
    this.target = target;

    // Reused for each listener lookup; the fields above keep the individual references.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.bianji = Utils.findRequiredViewAsType(source, R.id.bianji, "field 'bianji'", ImageView.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.timeContent = Utils.findRequiredViewAsType(source, R.id.time_content, "field 'timeContent'", TextView.class);
    target.tiqianContent = Utils.findRequiredViewAsType(source, R.id.tiqian_content, "field 'tiqianContent'", TextView.class);
    target.didian = Utils.findRequiredViewAsType(source, R.id.didian, "field 'didian'", LinearLayout.class);
    target.didianContent = Utils.findRequiredViewAsType(source, R.id.didian_content, "field 'didianContent'", TextView.class);
    target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", LinearLayout.class);
    target.beizhuContent = Utils.findRequiredViewAsType(source, R.id.beizhu_content, "field 'beizhuContent'", TextView.class);
    target.tiqian = Utils.findRequiredViewAsType(source, R.id.tiqian, "field 'tiqian'", LinearLayout.class);
    target.btDel = Utils.findRequiredViewAsType(source, R.id.bt_del, "field 'btDel'", Button.class);
    // iv_back is looked up twice, once for the field and once for the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09023e = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before the main thread
    // re-enables clicks, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked tells the three buttons apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bianji, "method 'onViewClicked'");
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_del, "method 'onViewClicked'");
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleInfoActivity target = this.target;
    // Guards against a second call, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding is marked spent even if a later step fails.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.bianji = null;
    target.titleContent = null;
    target.timeContent = null;
    target.tiqianContent = null;
    target.didian = null;
    target.didianContent = null;
    target.beizhu = null;
    target.beizhuContent = null;
    target.tiqian = null;
    target.btDel = null;

    // Detaching the listeners drops their references to target before the view fields are cleared.
    view7f09023e.setOnClickListener(null);
    view7f09023e = null;
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
  }
}
