/*
 * Binds ThreeFragment's two RecyclerView fields to the rey1 and rey2 views and nulls them in
 * unbind. The field rey maps to id rey1. A second unbind throws IllegalStateException because
 * target is cleared first.
 */
package com.jalnolia.oaapp.xiaomi.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnolia.oaapp.R;

public class ThreeFragment_ViewBinding implements Unbinder {
  private ThreeFragment target;

  @UiThread
  public ThreeFragment_ViewBinding(ThreeFragment target, View source) {
    this.target = target;

    target.rey = Utils.findRequiredViewAsType(source, R.id.rey1, "field 'rey'", RecyclerView.class);
    target.rey2 = Utils.findRequiredViewAsType(source, R.id.rey2, "field 'rey2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rey = null;
    target.rey2 = null;
  }
}
