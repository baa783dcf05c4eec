/*
 * Keeps an activity's content view sized to the area the soft keyboard leaves visible.
 * assistActivity hooks a global-layout listener onto the first child of android.R.id.content, so
 * the layout must already be set. On each layout pass the visible frame height is compared with
 * the last one seen. When it differs, the child's height is set to the visible height if the gap
 * is over a quarter of the root height, or to the full root height otherwise.
 */
package com.jalnolia.oaapp.xiaomi.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class FullscreenInputWorkaroundUtil {

    public static void assistActivity(Activity activity) {
        // The instance is not stored; the listener registered on the view tree keeps it alive.
        new FullscreenInputWorkaroundUtil(activity) ;
    }
    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private FullscreenInputWorkaroundUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content); // 获取根布局
        mChildOfContent = content.getChildAt(0); // 获取根布局的子布局
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent(); // 整个布局显示的地方发生了变化
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight(); // 根据布局获取布局的高度
        if (usableHeightNow != usableHeightPrevious) { // 如果整个布局变化后的高度，与变化前的高度都不一样，说明布局有变化。
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight(); // 获取根视图的高度
            int heightDifference = usableHeightSansKeyboard - usableHeightNow; // 获取键盘高度的高度
            // Example: with a root of 2000 and 1200 visible, the gap of 800 is over 500, so the
            // height becomes 1200. A gap of 100, such as a status bar, leaves the height at 2000.
            if (heightDifference > (usableHeightSansKeyboard/4)) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow; // 新的高度赋值给之前的高度
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The visible display frame excludes the area covered by the keyboard, so its height
        // shrinks when the keyboard opens.
        return (r.bottom - r.top);
    }
}
