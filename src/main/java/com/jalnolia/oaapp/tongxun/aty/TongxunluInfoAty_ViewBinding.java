/*
 * Wires the activity's views into its fields and releases them again, in the form ButterKnife uses
 * for an Unbinder. The single-argument constructor searches the window's decor view, so it only
 * finds views once the activity's content has been set. The two-argument constructor searches
 * whatever root it is given. Each lookup is by resource id and requires the view to exist with the
 * stated type, otherwise ButterKnife throws naming the field. unbind drops the target reference
 * first and then nulls every bound field, so a second call throws IllegalStateException.
 */
package com.jalnolia.oaapp.tongxun.aty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnolia.oaapp.R;

public class TongxunluInfoAty_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value afterwards is what marks the binding as cleared.
     */
    private TongxunluInfoAty target;

    @UiThread
    public TongxunluInfoAty_ViewBinding(TongxunluInfoAty target) {
        // The decor view is the root of the whole window, so every id from the activity's layout
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TongxunluInfoAty_ViewBinding(TongxunluInfoAty target, View source) {
        this.target = target;

        // The quoted field name is used in the exception message when the id is missing or the
        // view has a different type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llDianhua = Utils.findRequiredViewAsType(source, R.id.ll_dianhua, "field 'llDianhua'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RoundedImageView.class);
        target.tvTou = Utils.findRequiredViewAsType(source, R.id.tv_tou, "field 'tvTou'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvBumen = Utils.findRequiredViewAsType(source, R.id.tv_bumen, "field 'tvBumen'", TextView.class);
        target.tvZhiwei = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'tvZhiwei'", TextView.class);
        target.tvDianhua = Utils.findRequiredViewAsType(source, R.id.tv_dianhua, "field 'tvDianhua'", TextView.class);
        target.tvYouxiang = Utils.findRequiredViewAsType(source, R.id.tv_youxiang, "field 'tvYouxiang'", TextView.class);
        target.tvFenji = Utils.findRequiredViewAsType(source, R.id.tv_fenji, "field 'tvFenji'", TextView.class);
        target.llXiaoxi = Utils.findRequiredViewAsType(source, R.id.ll_xiaoxi, "field 'llXiaoxi'", RelativeLayout.class);
        target.llHaoyou = Utils.findRequiredViewAsType(source, R.id.ll_haoyou, "field 'llHaoyou'", RelativeLayout.class);
        target.tvXianshi = Utils.findRequiredViewAsType(source, R.id.tv_xianshi, "field 'tvXianshi'", TextView.class);
        target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btnSwitch, "field 'btnSwitch'", Switch.class);
        target.nichengTv = Utils.findRequiredViewAsType(source, R.id.nicheng_tv, "field 'nichengTv'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
        target.gonghaoTv = Utils.findRequiredViewAsType(source, R.id.gonghao_tv, "field 'gonghaoTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TongxunluInfoAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.llDianhua = null;
        target.tvName = null;
        target.rv = null;
        target.tvTou = null;
        target.tvCompany = null;
        target.tvBumen = null;
        target.tvZhiwei = null;
        target.tvDianhua = null;
        target.tvYouxiang = null;
        target.tvFenji = null;
        target.llXiaoxi = null;
        target.llHaoyou = null;
        target.tvXianshi = null;
        target.btnSwitch = null;
        target.nichengTv = null;
        target.img = null;
        target.img2 = null;
        target.gonghaoTv = null;
    }
}
