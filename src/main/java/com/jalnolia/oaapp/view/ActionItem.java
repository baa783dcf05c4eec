/*
 * Holds a title and a drawable for one action entry. The drawable is either passed in directly or
 * loaded from a resource id through the given context's resources.
 */
package com.jalnolia.oaapp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem {
    public CharSequence mTitle;
    public Drawable mDrawable;

    public ActionItem(Drawable drawable, CharSequence title) {
        mDrawable = drawable;
        mTitle = title;
    }

    /**
     * Suppresses the warning for the single-argument getDrawable, which resolves the resource
     * without a theme.
     */
    @SuppressWarnings("deprecation")
    public ActionItem(Activity context, String title, int drawableId) {
        mTitle = title;
        mDrawable = context.getResources().getDrawable(drawableId);

    }

    public ActionItem(Context context, CharSequence title, int drawableId) {
        mTitle = title;
        mDrawable = context.getResources().getDrawable(drawableId);
    }
}
