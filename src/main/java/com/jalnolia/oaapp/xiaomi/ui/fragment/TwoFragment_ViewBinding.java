/*
 * Butter Knife binding that fills TwoFragment's rcy from the inflated layout and sets it back to
 * null on unbind.
 */
package com.jalnolia.oaapp.xiaomi.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnolia.oaapp.R;

public class TwoFragment_ViewBinding implements Unbinder {
  private TwoFragment target;

  @UiThread
  public TwoFragment_ViewBinding(TwoFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with id rcy or that view is not a RecyclerView.
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
  }
}
