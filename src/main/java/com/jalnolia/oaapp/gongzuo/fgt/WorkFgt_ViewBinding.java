/*
 * Binds seventeen views from WorkFgt's layout root into the fragment's fields by resource ID, and
 * unbind nulls them all so the fragment no longer holds them. Every lookup is required: a missing
 * ID, or a view whose class does not match the field's declared type, throws IllegalStateException
 * and stops binding at that field. Each binding may be unbound only once.
 */
package com.jalnolia.oaapp.gongzuo.fgt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.view.NoticeFlipper;

public class WorkFgt_ViewBinding implements Unbinder {
  private WorkFgt target;

  @UiThread
  public WorkFgt_ViewBinding(WorkFgt target, View source) {
    this.target = target;

    target.tvTou = Utils.findRequiredViewAsType(source, R.id.tv_tou, "field 'tvTou'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvDaka = Utils.findRequiredViewAsType(source, R.id.tv_daka, "field 'tvDaka'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.llGongsi = Utils.findRequiredViewAsType(source, R.id.ll_gongsi, "field 'llGongsi'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // Bound with findRequiredView rather than the typed form, so any View class is accepted here;
    // only its presence is checked.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", RoundedImageView.class);
    target.recy1 = Utils.findRequiredViewAsType(source, R.id.recy1, "field 'recy1'", RecyclerView.class);
    target.tvGonggao = Utils.findRequiredViewAsType(source, R.id.tv_gonggao, "field 'tvGonggao'", TextView.class);
    target.llGengduo = Utils.findRequiredViewAsType(source, R.id.ll_gengduo, "field 'llGengduo'", LinearLayout.class);
    // NoticeFlipper is the app's own view class; the layout must declare that class at ID
    // noticeFlipper for the type check to pass.
    target.noticeFlipper = Utils.findRequiredViewAsType(source, R.id.noticeFlipper, "field 'noticeFlipper'", NoticeFlipper.class);
    target.llWang = Utils.findRequiredViewAsType(source, R.id.ll_wang, "field 'llWang'", LinearLayout.class);
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // sma must be a SmartRefreshLayout, the same pull-to-refresh type the notice fragments bind.
    target.sma = Utils.findRequiredViewAsType(source, R.id.sma, "field 'sma'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFgt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the fields makes a repeated unbind throw the exception above
    // rather than silently do nothing.
    this.target = null;

    target.tvTou = null;
    target.banner = null;
    target.tvDaka = null;
    target.tvName = null;
    target.recy = null;
    target.llGongsi = null;
    target.iv = null;
    target.view = null;
    target.iv1 = null;
    target.recy1 = null;
    target.tvGonggao = null;
    target.llGengduo = null;
    target.noticeFlipper = null;
    target.llWang = null;
    target.llWifi = null;
    target.ll = null;
    target.sma = null;
  }
}
