// Stand-in for Broccoli (me.samlss.broccoli): show() covers each added view with its placeholder drawable (a text
// view's text and an image view's image hidden meanwhile); clearAllPlaceholders() gives the views back their own look
// (an image view keeps an image set meanwhile).
package me.samlss.broccoli;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Broccoli {
    private final List<PlaceholderParameter> placeholders = new ArrayList<>();
    private final List<Object[]> saved = new ArrayList<>();

    public Broccoli addPlaceholder(PlaceholderParameter placeholder) {
        if (placeholder != null && placeholder.view != null) {
            placeholders.add(placeholder);
        }
        return this;
    }

    public void show() {
        for (PlaceholderParameter p : placeholders) {
            View view = p.view;
            Object own = view instanceof TextView ? ((TextView) view).getTextColors()
                    : view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
            saved.add(new Object[]{view, view.getBackground(), own});
            view.setBackground(p.drawable);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(Color.TRANSPARENT);
            } else if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(null);
            }
        }
    }

    public void clearAllPlaceholders() {
        for (Object[] s : saved) {
            View view = (View) s[0];
            view.setBackground((Drawable) s[1]);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor((android.content.res.ColorStateList) s[2]);
            } else if (view instanceof ImageView && ((ImageView) view).getDrawable() == null) {
                ((ImageView) view).setImageDrawable((Drawable) s[2]);
            }
        }
        saved.clear();
        placeholders.clear();
    }
}
