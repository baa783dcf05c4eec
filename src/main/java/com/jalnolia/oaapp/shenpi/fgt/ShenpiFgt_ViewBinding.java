/*
 * Binds a fragment's views to its fields by resource id and sends clicks on three layouts to its
 * onViewClicked method. The constructor looks up each view in the given root view, storing the
 * plain ones directly and keeping the three clickable layouts so their listeners can be removed
 * later. unbind nulls every bound field and detaches those listeners, and it can run only once per
 * binding.
 */
package com.jalnolia.oaapp.shenpi.fgt;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalnolia.oaapp.R;

public class ShenpiFgt_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ShenpiFgt target;

    /**
     * Kept only so unbind can detach the click listener attached to this layout.
     */
    private View llChuliView;
    private View llFaqiView;
    private View llChaosongView;

    @UiThread
    public ShenpiFgt_ViewBinding(ShenpiFgt target, View source) {
        this.target = target;

        target.tvTou = Utils.findRequiredViewAsType(source, R.id.tv_tou, "field 'tvTou'", TextView.class);
        // Reused for each clickable layout: it is found as a plain View, cast and stored, then
        // given its listener.
        View view;
        // findRequiredView throws if the id is absent; the description string only serves the
        // error message.
        view = Utils.findRequiredView(source, R.id.ll_chuli, "field 'llChuli' and method 'onViewClicked'");
        target.llChuli = Utils.castView(view, R.id.ll_chuli, "field 'llChuli'", LinearLayout.class);

        llChuliView = view;
        // The debouncing listener drops a click arriving right after another, so a quick double
        // tap calls onViewClicked once; all three layouts share that method, receiving the clicked
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });


        view = Utils.findRequiredView(source, R.id.ll_faqi, "field 'llFaqi' and method 'onViewClicked'");
        target.llFaqi = Utils.castView(view, R.id.ll_faqi, "field 'llFaqi'", LinearLayout.class);

        llFaqiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });


        view = Utils.findRequiredView(source, R.id.ll_chaosong, "field 'llChaosong' and method 'onViewClicked'");
        target.llChaosong = Utils.castView(view, R.id.ll_chaosong, "field 'llChaosong'", LinearLayout.class);

        llChaosongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // These views get no listener, so they are stored without being kept in this binding.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
        target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivJia = Utils.findRequiredViewAsType(source, R.id.iv_jia, "field 'ivJia'", ImageView.class);
        target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.sma = Utils.findRequiredViewAsType(source, R.id.sma, "field 'sma'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShenpiFgt target = this.target;
        // A second unbind throws here, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTou = null;
        target.llChuli = null;
        target.llFaqi = null;
        target.llChaosong = null;
        target.iv = null;
        target.recy = null;
        target.tvName = null;
        target.ivJia = null;
        target.llWifi = null;
        target.ll = null;
        target.sma = null;

        // Removing the listener releases the anonymous listener's reference to target, so the view
        // no longer keeps it reachable.
        llChuliView.setOnClickListener(null);
        llChuliView = null;

        llFaqiView.setOnClickListener(null);
        llFaqiView = null;

        llChaosongView.setOnClickListener(null);
        llChaosongView = null;
    }
}
