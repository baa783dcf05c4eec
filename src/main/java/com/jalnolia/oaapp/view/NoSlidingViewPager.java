/*
 * ViewPager that ignores swipe gestures until setScrollable(true) is called. Programmatic page
 * changes are unaffected.
 */
package com.jalnolia.oaapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 不可以滑动的page，设置可以setScrollable就可以设置是否可以滑动
 */

public class NoSlidingViewPager extends ViewPager {

    /**
     * Defaults to false, so a freshly created pager does not swipe.
     */
    private boolean slide = false;

    public NoSlidingViewPager(@NonNull Context context) {
        super(context);
    }

    public NoSlidingViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean slide) {
        this.slide = slide;
    }

    /**
     * Short-circuits before calling super, so while sliding is off the pager neither intercepts
     * its children's touches nor starts tracking a drag.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return slide && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With slide false this returns false without calling super, so the touch goes unconsumed
        // and no page drag occurs.
        return slide && super.onTouchEvent(event);
    }
}
