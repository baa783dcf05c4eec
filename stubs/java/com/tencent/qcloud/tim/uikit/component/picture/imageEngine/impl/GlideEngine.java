/*
 * Stand-in for TUIKit's GlideEngine (TUIKit is not served here): loads a picture into a view with Glide.
 */
package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

public class GlideEngine {

    public static void loadImage(ImageView imageView, String filePath, RequestListener<Drawable> listener) {
        Glide.with(imageView.getContext()).load(filePath).listener(listener).into(imageView);
    }
}
