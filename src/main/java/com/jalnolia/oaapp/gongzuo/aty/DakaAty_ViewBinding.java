/*
 * Binds DakaAty's view fields to the views of its layout and clears them again. The one-argument
 * constructor searches the activity window's decor view, while the two-argument one takes any root
 * view. Each id is found there and cast to its field's type, failing at once if the id is missing
 * or the class differs. unbind drops every reference and may run only once.
 */
package com.jalnolia.oaapp.gongzuo.aty;

import android.view.View;
import android.widget.Button;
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

public class DakaAty_ViewBinding implements Unbinder {
  private DakaAty target;

  @UiThread
  public DakaAty_ViewBinding(DakaAty target) {
    // Searches the whole decor view, so the activity's content must already be set or every lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DakaAty_ViewBinding(DakaAty target, View source) {
    // Stored so unbind knows which object to clear; unbind sets it back to null.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view is not of the given class.
    target.llTongji = Utils.findRequiredViewAsType(source, R.id.ll_tongji, "field 'llTongji'", LinearLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.llQuanxian = Utils.findRequiredViewAsType(source, R.id.ll_quanxian, "field 'llQuanxian'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvQingjia = Utils.findRequiredViewAsType(source, R.id.tv_qingjia, "field 'tvQingjia'", TextView.class);
    target.llXiuxi = Utils.findRequiredViewAsType(source, R.id.ll_xiuxi, "field 'llXiuxi'", LinearLayout.class);
    target.tvKaoqin = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin, "field 'tvKaoqin'", TextView.class);
    target.tvShijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tvShijian'", TextView.class);
    target.ivDaka = Utils.findRequiredViewAsType(source, R.id.iv_daka, "field 'ivDaka'", ImageView.class);
    target.tvWenan = Utils.findRequiredViewAsType(source, R.id.tv_wenan, "field 'tvWenan'", TextView.class);
    target.rlDaka = Utils.findRequiredViewAsType(source, R.id.rl_daka, "field 'rlDaka'", RelativeLayout.class);
    target.tvDizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvDizhi'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.tvWenan1 = Utils.findRequiredViewAsType(source, R.id.tv_wenan1, "field 'tvWenan1'", TextView.class);
    target.tvDizhi1 = Utils.findRequiredViewAsType(source, R.id.tv_dizhi1, "field 'tvDizhi1'", TextView.class);
    target.tvDakaiShijian = Utils.findRequiredViewAsType(source, R.id.tv_dakai_shijian, "field 'tvDakaiShijian'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // findViewById returns the first match, so if tv, iv or ll appear more than once in the
    // layout, whichever is found first is bound.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // The view with id iv must be a RoundedImageView in the layout, not a plain ImageView, or the
    // type check fails.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    // ll is bound as a RelativeLayout while ll1 and ll2 are LinearLayouts; each must match the
    // class used in the layout.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.ivCha = Utils.findRequiredViewAsType(source, R.id.iv_cha, "field 'ivCha'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DakaAty target = this.target;
    // A second call throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any repeated call hits the check above.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there needs its matching
    // line here.
    target.llTongji = null;
    target.btnBack = null;
    target.llQuanxian = null;
    target.ivBack = null;
    target.tvQingjia = null;
    target.llXiuxi = null;
    target.tvKaoqin = null;
    target.tvShijian = null;
    target.ivDaka = null;
    target.tvWenan = null;
    target.rlDaka = null;
    target.tvDizhi = null;
    target.recy = null;
    target.tvWenan1 = null;
    target.tvDizhi1 = null;
    target.tvDakaiShijian = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tv = null;
    target.iv = null;
    target.ll = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ivCha = null;
  }
}
