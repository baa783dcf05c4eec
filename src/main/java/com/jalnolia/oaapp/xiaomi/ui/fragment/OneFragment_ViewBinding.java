/*
 * Wires OneFragment's view fields to the views in its layout and routes taps on the tv_name1,
 * tv_name2 and tv_name3 labels to onViewClicked, then undoes all of it in unbind. The constructor
 * looks up each required view by id in source and casts it to the field's type. It keeps the three
 * clickable views in its own fields so unbind can detach their listeners later. unbind clears
 * target before anything else, so a second call throws IllegalStateException, and it nulls every
 * bound field so the fragment no longer holds the views.
 */
package com.jalnolia.oaapp.xiaomi.ui.fragment;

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

import com.jalnolia.oaapp.R;

public class OneFragment_ViewBinding implements Unbinder {
  private OneFragment target;

  /**
   * Kept so unbind can remove the click listener from the tv_name1 view; the next two fields do
   * the same for tv_name2 and tv_name3.
   */
  private View view7f090511;

  private View view7f090512;

  private View view7f090513;

  @UiThread
  public OneFragment_ViewBinding(final OneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so the layout must contain every id bound here.
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.textRcy = Utils.findRequiredViewAsType(source, R.id.text_rcy, "field 'textRcy'", RecyclerView.class);
    target.bumenRcy = Utils.findRequiredViewAsType(source, R.id.bumen_rcy, "field 'bumenRcy'", RecyclerView.class);
    target.userRcy = Utils.findRequiredViewAsType(source, R.id.user_rcy, "field 'userRcy'", RecyclerView.class);
    target.quanxianLl = Utils.findRequiredViewAsType(source, R.id.quanxian_ll, "field 'quanxianLl'", LinearLayout.class);
    target.xuan = Utils.findRequiredViewAsType(source, R.id.xuan, "field 'xuan'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Lookup and cast are split here because the same view also gets a listener; the description
    // names both the field and the method so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.tv_name1, "field 'tvName1' and method 'onViewClicked'");
    target.tvName1 = Utils.castView(view, R.id.tv_name1, "field 'tvName1'", TextView.class);
    view7f090511 = view;
    // DebouncingOnClickListener ignores taps that arrive while an earlier tap is still pending, so
    // a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name2, "field 'tvName2' and method 'onViewClicked'");
    target.tvName2 = Utils.castView(view, R.id.tv_name2, "field 'tvName2'", TextView.class);
    view7f090512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name2Ll = Utils.findRequiredViewAsType(source, R.id.name2_ll, "field 'name2Ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_name3, "field 'tvName3' and method 'onViewClicked'");
    target.tvName3 = Utils.castView(view, R.id.tv_name3, "field 'tvName3'", TextView.class);
    view7f090513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name3Ll = Utils.findRequiredViewAsType(source, R.id.name3_ll, "field 'name3Ll'", LinearLayout.class);
    target.textNextIco = Utils.findRequiredViewAsType(source, R.id.text_next_ico, "field 'textNextIco'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
    target.textRcy = null;
    target.bumenRcy = null;
    target.userRcy = null;
    target.quanxianLl = null;
    target.xuan = null;
    target.tvName = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.name2Ll = null;
    target.tvName3 = null;
    target.name3Ll = null;
    target.textNextIco = null;

    // The listeners are detached because the anonymous listeners keep a reference to the fragment
    // through target.
    view7f090511.setOnClickListener(null);
    view7f090511 = null;
    view7f090512.setOnClickListener(null);
    view7f090512 = null;
    view7f090513.setOnClickListener(null);
    view7f090513 = null;
  }
}
