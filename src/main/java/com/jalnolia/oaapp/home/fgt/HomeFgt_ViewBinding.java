/*
 * Connects each view field of HomeFgt to a view with a matching id in the layout passed in. Unbind
 * releases those references. The constructor must run once the layout exists, and unbind may run
 * only once afterwards. A second unbind throws. This binding sets fields only; it attaches no
 * click listeners.
 */
package com.jalnolia.oaapp.home.fgt;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.jalnolia.oaapp.R;

/**
 * Implements Butter Knife's Unbinder, so the fragment can release its views by calling unbind.
 */
public class HomeFgt_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as spent.
   */
  private HomeFgt target;

  @UiThread
  public HomeFgt_ViewBinding(HomeFgt target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    target.ivJia = Utils.findRequiredViewAsType(source, R.id.iv_jia, "field 'ivJia'", ImageView.class);
    target.ivSou = Utils.findRequiredViewAsType(source, R.id.iv_sou, "field 'ivSou'", ImageView.class);
    target.tvTou = Utils.findRequiredViewAsType(source, R.id.tv_tou, "field 'tvTou'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    target.llSousuo = Utils.findRequiredViewAsType(source, R.id.ll_sousuo, "field 'llSousuo'", LinearLayout.class);
    target.tvTongzhiTitle = Utils.findRequiredViewAsType(source, R.id.tv_tongzhi_title, "field 'tvTongzhiTitle'", TextView.class);
    target.llTongzhi = Utils.findRequiredViewAsType(source, R.id.ll_tongzhi, "field 'llTongzhi'", LinearLayout.class);
    target.tvRizhiTitle = Utils.findRequiredViewAsType(source, R.id.tv_rizhi_title, "field 'tvRizhiTitle'", TextView.class);
    target.llRizhi = Utils.findRequiredViewAsType(source, R.id.ll_rizhi, "field 'llRizhi'", LinearLayout.class);
    target.tvRiqi = Utils.findRequiredViewAsType(source, R.id.tv_riqi, "field 'tvRiqi'", TextView.class);
    target.ivRiqi = Utils.findRequiredViewAsType(source, R.id.iv_riqi, "field 'ivRiqi'", ImageView.class);
    target.rlRili = Utils.findRequiredViewAsType(source, R.id.rl_rili, "field 'rlRili'", RelativeLayout.class);
    target.tvRichengNum = Utils.findRequiredViewAsType(source, R.id.tv_richeng_num, "field 'tvRichengNum'", TextView.class);
    target.tvRichengCon = Utils.findRequiredViewAsType(source, R.id.tv_richeng_con, "field 'tvRichengCon'", TextView.class);
    // view1 and view2 are bound as plain View, so any view type under those ids is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.llRicheng = Utils.findRequiredViewAsType(source, R.id.ll_richeng, "field 'llRicheng'", LinearLayout.class);
    target.tvDaibanNum = Utils.findRequiredViewAsType(source, R.id.tv_daiban_num, "field 'tvDaibanNum'", TextView.class);
    target.tvDaibanCon = Utils.findRequiredViewAsType(source, R.id.tv_daiban_con, "field 'tvDaibanCon'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.llDaiban = Utils.findRequiredViewAsType(source, R.id.ll_daiban, "field 'llDaiban'", LinearLayout.class);
    target.refre = Utils.findRequiredViewAsType(source, R.id.refre, "field 'refre'", SmartRefreshLayout.class);
    // The IM conversation list widget shown on the home page is bound like any other view.
    target.conversation_layout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversation_layout'", ConversationLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  /**
   * Clears every field bound in the constructor so the fragment stops holding views after they are
   * torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFgt target = this.target;
    // Guards against a second call; the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding is marked spent even if a later step fails.
    this.target = null;

    // Sets each bound field to null; it must list the same fields the constructor set.
    target.et = null;
    target.llWifi = null;
    target.ivJia = null;
    target.ivSou = null;
    target.tvTou = null;
    target.iv = null;
    target.llSousuo = null;
    target.tvTongzhiTitle = null;
    target.llTongzhi = null;
    target.tvRizhiTitle = null;
    target.llRizhi = null;
    target.tvRiqi = null;
    target.ivRiqi = null;
    target.rlRili = null;
    target.tvRichengNum = null;
    target.tvRichengCon = null;
    target.view1 = null;
    target.llRicheng = null;
    target.tvDaibanNum = null;
    target.tvDaibanCon = null;
    target.view2 = null;
    target.llDaiban = null;
    target.refre = null;
    target.conversation_layout = null;
    target.ll = null;
  }
}
