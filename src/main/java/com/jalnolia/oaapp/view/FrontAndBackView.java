package com.jalnolia.oaapp.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

/**
 * Turns a card over: of two views in the same place, the one shown turns away and the other turns in.
 */
public class FrontAndBackView {
    private static final long HALF_TURN = 150;
    private final View front;
    private final View back;

    public FrontAndBackView(Context context, View front, View back) {
        this.front = front;
        this.back = back;
        float distance = 8000 * context.getResources().getDisplayMetrics().density;
        front.setCameraDistance(distance);
        back.setCameraDistance(distance);
    }

    /** Shows the back when the front is shown, else the front. */
    public void toggle() {
        final View out = front.getVisibility() == View.VISIBLE ? front : back;
        final View in = out == front ? back : front;
        // Which side shows is settled at once; the turn only animates it.
        out.setVisibility(View.GONE);
        in.setVisibility(View.VISIBLE);
        in.setRotationY(-90f);
        ObjectAnimator turn = ObjectAnimator.ofFloat(in, "rotationY", -90f, 0f).setDuration(HALF_TURN);
        turn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                in.setRotationY(0f);
            }
        });
        turn.start();
    }
}
