/*
 * Binds FaqiQunliaoAty's thirteen view fields by resource ID and sets them all back to null on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root view.
 */
package com.jalnolia.oaapp.xiaomi.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalnolia.oaapp.R;

public class FaqiQunliaoAty_ViewBinding implements Unbinder {
  private FaqiQunliaoAty target;

  @UiThread
  public FaqiQunliaoAty_ViewBinding(FaqiQunliaoAty target) {
    // The activity's content must already be set, because its views are looked up under the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaqiQunliaoAty_ViewBinding(FaqiQunliaoAty target, View source) {
    this.target = target;

    // Each lookup throws if its ID is missing or the view has a different type, so the layout must
    // contain all thirteen views.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.tvWancheng = Utils.findRequiredViewAsType(source, R.id.tv_wancheng, "field 'tvWancheng'", TextView.class);
    target.qunIco = Utils.findRequiredViewAsType(source, R.id.qun_ico, "field 'qunIco'", RecyclerView.class);
    target.faqiTablayout = Utils.findRequiredViewAsType(source, R.id.faqi_tablayout, "field 'faqiTablayout'", SlidingTabLayout.class);
    target.faqiVp = Utils.findRequiredViewAsType(source, R.id.faqi_vp, "field 'faqiVp'", ViewPager.class);
    target.faceList = Utils.findRequiredViewAsType(source, R.id.face_list, "field 'faceList'", RelativeLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.addGroupSize = Utils.findRequiredViewAsType(source, R.id.add_group_size, "field 'addGroupSize'", TextView.class);
    target.departmentMemberLl = Utils.findRequiredViewAsType(source, R.id.department_member_ll, "field 'departmentMemberLl'", LinearLayout.class);
    // view1 is taken as a plain View with no type check, so any view type with that ID is
    // accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.clearFont = Utils.findRequiredViewAsType(source, R.id.clear_font, "field 'clearFont'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqiQunliaoAty target = this.target;
    // Clearing target makes unbind single-use, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer references these views after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.recy = null;
    target.tvWancheng = null;
    target.qunIco = null;
    target.faqiTablayout = null;
    target.faqiVp = null;
    target.faceList = null;
    target.et = null;
    target.addGroupSize = null;
    target.departmentMemberLl = null;
    target.view1 = null;
    target.clearFont = null;
  }
}
