// Stand-in for Broccoli's PlaceholderParameter: which view gets which placeholder drawable.
package me.samlss.broccoli;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Pairs the view with the placeholder drawable Broccoli puts behind it.
 */
public class PlaceholderParameter {
    final View view;
    final Drawable drawable;

    PlaceholderParameter(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    public static class Builder {
        private View view;
        private Drawable drawable;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public PlaceholderParameter build() {
            return new PlaceholderParameter(view, drawable);
        }
    }
}
