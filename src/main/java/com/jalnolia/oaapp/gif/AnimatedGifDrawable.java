package com.jalnolia.oaapp.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An emoji GIF as frames: the GIF is read from the stream, its frames drawn every 100 ms of its
 * duration; the listener hears of each frame change so that the text showing it redraws.
 */
public class AnimatedGifDrawable extends AnimationDrawable {
    private static final int STEP = 100;
    private final UpdateListener listener;
    private int current;

    public AnimatedGifDrawable(InputStream source, UpdateListener listener) throws IOException {
        this.listener = listener;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = source.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        byte[] data = bytes.toByteArray();
        Movie movie = Movie.decodeByteArray(data, 0, data.length);
        if (movie != null && movie.width() > 0 && movie.duration() > 0) {
            for (int t = 0; t < movie.duration(); t += STEP) {
                Bitmap frame = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
                movie.setTime(t);
                movie.draw(new Canvas(frame), 0, 0);
                addFrame(new BitmapDrawable(null, frame), STEP);
            }
        } else {
            Bitmap still = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (still == null) throw new IOException("not an image");
            addFrame(new BitmapDrawable(null, still), STEP);
        }
        Drawable first = getFrame(0);
        setBounds(0, 0, first.getIntrinsicWidth(), first.getIntrinsicHeight());
        for (int i = 0; i < getNumberOfFrames(); i++) {
            getFrame(i).setBounds(getBounds());
        }
        setOneShot(false);
    }

    /** The frame for the present time; when it is a new one, the listener is told to redraw. */
    public Drawable getDrawable() {
        int frame = (int) (SystemClock.uptimeMillis() / STEP % getNumberOfFrames());
        if (frame != current) {
            current = frame;
            listener.update();
        }
        return getFrame(current);
    }

    public interface UpdateListener {
        void update();
    }
}
