// Stand-in for Youth Banner 1.x's ImageLoader: the app's subclass shows one banner image in the ImageView the banner gives it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
