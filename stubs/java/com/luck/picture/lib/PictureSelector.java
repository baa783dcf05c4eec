// Stand-in for PictureSelector 2.x's PictureSelector: create(activity).openGallery(type)...forResult(code) opens the
// gallery stand-in (PictureSelectorActivity); obtainMultipleResult reads its answer in onActivityResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** The files picked, in the order given; none when there is no answer. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        List<String> paths = data == null ? null : data.getStringArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (paths != null) {
            for (String path : paths) {
                result.add(new LocalMedia(path));
            }
        }
        return result;
    }
}
