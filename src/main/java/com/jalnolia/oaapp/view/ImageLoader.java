/*
 * Supplies image loading to the XPopup image viewer through Glide. loadImage displays a model at
 * its original size, and getImageFile downloads the model's data to a local file.
 */
package com.jalnolia.oaapp.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import io.reactivex.annotations.NonNull;

import java.io.File;

public class ImageLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, @NonNull Object model, @NonNull ImageView imageView) {
        //指定Target.SIZE_ORIGINAL，加载原图
        Glide.with(imageView).load(model).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(imageView);
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        try {
            return Glide.with(context).downloadOnly().load(uri)
                    .submit()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
