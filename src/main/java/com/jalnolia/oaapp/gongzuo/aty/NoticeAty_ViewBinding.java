/*
 * Binds the five views NoticeAty needs into that activity's fields, looked up by resource ID, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches any root it is given. Each lookup throws IllegalStateException if
 * its ID is absent or the view has another type, so a layout missing any of these IDs fails when
 * the binding is created.
 */
package com.jalnolia.oaapp.gongzuo.aty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.jalnolia.oaapp.R;

public class NoticeAty_ViewBinding implements Unbinder {
  private NoticeAty target;

  @UiThread
  public NoticeAty_ViewBinding(NoticeAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeAty_ViewBinding(NoticeAty target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAty target = this.target;
    // A second unbind throws instead of doing nothing, because target is set to null before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.xTablayout = null;
    target.viewpager = null;
    target.et = null;
  }
}
