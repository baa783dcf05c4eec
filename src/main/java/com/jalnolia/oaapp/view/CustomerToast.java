/*
 * Builds a toast from the view_toast_custom layout, stretches its inner LinearLayout to the full
 * display width and shows it centred horizontally near the bottom of the screen.
 */
package com.jalnolia.oaapp.view;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalnolia.oaapp.R;

public class CustomerToast {
    public static void showToast(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Width is the display width in pixels and height a fixed 100 pixels, so the bar spans the
        // screen whatever the density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                dm.widthPixels, 100);

        View v = inflate.inflate(R.layout.view_toast_custom, null);
        LinearLayout ll = v.findViewById(R.id.ll);
        ll.setLayoutParams(params);
        ll.setGravity(Gravity.CENTER);
        Toast toast = new Toast(context);
        // Anchored to the bottom edge and raised 168 pixels by the y offset.
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 168);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(v);
        toast.show();
        toast.setView(v);
        toast.show();

    }
}
