/*
 * Butter Knife binding for TuanduiAty: it finds the activity's three views by id and assigns them,
 * and unbind clears them again.
 */
package com.jalnolia.oaapp.tongxun.aty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnolia.oaapp.R;

public class TuanduiAty_ViewBinding implements Unbinder {
  private TuanduiAty target;

  @UiThread
  public TuanduiAty_ViewBinding(TuanduiAty target) {
    // An activity binds against its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuanduiAty_ViewBinding(TuanduiAty target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type, naming the field in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGuanli = Utils.findRequiredViewAsType(source, R.id.tv_guanli, "field 'tvGuanli'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuanduiAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the exception above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvGuanli = null;
  }
}
