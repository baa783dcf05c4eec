// Stand-in for XPopup's XPopupImageLoader: how XPopup's image viewer loads an image and gets its file.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);

    File getImageFile(Context context, Object uri);
}
