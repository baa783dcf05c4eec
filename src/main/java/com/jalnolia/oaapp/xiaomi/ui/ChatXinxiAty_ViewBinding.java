/*
 * Fills the info screen's view fields by id, writing directly into the activity's package-private
 * fields, and clears them again in unbind. It binds views only; click handling is set up in the
 * activity's setEvents.
 */
package com.jalnolia.oaapp.xiaomi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnolia.oaapp.R;

public class ChatXinxiAty_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null to mark the binding as cleared.
   */
  private ChatXinxiAty target;

  @UiThread
  public ChatXinxiAty_ViewBinding(ChatXinxiAty target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatXinxiAty_ViewBinding(ChatXinxiAty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.llQunming = Utils.findRequiredViewAsType(source, R.id.ll_qunming, "field 'llQunming'", LinearLayout.class);
    // view1 and view2 are bound as plain Views, so no type check is made for them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGonggao = Utils.findRequiredViewAsType(source, R.id.tv_gonggao, "field 'tvGonggao'", TextView.class);
    target.llGonggao = Utils.findRequiredViewAsType(source, R.id.ll_gonggao, "field 'llGonggao'", LinearLayout.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.ivYou = Utils.findRequiredViewAsType(source, R.id.iv_you, "field 'ivYou'", ImageView.class);
    target.llGonggao1 = Utils.findRequiredViewAsType(source, R.id.ll_gonggao1, "field 'llGonggao1'", LinearLayout.class);
    target.llGonggaoQuan = Utils.findRequiredViewAsType(source, R.id.ll_gonggao_quan, "field 'llGonggaoQuan'", LinearLayout.class);
    target.tvTuichu = Utils.findRequiredViewAsType(source, R.id.tv_tuichu, "field 'tvTuichu'", TextView.class);
    target.llTuichu = Utils.findRequiredViewAsType(source, R.id.ll_tuichu, "field 'llTuichu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fields can still be cleared after this.target is set to null; a
    // second unbind throws.
    ChatXinxiAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references; any later use of them in the
    // activity fails with a NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.recy = null;
    target.llQunming = null;
    target.view1 = null;
    target.tvName = null;
    target.tvGonggao = null;
    target.llGonggao = null;
    target.view2 = null;
    target.ivYou = null;
    target.llGonggao1 = null;
    target.llGonggaoQuan = null;
    target.tvTuichu = null;
    target.llTuichu = null;
  }
}
