/*
 * Connects seven views of the chat screen's layout to the activity. Each view is looked up by id,
 * kept in a field, and given a debounced click listener that passes the clicked view to the
 * activity's single onViewClicked handler. unbind must run exactly once; it drops the listeners
 * and all references.
 */
package com.jalnolia.oaapp.xiaomi.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnolia.oaapp.R;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the clicks; unbind sets it to null and also checks it to catch a
   * second call.
   */
  private ChatActivity target;

  /**
   * Each view field is kept only so that unbind can remove its listener later.
   */
  private View btnSend;

  private View rlPhoto1;

  private View rlVideo;

  private View rlLocation;

  private View rlFile;

  private View rlyin;

  private View rlPaishe;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the quoted text names the
    // target handler in that error message.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    btnSend = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap calls the handler only once. All seven views share the same handler, so onViewClicked
    // must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPhoto1, "method 'onViewClicked'");
    rlPhoto1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVideo, "method 'onViewClicked'");
    rlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLocation, "method 'onViewClicked'");
    rlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFile, "method 'onViewClicked'");
    rlFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyin, "method 'onViewClicked'");
    rlyin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_paishe, "method 'onViewClicked'");
    rlPaishe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here at once instead of calling methods on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class's hold on the activity, so the views no
    // longer keep it reachable.
    btnSend.setOnClickListener(null);
    btnSend = null;
    rlPhoto1.setOnClickListener(null);
    rlPhoto1 = null;
    rlVideo.setOnClickListener(null);
    rlVideo = null;
    rlLocation.setOnClickListener(null);
    rlLocation = null;
    rlFile.setOnClickListener(null);
    rlFile = null;
    rlyin.setOnClickListener(null);
    rlyin = null;
    rlPaishe.setOnClickListener(null);
    rlPaishe = null;
  }
}
