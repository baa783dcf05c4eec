/*
 * Looks up eleven views of WaiqinAty's layout by resource ID, casts each to its field's declared
 * type and stores it in the activity; unbind nulls the same eleven fields so the activity stops
 * holding them. The one-argument form searches the window's decor view, so it must run after the
 * activity's content view is set. Lookups run in field order, and the first missing or mistyped
 * view throws IllegalStateException, leaving the later fields unset.
 */
package com.jalnolia.oaapp.gongzuo.aty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnolia.oaapp.R;

public class WaiqinAty_ViewBinding implements Unbinder {
  private WaiqinAty target;

  @UiThread
  public WaiqinAty_ViewBinding(WaiqinAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaiqinAty_ViewBinding(WaiqinAty target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.mTime_tv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime_tv'", TextView.class);
    target.ivDingwei = Utils.findRequiredViewAsType(source, R.id.iv_dingwei, "field 'ivDingwei'", ImageView.class);
    target.tvWeizhi = Utils.findRequiredViewAsType(source, R.id.tv_weizhi, "field 'tvWeizhi'", TextView.class);
    target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
    // The view at iv_xianshi must be a RoundedImageView, not just any ImageView, or the type check
    // throws.
    target.ivXianshi = Utils.findRequiredViewAsType(source, R.id.iv_xianshi, "field 'ivXianshi'", RoundedImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.llPaizhao = Utils.findRequiredViewAsType(source, R.id.ll_paizhao, "field 'llPaizhao'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaiqinAty target = this.target;
    // Clearing this.target first makes the binding single-use: a later unbind finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mMapView = null;
    target.mTime_tv = null;
    target.ivDingwei = null;
    target.tvWeizhi = null;
    target.ivPaizhao = null;
    target.ivXianshi = null;
    target.ll = null;
    target.et = null;
    target.llPaizhao = null;
  }
}
