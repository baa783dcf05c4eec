/*
 * Connects ChuliAty's five annotated view fields to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity's window decor view
 * as that root.
 */
package com.jalnolia.oaapp.shenpi.aty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.jalnolia.oaapp.R;

public class ChuliAty_ViewBinding implements Unbinder {
  private ChuliAty target;

  @UiThread
  public ChuliAty_ViewBinding(ChuliAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChuliAty_ViewBinding(ChuliAty target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing or the view is not
    // of the requested class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvShaixuan = Utils.findRequiredViewAsType(source, R.id.tv_shaixuan, "field 'tvShaixuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChuliAty target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, so the activity keeps no view references after
    // unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.xTablayout = null;
    target.viewpager = null;
    target.tvShaixuan = null;
  }
}
