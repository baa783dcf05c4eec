/*
 * Loads a chat image in two passes. The first pass decodes into a SimpleTarget, measures the
 * bitmap (a GIF's first frame) with BitmapUtil.getImageSize, and sizes the ImageView. The second
 * pass hands the decoded drawable to the view with the same placeholder and error image. The
 * view's layout params must be RelativeLayout.LayoutParams, and a non-GIF result must be a
 * BitmapDrawable, or the casts fail.
 */
package com.jalnolia.oaapp.xiaomi.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalnolia.oaapp.R;

public class GlideUtils {
   public static void loadChatImage(Context mContext, String path, ImageView imageView){
       RequestOptions options = new RequestOptions()
               .placeholder(R.mipmap.default_img_failed)
               .error(R.mipmap.default_img_failed);
       Glide.with(mContext).load(path).apply(options).into(new SimpleTarget<Drawable>() {
           @Override
           public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
               // A GIF (GifDrawable) is sized by its first frame.
               ImageSize imageSize = BitmapUtil.getImageSize(resource instanceof GifDrawable ? ((GifDrawable) resource).getFirstFrame() : ((BitmapDrawable) resource).getBitmap());
               RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
               params.width = imageSize.getWidth();
               params.height = imageSize.getHeight();
               imageView.setLayoutParams(params);
               // Loading the already decoded drawable lets the view show it only after its new
               // size is set, and keeps the placeholder and error options on the view.
               Glide.with(mContext).load(resource).apply(options).into(imageView);
           }
       });
   }
}
