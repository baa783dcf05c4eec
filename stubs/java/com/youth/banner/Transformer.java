// Stand-in for Youth Banner 1.x's Transformer: the page transformer classes a Banner can animate its pages with.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** Pages slide in side by side, untransformed. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(0);
            page.setAlpha(1);
        }
    }
}
