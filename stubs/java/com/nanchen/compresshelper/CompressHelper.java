// Stand-in for CompressHelper (com.nanchen.compresshelper): scales an image down to fit maxWidth x maxHeight (keeping
// its proportions) and writes it in the given format and quality as <directory>/<fileName>.<format>.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressHelper {
    private final float maxWidth;
    private final float maxHeight;
    private final int quality;
    private final Bitmap.CompressFormat compressFormat;
    private final String destinationDirectoryPath;
    private final String fileName;

    private CompressHelper(Builder builder) {
        maxWidth = builder.maxWidth;
        maxHeight = builder.maxHeight;
        quality = builder.quality;
        compressFormat = builder.compressFormat;
        destinationDirectoryPath = builder.destinationDirectoryPath;
        fileName = builder.fileName;
    }

    /** The compressed copy of the file; null when the file is not an image that can be read or written. */
    public File compressToFile(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        float scale = Math.min(1f, Math.min(maxWidth / bounds.outWidth, maxHeight / bounds.outHeight));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (options.inSampleSize * 2 * scale <= 1f) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        int width = Math.max(1, Math.round(bounds.outWidth * scale));
        int height = Math.max(1, Math.round(bounds.outHeight * scale));
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        String name = fileName != null ? fileName : file.getName().replaceFirst("\\.[^.]*$", "");
        File dir = new File(destinationDirectoryPath);
        dir.mkdirs();
        File out = new File(dir, name + "." + compressFormat.name().toLowerCase());
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(compressFormat, quality, os);
        } catch (IOException e) {
            return null;
        }
        return out;
    }

    public static class Builder {
        private float maxWidth = 720;
        private float maxHeight = 960;
        private int quality = 80;
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        private String destinationDirectoryPath;
        private String fileName;

        public Builder(Context context) {
            destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "CompressHelper";
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            this.destinationDirectoryPath = destinationDirectoryPath;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
