/*
 * Butter Knife binding for the TongxunFgt fragment. The constructor looks up each of its nineteen
 * views in the given root and assigns them to the fragment's fields, and unbind sets every one of
 * them back to null.
 */
package com.jalnolia.oaapp.tongxun.fgt;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.jalnolia.oaapp.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout;

public class TongxunFgt_ViewBinding implements Unbinder {
  private TongxunFgt target;

  /**
   * Only the two-argument form exists, since a fragment has no window of its own; source is the
   * fragment's inflated view.
   */
  @UiThread
  public TongxunFgt_ViewBinding(TongxunFgt target, View source) {
    // Kept so that unbind knows which fragment to clear.
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, with the quoted
    // field name in the message.
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    target.ll11 = Utils.findRequiredViewAsType(source, R.id.ll11, "field 'll11'", LinearLayout.class);
    target.ivJia = Utils.findRequiredViewAsType(source, R.id.iv_jia, "field 'ivJia'", ImageView.class);
    // iv is a RoundedImageView, not a plain ImageView.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    target.tvTou = Utils.findRequiredViewAsType(source, R.id.tv_tou, "field 'tvTou'", TextView.class);
    target.myGroup = Utils.findRequiredViewAsType(source, R.id.my_group, "field 'myGroup'", LinearLayout.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.llBumen = Utils.findRequiredViewAsType(source, R.id.ll_bumen, "field 'llBumen'", LinearLayout.class);
    target.tvBumen = Utils.findRequiredViewAsType(source, R.id.tv_bumen, "field 'tvBumen'", TextView.class);
    target.llZuzhi = Utils.findRequiredViewAsType(source, R.id.ll_zuzhi, "field 'llZuzhi'", LinearLayout.class);
    target.llSousuo = Utils.findRequiredViewAsType(source, R.id.ll_sousuo, "field 'llSousuo'", LinearLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // The side bar is a WaveSideBar.
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.newFriend = Utils.findRequiredViewAsType(source, R.id.new_friend, "field 'newFriend'", LinearLayout.class);
    target.myFriend = Utils.findRequiredViewAsType(source, R.id.my_friend, "field 'myFriend'", LinearLayout.class);
    // contact_layout is the Tencent UIKit ContactLayout.
    target.contact_layout = Utils.findRequiredViewAsType(source, R.id.contact_layout, "field 'contact_layout'", ContactLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TongxunFgt target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references, so the views can be collected while the
    // fragment itself lives on.
    target.llWifi = null;
    target.ll11 = null;
    target.ivJia = null;
    target.iv = null;
    target.tvTou = null;
    target.myGroup = null;
    target.recy = null;
    target.rl = null;
    target.llBumen = null;
    target.tvBumen = null;
    target.llZuzhi = null;
    target.llSousuo = null;
    target.et = null;
    target.ll = null;
    target.sideBar = null;
    target.tvName = null;
    target.newFriend = null;
    target.myFriend = null;
    target.contact_layout = null;
  }
}
