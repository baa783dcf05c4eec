// Stand-in for PictureSelector 2.x's gallery screen: it finishes at once, picking the newest files of the asked kind
// (images, or videos) in the device's public Pictures folder, at most the allowed number, newest first. With fewer
// files than the least number asked for (or none), it finishes with RESULT_CANCELED.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.luck.picture.lib.config.PictureConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class PictureSelectorActivity extends Activity {
    static final String MIME_TYPE = "mime_type", MAX = "max_select_num", MIN = "min_select_num";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String kind = getIntent().getIntExtra(MIME_TYPE, PictureConfig.TYPE_IMAGE) == PictureConfig.TYPE_VIDEO
                ? ".*\\.(mp4|3gp|mkv|webm|avi|mov)" : ".*\\.(jpe?g|png|gif|webp|bmp)";
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles(f -> f.isFile() && f.getName().toLowerCase().matches(kind));
        ArrayList<String> paths = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            int max = getIntent().getIntExtra(MAX, 9);
            for (int i = 0; i < files.length && i < max; i++) {
                paths.add(files[i].getAbsolutePath());
            }
        }
        if (paths.isEmpty() || paths.size() < getIntent().getIntExtra(MIN, 0)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, paths));
        }
        finish();
    }
}
