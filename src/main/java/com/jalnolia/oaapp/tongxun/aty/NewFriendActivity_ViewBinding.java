/*
 * Wires NewFriendActivity's four annotated view fields to views found by id under a source view.
 * Taps on the back and add-friend views go to its onViewClicked through debouncing listeners.
 * unbind clears the fields and both listeners, and it can succeed only once per binding.
 */
package com.jalnolia.oaapp.tongxun.aty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnolia.oaapp.R;

public class NewFriendActivity_ViewBinding implements Unbinder {
  private NewFriendActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View ivBackView;

  private View tvAddFrinedView;

  @UiThread
  public NewFriendActivity_ViewBinding(NewFriendActivity target) {
    // Uses the window's decor view as the root, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendActivity_ViewBinding(final NewFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // the method in that error.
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
    view = Utils.findRequiredView(source, R.id.tv_add_frined, "field 'tvAddFrined' and method 'onViewClicked'");
    target.tvAddFrined = Utils.castView(view, R.id.tv_add_frined, "field 'tvAddFrined'", TextView.class);
    tvAddFrinedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ryNewFriend = Utils.findRequiredViewAsType(source, R.id.ry_new_friend, "field 'ryNewFriend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvAddFrined = null;
    target.ryNewFriend = null;

    // Listeners are removed so these views no longer call into the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddFrinedView.setOnClickListener(null);
    tvAddFrinedView = null;
  }
}
