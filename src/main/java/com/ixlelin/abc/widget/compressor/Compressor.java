/*
 * Decodes an image file in two passes, first for its size and then subsampled by a power of two.
 * It then scales the image down to fit 612 x 816, keeping the aspect ratio, and writes it as JPEG
 * under the input file's name into an images folder in the cache directory. One instance per
 * process is kept, built from the application context. The work runs only when the returned
 * Observable is subscribed.
 */
package com.ixlelin.abc.widget.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Shrinks a picture to fit 612 x 816 and saves it as an 80% JPEG in the app's cache, for uploads.
 */
public class Compressor {

    private static final int MAX_WIDTH = 612, MAX_HEIGHT = 816, QUALITY = 80;
    /**
     * volatile lets the double-checked lock in getDefault publish a fully built instance.
     */
    private static volatile Compressor instance;
    private final File cacheDir;

    private Compressor(Context context) {
        cacheDir = new File(context.getCacheDir(), "images");
    }

    public static Compressor getDefault(Context context) {
        if (instance == null) {
            synchronized (Compressor.class) {
                if (instance == null) {
                    instance = new Compressor(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public Observable<File> compressToFileAsObservable(final File file) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws IOException {
                return compressToFile(file);
            }
        });
    }

    private File compressToFile(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Doubles the sample while the next halving would still leave a side at or above its
        // limit. Example, 4000 x 3000: sample goes to 2, then 4, and stops because 500 < 612 and
        // 375 < 816. Decoding then gives about 1000 x 750, and a scale of 0.612 yields 612 x 459.
        while (options.outWidth / (sample * 2) >= MAX_WIDTH || options.outHeight / (sample * 2) >= MAX_HEIGHT) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // A null decode, for a missing or unreadable file, becomes an IOException delivered
        // through the Observable's error path.
        if (bitmap == null) {
            throw new IOException("not a picture: " + file);
        }
        // Capped at 1, so small pictures are never enlarged.
        float scale = Math.min(1f, Math.min(MAX_WIDTH / (float) bitmap.getWidth(), MAX_HEIGHT / (float) bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        cacheDir.mkdirs();
        // The output takes the input's name, so an earlier result with the same name is
        // overwritten.
        File out = new File(cacheDir, file.getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        }
        return out;
    }
}
