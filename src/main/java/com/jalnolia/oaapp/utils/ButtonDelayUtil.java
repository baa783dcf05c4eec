package com.jalnolia.oaapp.utils;

/**
 * Keeps a button from acting twice on a double tap.
 */
public class ButtonDelayUtil {
    private static final int MIN_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * True when the click may act: the last one was at least MIN_DELAY_TIME ms ago.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean flag = now - lastClickTime >= MIN_DELAY_TIME;
        lastClickTime = now;
        return flag;
    }
}
