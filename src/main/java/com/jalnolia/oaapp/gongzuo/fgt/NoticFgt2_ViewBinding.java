/*
 * Finds the RecyclerView and SmartRefreshLayout in NoticFgt2's layout by ID and stores them in its
 * recy and sma fields; unbind nulls both. A missing or mistyped view throws IllegalStateException
 * during construction, and calling unbind twice also throws.
 */
package com.jalnolia.oaapp.gongzuo.fgt;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalnolia.oaapp.R;

public class NoticFgt2_ViewBinding implements Unbinder {
  private NoticFgt2 target;

  @UiThread
  public NoticFgt2_ViewBinding(NoticFgt2 target, View source) {
    this.target = target;

    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.sma = Utils.findRequiredViewAsType(source, R.id.sma, "field 'sma'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticFgt2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
    target.sma = null;
  }
}
