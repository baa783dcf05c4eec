/*
 * Wires the views of a ScheduleActivity to its fields and click handler, and later undoes that
 * wiring. The constructor looks up each view by id in a source view, casts it to the field's
 * declared type and stores it on the target. Eight of those views also get a debouncing click
 * listener that forwards the click to target.onViewClicked, so that method must tell them apart by
 * view id. The clickable views are also kept in this object's own fields, so unbind can still
 * reach them after the target's fields are cleared. unbind clears both sets of references, and a
 * second call throws.
 */
package com.jalnolia.oaapp.richen.aty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.jalnolia.oaapp.R;

public class ScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ScheduleActivity target;

  /**
   * Views that received click listeners, held here because unbind has already nulled the
   * activity's fields by the time it detaches the listeners.
   */
  private View closeClickView;
  private View commontClickView;
  private View startTimerClickView;
  private View overTimerClickView;
  private View chongfuClickView;
  private View overChongfuClickView;
  private View tixingClickView;
  private View didianClickView;

  @UiThread
  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout;
    // the content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleActivity_ViewBinding(final ScheduleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and reports the same field name if the
    // type does not match.
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeClickView = view;
    // DebouncingOnClickListener calls doClick only for a click that is not a rapid repeat, so a
    // quick double tap on any of these views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commont, "field 'commont' and method 'onViewClicked'");
    target.commont = Utils.castView(view, R.id.commont, "field 'commont'", ImageView.class);
    commontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; it is used for the views
    // that only show text and get no listener.
    target.startTimerContent = Utils.findRequiredViewAsType(source, R.id.start_timer_content, "field 'startTimerContent'", TextView.class);
    // Each clickable row is a LinearLayout paired with a TextView that shows its current value;
    // only the row gets the listener, and its TextView is bound separately on the line above.
    view = Utils.findRequiredView(source, R.id.start_timer, "field 'startTimer' and method 'onViewClicked'");
    target.startTimer = Utils.castView(view, R.id.start_timer, "field 'startTimer'", LinearLayout.class);
    startTimerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.overTimerContent = Utils.findRequiredViewAsType(source, R.id.over_timer_content, "field 'overTimerContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.over_timer, "field 'overTimer' and method 'onViewClicked'");
    target.overTimer = Utils.castView(view, R.id.over_timer, "field 'overTimer'", LinearLayout.class);
    overTimerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chongfuContent = Utils.findRequiredViewAsType(source, R.id.chongfu_content, "field 'chongfuContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chongfu, "field 'chongfu' and method 'onViewClicked'");
    target.chongfu = Utils.castView(view, R.id.chongfu, "field 'chongfu'", LinearLayout.class);
    chongfuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.overChongfuContent = Utils.findRequiredViewAsType(source, R.id.over_chongfu_content, "field 'overChongfuContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.over_chongfu, "field 'overChongfu' and method 'onViewClicked'");
    target.overChongfu = Utils.castView(view, R.id.over_chongfu, "field 'overChongfu'", LinearLayout.class);
    overChongfuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tixingContent = Utils.findRequiredViewAsType(source, R.id.tixing_content, "field 'tixingContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tixing, "field 'tixing' and method 'onViewClicked'");
    target.tixing = Utils.castView(view, R.id.tixing, "field 'tixing'", LinearLayout.class);
    tixingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.didianContent = Utils.findRequiredViewAsType(source, R.id.didian_content, "field 'didianContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.didian, "field 'didian' and method 'onViewClicked'");
    target.didian = Utils.castView(view, R.id.didian, "field 'didian'", LinearLayout.class);
    didianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without listeners; the activity reads or changes them itself.
    target.titleEd = Utils.findRequiredViewAsType(source, R.id.title_ed, "field 'titleEd'", EditText.class);
    target.remarkEd = Utils.findRequiredViewAsType(source, R.id.remark_ed, "field 'remarkEd'", EditText.class);
    // The cast fails if the layout declares a different widget class for this id.
    target.settingSwitchButton = Utils.findRequiredViewAsType(source, R.id.setting_switch_button, "field 'settingSwitchButton'", SwitchButton.class);
    target.startTimerHour = Utils.findRequiredViewAsType(source, R.id.start_timer_hour, "field 'startTimerHour'", TextView.class);
    target.overTimerHour = Utils.findRequiredViewAsType(source, R.id.over_timer_hour, "field 'overTimerHour'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleActivity target = this.target;
    // Guards against a second unbind: target is null after the first call, so the call fails
    // instead of acting on already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so any later call trips the guard above even if a step below
    // throws.
    this.target = null;

    // Nulling the activity's view fields drops its references into the layout after teardown.
    target.close = null;
    target.commont = null;
    target.startTimerContent = null;
    target.startTimer = null;
    target.overTimerContent = null;
    target.overTimer = null;
    target.chongfuContent = null;
    target.chongfu = null;
    target.overChongfuContent = null;
    target.overChongfu = null;
    target.tixingContent = null;
    target.tixing = null;
    target.didianContent = null;
    target.didian = null;
    target.titleEd = null;
    target.remarkEd = null;
    target.settingSwitchButton = null;
    target.startTimerHour = null;
    target.overTimerHour = null;

    // Each anonymous listener captures the activity through target, so the listeners are removed
    // from the views as well as the views being dropped.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    commontClickView.setOnClickListener(null);
    commontClickView = null;
    startTimerClickView.setOnClickListener(null);
    startTimerClickView = null;
    overTimerClickView.setOnClickListener(null);
    overTimerClickView = null;
    chongfuClickView.setOnClickListener(null);
    chongfuClickView = null;
    overChongfuClickView.setOnClickListener(null);
    overChongfuClickView = null;
    tixingClickView.setOnClickListener(null);
    tixingClickView = null;
    didianClickView.setOnClickListener(null);
    didianClickView = null;
  }
}
