/*
 * Connects ChuliFgt's recy field to the RecyclerView with id recy inside the given root view, and
 * clears that field again on unbind.
 */
package com.jalnolia.oaapp.shenpi.fgt;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnolia.oaapp.R;

public class ChuliFgt_ViewBinding implements Unbinder {
  private ChuliFgt target;

  @UiThread
  public ChuliFgt_ViewBinding(ChuliFgt target, View source) {
    this.target = target;

    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChuliFgt target = this.target;
    // The target is nulled after the first unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
  }
}
