/*
 * Fills FaqiAty's seven annotated view fields from views found by id and sets them to null on
 * unbind. The one-argument constructor searches the activity's window decor view.
 */
package com.jalnolia.oaapp.shenpi.aty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.jalnolia.oaapp.R;

public class FaqiAty_ViewBinding implements Unbinder {
  private FaqiAty target;

  @UiThread
  public FaqiAty_ViewBinding(FaqiAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaqiAty_ViewBinding(FaqiAty target, View source) {
    this.target = target;

    // Each typed lookup throws an exception naming the field if the id is missing or the view has
    // another class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.tvShaixuan = Utils.findRequiredViewAsType(source, R.id.tv_shaixuan, "field 'tvShaixuan'", TextView.class);
    target.refre = Utils.findRequiredViewAsType(source, R.id.refre, "field 'refre'", SmartRefreshLayout.class);
    // view1 is fetched as a plain View, so only the id's presence is checked, not its class.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqiAty target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, so the activity holds no view references after
    // unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.recy = null;
    target.tvShaixuan = null;
    target.refre = null;
    target.view1 = null;
    target.avi = null;
  }
}
