// Stand-in for XPopup's BottomPopupView: a popup panel. When added to a window it inflates the subclass's
// getImplLayoutId() (at most getMaxHeight() tall), then calls onCreate() once and onShow(); dismiss() takes it away
// and calls onDismiss().
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BottomPopupView extends FrameLayout {
    private boolean created;

    public BottomPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected int getMaxHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!created) {
            created = true;
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
        }
        onShow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxHeight();
        if (max > 0) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(Math.min(max, MeasureSpec.getSize(heightMeasureSpec)), mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
    }
}
