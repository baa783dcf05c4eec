// Stand-in for donkingliang ImageSelector's ImageSelector: builder().onlyTakePhoto(..).start(activity, requestCode)
// opens the picker/camera stand-in (ImageSelectorActivity), whose paths come back to the activity's onActivityResult
// as the string list "select_result".
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        private boolean onlyTakePhoto;

        public ImageSelectorBuilder onlyTakePhoto(boolean onlyTakePhoto) {
            this.onlyTakePhoto = onlyTakePhoto;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class)
                    .putExtra(ImageSelectorActivity.ONLY_TAKE_PHOTO, onlyTakePhoto), requestCode);
        }
    }
}
