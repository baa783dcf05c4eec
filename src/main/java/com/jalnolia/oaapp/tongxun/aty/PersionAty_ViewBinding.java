/*
 * Binds the widgets of a PersionAty screen to that activity's fields and routes taps on nine of
 * them to its onViewClicked method, using ButterKnife's Unbinder contract. A constructor looks up
 * every view by resource id under a root view, stores each one in the matching activity field, and
 * attaches a debounced click listener to the nine clickable ones, keeping its own reference to
 * each. unbind() reverses this once: it nulls the activity's view fields and detaches every
 * listener.
 */
package com.jalnolia.oaapp.tongxun.aty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.view.MyScrollView;

public class PersionAty_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the bindings as already
   * released.
   */
  private PersionAty target;

  /**
   * Holds the clickable view whose listener unbind() must detach; the other eight view fields
   * below serve the same purpose for one clickable view each.
   */
  private View view7f090510;

  private View view7f09029e;

  private View view7f0902ba;

  private View view7f09029f;

  private View view7f0902ca;

  private View view7f09029c;

  private View view7f0902c9;

  private View view7f090338;

  private View view7f0903a8;

  @UiThread
  public PersionAty_ViewBinding(PersionAty target) {
    // Searches the whole window's decor view, so the activity's content view must already be in
    // place, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up under source in the order shown, and a failed lookup throws before the
   * later fields are assigned.
   */
  @UiThread
  public PersionAty_ViewBinding(final PersionAty target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view between its lookup, its cast and the listener
    // registration.
    View view;
    // Throws with this description in the message if the id is missing under source or the view is
    // not the requested type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llGeren = Utils.findRequiredViewAsType(source, R.id.ll_geren, "field 'llGeren'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // Clickable views are first found as plain View, then cast, so one object serves both as the
    // typed field and as the listener host; the description names both the field and the handler
    // so a failure points to both.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    // Kept here only so unbind() can remove the listener later.
    view7f090510 = view;
    // The debouncing listener lets a burst of rapid taps dispatch once instead of opening the same
    // action repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call this one method with the tapped view, so the activity must tell
        // the sources apart, for example by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dianhua, "field 'llDianhua' and method 'onViewClicked'");
    target.llDianhua = Utils.castView(view, R.id.ll_dianhua, "field 'llDianhua'", LinearLayout.class);
    view7f09029e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_oa, "field 'llOa' and method 'onViewClicked'");
    target.llOa = Utils.castView(view, R.id.ll_oa, "field 'llOa'", LinearLayout.class);
    view7f0902ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_erwema, "field 'llErwema' and method 'onViewClicked'");
    target.llErwema = Utils.castView(view, R.id.ll_erwema, "field 'llErwema'", LinearLayout.class);
    view7f09029f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "field 'llShoucang' and method 'onViewClicked'");
    target.llShoucang = Utils.castView(view, R.id.ll_shoucang, "field 'llShoucang'", LinearLayout.class);
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dangan, "field 'llDangan' and method 'onViewClicked'");
    target.llDangan = Utils.castView(view, R.id.ll_dangan, "field 'llDangan'", LinearLayout.class);
    view7f09029c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shezhi, "field 'llShezhi' and method 'onViewClicked'");
    target.llShezhi = Utils.castView(view, R.id.ll_shezhi, "field 'llShezhi'", LinearLayout.class);
    view7f0902c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    target.tvQiye = Utils.findRequiredViewAsType(source, R.id.tv_qiye, "field 'tvQiye'", TextView.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", MyScrollView.class);
    // Bound without a type, so view1 is available only as a plain View.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.nameContent = Utils.findRequiredViewAsType(source, R.id.name_content, "field 'nameContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", LinearLayout.class);
    view7f090338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneContent = Utils.findRequiredViewAsType(source, R.id.phone_content, "field 'phoneContent'", TextView.class);
    target.oaContent = Utils.findRequiredViewAsType(source, R.id.oa_content, "field 'oaContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qianming, "field 'qianming' and method 'onViewClicked'");
    target.qianming = Utils.castView(view, R.id.qianming, "field 'qianming'", LinearLayout.class);
    view7f0903a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.qianContent = Utils.findRequiredViewAsType(source, R.id.qian_content, "field 'qianContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  /**
   * May be called once per binding; the activity stays usable, but its view fields are null
   * afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersionAty target = this.target;
    // A second call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-two view fields so the activity no longer holds the views; activity code
    // that runs after unbind() and touches these fields gets null.
    target.ivBack = null;
    target.llGeren = null;
    target.tv = null;
    target.tvName = null;
    target.llDianhua = null;
    target.llOa = null;
    target.llErwema = null;
    target.llShoucang = null;
    target.llDangan = null;
    target.llShezhi = null;
    target.recy = null;
    target.iv = null;
    target.tvQiye = null;
    target.sc = null;
    target.view1 = null;
    target.nameContent = null;
    target.name = null;
    target.phoneContent = null;
    target.oaContent = null;
    target.qianming = null;
    target.qianContent = null;
    target.tvTitle = null;

    // The anonymous listeners capture the activity, so each is removed and its view reference
    // dropped; otherwise the views would keep the activity reachable. All nine fields were
    // assigned by the constructor, so none is null here on the first call.
    view7f090510.setOnClickListener(null);
    view7f090510 = null;
    view7f09029e.setOnClickListener(null);
    view7f09029e = null;
    view7f0902ba.setOnClickListener(null);
    view7f0902ba = null;
    view7f09029f.setOnClickListener(null);
    view7f09029f = null;
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f09029c.setOnClickListener(null);
    view7f09029c = null;
    view7f0902c9.setOnClickListener(null);
    view7f0902c9 = null;
    view7f090338.setOnClickListener(null);
    view7f090338 = null;
    view7f0903a8.setOnClickListener(null);
    view7f0903a8 = null;
  }
}
