/*
 * Assigns MyFgt's fifteen view fields from a root view and clears them again. The constructor
 * looks up each id in source and checks it against the field's declared type. unbind drops the
 * target and nulls every field, and it may run only once.
 */
package com.jalnolia.oaapp.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnolia.oaapp.R;

public class MyFgt_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private MyFgt target;

  @UiThread
  public MyFgt_ViewBinding(MyFgt target, View source) {
    this.target = target;

    // Each lookup is required. The quoted field description goes into the error raised when an id
    // is absent or its view has another type, so a layout change fails here rather than later.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    target.tvTou = Utils.findRequiredViewAsType(source, R.id.tv_tou, "field 'tvTou'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvComany = Utils.findRequiredViewAsType(source, R.id.tv_comany, "field 'tvComany'", TextView.class);
    target.llQuan = Utils.findRequiredViewAsType(source, R.id.ll_quan, "field 'llQuan'", LinearLayout.class);
    target.llShoucang = Utils.findRequiredViewAsType(source, R.id.ll_shoucang, "field 'llShoucang'", LinearLayout.class);
    target.llYunpan = Utils.findRequiredViewAsType(source, R.id.ll_yunpan, "field 'llYunpan'", LinearLayout.class);
    target.llFenxiang = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang, "field 'llFenxiang'", LinearLayout.class);
    target.llGuanyu = Utils.findRequiredViewAsType(source, R.id.ll_guanyu, "field 'llGuanyu'", LinearLayout.class);
    target.ivMa = Utils.findRequiredViewAsType(source, R.id.iv_ma, "field 'ivMa'", ImageView.class);
    target.tvQianming = Utils.findRequiredViewAsType(source, R.id.tv_qianming, "field 'tvQianming'", TextView.class);
    target.llGeren = Utils.findRequiredViewAsType(source, R.id.ll_geren, "field 'llGeren'", RelativeLayout.class);
    target.llKefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
    target.llAddSteam = Utils.findRequiredViewAsType(source, R.id.ll_add_steam, "field 'llAddSteam'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFgt target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to its views.
    target.iv = null;
    target.tvTou = null;
    target.recy = null;
    target.tvName = null;
    target.tvComany = null;
    target.llQuan = null;
    target.llShoucang = null;
    target.llYunpan = null;
    target.llFenxiang = null;
    target.llGuanyu = null;
    target.ivMa = null;
    target.tvQianming = null;
    target.llGeren = null;
    target.llKefu = null;
    target.llAddSteam = null;
  }
}
