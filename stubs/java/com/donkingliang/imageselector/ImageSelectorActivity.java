// Stand-in for donkingliang ImageSelector's picker/camera screen: it finishes at once with the device's pictures
// (the images in the public Pictures folder, newest first; only the newest one for onlyTakePhoto) as the string list
// "select_result", or with RESULT_CANCELED when the folder holds no image.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class ImageSelectorActivity extends Activity {
    public static final String ONLY_TAKE_PHOTO = "only_take_photo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles(f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)"));
        ArrayList<String> paths = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            for (File f : files) {
                paths.add(f.getAbsolutePath());
            }
        }
        if (getIntent().getBooleanExtra(ONLY_TAKE_PHOTO, false) && paths.size() > 1) {
            paths.subList(1, paths.size()).clear();
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
        }
        finish();
    }
}
