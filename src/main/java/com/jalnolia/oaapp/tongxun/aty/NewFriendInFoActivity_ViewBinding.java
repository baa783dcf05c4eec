/*
 * Wires NewFriendInFoActivity's twelve annotated view fields to views found by id under a source
 * view. Taps on the back, tvGuoqi and tvHuoqu views go to its onViewClicked through debouncing
 * listeners. Views that also carry a click handler are looked up and cast in two steps, so the
 * same View can then receive the listener; the others are found and cast in one call. unbind nulls
 * every field, detaches the three listeners, and throws if called twice.
 */
package com.jalnolia.oaapp.tongxun.aty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnolia.oaapp.R;

public class NewFriendInFoActivity_ViewBinding implements Unbinder {
  private NewFriendInFoActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvGuoqiView;

  private View tvHuoquView;

  @UiThread
  public NewFriendInFoActivity_ViewBinding(NewFriendInFoActivity target) {
    // Uses the window's decor view as the root, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendInFoActivity_ViewBinding(final NewFriendInFoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the description names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.xinghao = Utils.findRequiredViewAsType(source, R.id.xinghao, "field 'xinghao'", TextView.class);
    target.beizhuContent = Utils.findRequiredViewAsType(source, R.id.beizhu_content, "field 'beizhuContent'", TextView.class);
    target.beizhuLl = Utils.findRequiredViewAsType(source, R.id.beizhu_ll, "field 'beizhuLl'", LinearLayout.class);
    target.shenqingTv = Utils.findRequiredViewAsType(source, R.id.shenqing_tv, "field 'shenqingTv'", TextView.class);
    target.qianmingTv = Utils.findRequiredViewAsType(source, R.id.qianming_tv, "field 'qianmingTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_guoqi, "field 'tvGuoqi' and method 'onViewClicked'");
    target.tvGuoqi = Utils.castView(view, R.id.tv_guoqi, "field 'tvGuoqi'", TextView.class);
    tvGuoqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvHuoqu gets the same handler as back; onViewClicked tells them apart by view id and then by
    // the button's text.
    view = Utils.findRequiredView(source, R.id.tv_huoqu, "field 'tvHuoqu' and method 'onViewClicked'");
    target.tvHuoqu = Utils.castView(view, R.id.tv_huoqu, "field 'tvHuoqu'", TextView.class);
    tvHuoquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // addLl is looked up but has no listener; initViews hides it for the add-friend state.
    target.addLl = Utils.findRequiredViewAsType(source, R.id.add_ll, "field 'addLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendInFoActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.face = null;
    target.name = null;
    target.xinghao = null;
    target.beizhuContent = null;
    target.beizhuLl = null;
    target.shenqingTv = null;
    target.qianmingTv = null;
    target.tvGuoqi = null;
    target.tvHuoqu = null;
    target.addLl = null;

    // Listeners are removed so these views no longer call into the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGuoqiView.setOnClickListener(null);
    tvGuoqiView = null;
    tvHuoquView.setOnClickListener(null);
    tvHuoquView = null;
  }
}
