package com.jalnolia.oaapp.utils.utils;

import android.app.Activity;

import com.jalnolia.oaapp.xiaomi.utils.FullscreenInputWorkaroundUtil;

/**
 * Keeps input fields above the soft keyboard in a fullscreen window: the same work as
 * xiaomi.utils.FullscreenInputWorkaroundUtil, under the name the clock-in screens call.
 */
public class SoftHideKeyBoardUtil {

    public static void assistActivity(Activity activity) {
        FullscreenInputWorkaroundUtil.assistActivity(activity);
    }
}
