/*
 * Assigns CommissionActivity's tab layout, pager, filter text, back icon and title fields from
 * views found by id, and sets them back to null on unbind. The single-argument constructor
 * searches the activity's window decor view.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.jalnolia.oaapp.R;

public class CommissionActivity_ViewBinding implements Unbinder {
  private CommissionActivity target;

  @UiThread
  public CommissionActivity_ViewBinding(CommissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionActivity_ViewBinding(CommissionActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view is not the requested class,
    // with the field name in the message.
    target.commissionTablayout = Utils.findRequiredViewAsType(source, R.id.commission_tablayout, "field 'commissionTablayout'", SlidingTabLayout.class);
    target.commissionVp = Utils.findRequiredViewAsType(source, R.id.commission_vp, "field 'commissionVp'", ViewPager.class);
    target.tvShaixuan = Utils.findRequiredViewAsType(source, R.id.tv_shaixuan, "field 'tvShaixuan'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionActivity target = this.target;
    // Calling unbind twice fails here, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them throws a
    // NullPointerException.
    target.commissionTablayout = null;
    target.commissionVp = null;
    target.tvShaixuan = null;
    target.ivBack = null;
    target.tvTitle = null;
  }
}
