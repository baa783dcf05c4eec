/*
 * Looks up each of `ZuzhiAty`'s seven bound views by resource ID under a root view and assigns
 * them into the activity's fields. A missing or wrongly typed view fails the lookup. `unbind`
 * clears the same fields and may run only once per binding.
 */
package com.jalnolia.oaapp.tongxun.aty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnolia.oaapp.R;

public class ZuzhiAty_ViewBinding implements Unbinder {
  private ZuzhiAty target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  @UiThread
  public ZuzhiAty_ViewBinding(ZuzhiAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZuzhiAty_ViewBinding(ZuzhiAty target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has another type, and the message names
    // the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.recy1 = Utils.findRequiredViewAsType(source, R.id.recy1, "field 'recy1'", RecyclerView.class);
    target.recyText = Utils.findRequiredViewAsType(source, R.id.recy_text, "field 'recyText'", RecyclerView.class);
    // Bound as a plain View, so no type check is made.
    target.view11 = Utils.findRequiredView(source, R.id.view11, "field 'view11'");
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZuzhiAty target = this.target;
    // A second `unbind` throws, because the first one clears `target` before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recy = null;
    target.recy1 = null;
    target.recyText = null;
    target.view11 = null;
    target.et = null;
  }
}
