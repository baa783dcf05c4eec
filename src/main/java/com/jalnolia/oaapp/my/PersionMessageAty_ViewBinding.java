/*
 * Assigns the thirty-three view fields of PersionMessageAty, the screen MyFgt opens from its
 * llGeren row, and clears them on unbind. Either constructor finds each id under a root view, and
 * the one-argument form uses the activity's window as that root. Most tv fields come with an ll
 * row of the same suffix, while et fields are edit boxes. unbind nulls every field once and
 * refuses a second call.
 */
package com.jalnolia.oaapp.my;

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

import com.jalnolia.oaapp.R;

public class PersionMessageAty_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null marks the bindings as cleared.
   */
  private PersionMessageAty target;

  @UiThread
  public PersionMessageAty_ViewBinding(PersionMessageAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersionMessageAty_ViewBinding(PersionMessageAty target, View source) {
    this.target = target;

    // The quoted description is used only in the error message when this view cannot be bound.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBaocun = Utils.findRequiredViewAsType(source, R.id.tv_baocun, "field 'tvBaocun'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // view and view1 use the untyped lookup, so only their presence is checked, not their class.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The edit boxes are bound the same way as the other views; this code reads and writes none of
    // their contents.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etYongming = Utils.findRequiredViewAsType(source, R.id.et_yongming, "field 'etYongming'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.etShengao = Utils.findRequiredViewAsType(source, R.id.et_shengao, "field 'etShengao'", EditText.class);
    target.tvJiankang = Utils.findRequiredViewAsType(source, R.id.tv_jiankang, "field 'tvJiankang'", TextView.class);
    target.llJiankang = Utils.findRequiredViewAsType(source, R.id.ll_jiankang, "field 'llJiankang'", LinearLayout.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tvNation'", TextView.class);
    target.llNation = Utils.findRequiredViewAsType(source, R.id.ll_nation, "field 'llNation'", LinearLayout.class);
    target.tvShengri = Utils.findRequiredViewAsType(source, R.id.tv_shengri, "field 'tvShengri'", TextView.class);
    target.llShengri = Utils.findRequiredViewAsType(source, R.id.ll_shengri, "field 'llShengri'", LinearLayout.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.etDizhi = Utils.findRequiredViewAsType(source, R.id.et_dizhi, "field 'etDizhi'", EditText.class);
    target.etLianxiren = Utils.findRequiredViewAsType(source, R.id.et_lianxiren, "field 'etLianxiren'", EditText.class);
    target.etDianhua = Utils.findRequiredViewAsType(source, R.id.et_dianhua, "field 'etDianhua'", EditText.class);
    target.tvHunyin = Utils.findRequiredViewAsType(source, R.id.tv_hunyin, "field 'tvHunyin'", TextView.class);
    target.llHunyin = Utils.findRequiredViewAsType(source, R.id.ll_hunyin, "field 'llHunyin'", LinearLayout.class);
    target.tvHuji = Utils.findRequiredViewAsType(source, R.id.tv_huji, "field 'tvHuji'", TextView.class);
    target.llHuji = Utils.findRequiredViewAsType(source, R.id.ll_huji, "field 'llHuji'", LinearLayout.class);
    target.tvMianmao = Utils.findRequiredViewAsType(source, R.id.tv_mianmao, "field 'tvMianmao'", TextView.class);
    target.llMianmao = Utils.findRequiredViewAsType(source, R.id.ll_mianmao, "field 'llMianmao'", LinearLayout.class);
    target.etShebao = Utils.findRequiredViewAsType(source, R.id.et_shebao, "field 'etShebao'", EditText.class);
    target.etGongjijin = Utils.findRequiredViewAsType(source, R.id.et_gongjijin, "field 'etGongjijin'", EditText.class);
    target.tvXueli = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tvXueli'", TextView.class);
    target.llXueli = Utils.findRequiredViewAsType(source, R.id.ll_xueli, "field 'llXueli'", LinearLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    // tvShengshi and tvDanwei are bound without an ll row, unlike most other tv fields here.
    target.tvShengshi = Utils.findRequiredViewAsType(source, R.id.tv_shengshi, "field 'tvShengshi'", TextView.class);
    target.tvDanwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tvDanwei'", TextView.class);
    target.etSuozaidi = Utils.findRequiredViewAsType(source, R.id.et_suozaidi, "field 'etSuozaidi'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersionMessageAty target = this.target;
    // Reading the target into a local first lets the clear of this.target happen before the fields
    // are nulled, so a repeated call is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A new field added to one list must be
    // added to the other, or it keeps a stale view reference after unbind.
    target.ivBack = null;
    target.tvBaocun = null;
    target.rl = null;
    target.view = null;
    target.etName = null;
    target.etYongming = null;
    target.tvSex = null;
    target.llSex = null;
    target.etShengao = null;
    target.tvJiankang = null;
    target.llJiankang = null;
    target.tvNation = null;
    target.llNation = null;
    target.tvShengri = null;
    target.llShengri = null;
    target.etCard = null;
    target.etDizhi = null;
    target.etLianxiren = null;
    target.etDianhua = null;
    target.tvHunyin = null;
    target.llHunyin = null;
    target.tvHuji = null;
    target.llHuji = null;
    target.tvMianmao = null;
    target.llMianmao = null;
    target.etShebao = null;
    target.etGongjijin = null;
    target.tvXueli = null;
    target.llXueli = null;
    target.view1 = null;
    target.tvShengshi = null;
    target.tvDanwei = null;
    target.etSuozaidi = null;
  }
}
