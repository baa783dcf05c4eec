/*
 * A small "in call" bubble that floats over other apps while a voice call is minimised. The
 * constructor builds a fixed round label, and show and dismiss add it to and remove it from the
 * system window manager. The showing flag keeps the two calls paired.
 */
package com.jalnolia.oaapp.xuanfu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnolia.oaapp.R;

/** The voice call's floating bubble over other screens: shown and taken away from the window manager. */
public class VoiceFloatingView extends FrameLayout {
    private final WindowManager windowManager;
    /**
     * Tracks whether the view is currently added to the window manager, so repeated show or
     * dismiss calls do nothing.
     */
    private boolean showing;

    public VoiceFloatingView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        TextView bubble = new TextView(context);
        bubble.setText("通话中");
        bubble.setTextColor(Color.WHITE);
        bubble.setGravity(Gravity.CENTER);
        bubble.setBackgroundResource(R.drawable.lanse_yuanjiao3);
        // The bubble is 64dp square in pixels; at density 2.0 that is 128 by 128.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        addView(bubble, new LayoutParams(size, size));
    }

    public void show() {
        if (showing) return;
        // From Android O onward only TYPE_APPLICATION_OVERLAY may draw over other apps, so older
        // versions fall back to TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input with whatever
        // window is behind.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // The bubble sits on the right edge of the screen, centred vertically.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        windowManager.addView(this, params);
        showing = true;
    }

    public void dismiss() {
        if (!showing) return;
        // removeView is reached only after a matching addView, so the window manager is never
        // asked to remove a view it does not hold.
        windowManager.removeView(this);
        showing = false;
    }
}
