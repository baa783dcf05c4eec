/*
 * Binds DeletePeopleAty's five view fields by resource ID and nulls them again on unbind. The
 * one-argument constructor uses the window's decor view as the search root.
 */
package com.jalnolia.oaapp.xiaomi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.jalnolia.oaapp.R;

public class DeletePeopleAty_ViewBinding implements Unbinder {
  private DeletePeopleAty target;

  @UiThread
  public DeletePeopleAty_ViewBinding(DeletePeopleAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeletePeopleAty_ViewBinding(DeletePeopleAty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing from the layout or the view has a
    // different type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeletePeopleAty target = this.target;
    // unbind may run only once. target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.btn = null;
    target.rl = null;
    target.recy = null;
    target.sideBar = null;
  }
}
