package com.jalnolia.oaapp.gif;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/** Shows an emoji in text: the current frame of an AnimatedGifDrawable, else the drawable itself. */
public class AnimatedImageSpan extends DynamicDrawableSpan {
    private final Drawable drawable;

    public AnimatedImageSpan(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        if (drawable instanceof AnimatedGifDrawable) {
            return ((AnimatedGifDrawable) drawable).getDrawable();
        }
        return drawable;
    }
}
