// Stand-in for Broccoli's BroccoliGradientDrawable: a placeholder shade that sweeps from one colour to the other over
// the duration, again and again.
package me.samlss.broccoli;

import android.animation.ArgbEvaluator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;

/**
 * Angle is ignored: one flat colour fades between the two, unlike Broccoli's, which sweeps a
 * gradient at that angle.
 */
public class BroccoliGradientDrawable extends ColorDrawable {
    private final ValueAnimator animator;

    public BroccoliGradientDrawable(int sourceColor, int destinationColor, float angle, int duration,
                                    TimeInterpolator interpolator) {
        super(sourceColor);
        animator = ValueAnimator.ofObject(new ArgbEvaluator(), sourceColor, destinationColor);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> setColor((Integer) a.getAnimatedValue()));
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        if (visible) {
            animator.start();
        } else {
            animator.cancel();
        }
        return super.setVisible(visible, restart);
    }
}
