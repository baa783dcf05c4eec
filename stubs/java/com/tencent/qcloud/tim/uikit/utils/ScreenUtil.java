/*
 * Stand-in for TUIKit's ScreenUtil (TUIKit is not served here): dp to pixels on this screen.
 */
package com.tencent.qcloud.tim.uikit.utils;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ScreenUtil {

    public static int getPxByDp(float dp) {
        float density = TUIKit.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
