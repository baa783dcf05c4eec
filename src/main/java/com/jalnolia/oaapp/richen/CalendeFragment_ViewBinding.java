/*
 * Connects the fragment's view fields to views in its layout, and sends clicks on the add,
 * go-to-today and popup-icon views to onViewClicked. The constructor binds. unbind clears the
 * fields and listeners, and a second unbind throws IllegalStateException.
 */
package com.jalnolia.oaapp.richen;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnolia.oaapp.R;

public class CalendeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CalendeFragment target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  private View addScheduleClickedView;

  private View gotoDayClickedView;

  private View paopaoClickedView;

  @UiThread
  public CalendeFragment_ViewBinding(final CalendeFragment target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not a RecyclerView; the string
    // names the field in that error.
    target.calendeRy = Utils.findRequiredViewAsType(source, R.id.calende_ry, "field 'calendeRy'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_schedule, "field 'addSchedule' and method 'onViewClicked'");
    target.addSchedule = Utils.castView(view, R.id.add_schedule, "field 'addSchedule'", RelativeLayout.class);
    addScheduleClickedView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_day, "field 'gotoDay' and method 'onViewClicked'");
    target.gotoDay = Utils.castView(view, R.id.goto_day, "field 'gotoDay'", RelativeLayout.class);
    gotoDayClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paopao, "field 'paopao' and method 'onViewClicked'");
    target.paopao = Utils.castView(view, R.id.paopao, "field 'paopao'", ImageView.class);
    paopaoClickedView = view;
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
    CalendeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendeRy = null;
    target.addSchedule = null;
    target.gotoDay = null;
    target.paopao = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the fragment.
    addScheduleClickedView.setOnClickListener(null);
    addScheduleClickedView = null;
    gotoDayClickedView.setOnClickListener(null);
    gotoDayClickedView = null;
    paopaoClickedView.setOnClickListener(null);
    paopaoClickedView = null;
  }
}
