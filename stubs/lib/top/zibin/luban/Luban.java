package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for Luban's image compressor: on a background thread it decodes the image scaled
 * down by a power of two until its longer side is at most MAX_SIDE pixels, re-encodes it as JPEG
 * into the target directory (the app's cache directory by default) and reports to the listener
 * on the main thread.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 75;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private String path;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    /**
     * A second call replaces the path here, where Luban keeps every loaded path and reports on
     * each one.
     */
    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the compression; the listener hears of it on the main thread. */
    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (listener != null) {
                listener.onStart();
            }
        });
        EXECUTOR.execute(() -> {
            try {
                File file = compress();
                main.post(() -> {
                    if (listener != null) {
                        listener.onSuccess(file);
                    }
                });
            } catch (Exception | OutOfMemoryError e) {
                main.post(() -> {
                    if (listener != null) {
                        listener.onError(e);
                    }
                });
            }
        });
    }

    /**
     * Unlike Luban, this stub neither turns a JPEG upright by its EXIF orientation nor hands back
     * a file under Luban's default 100 KB unchanged: every image is decoded and re-encoded as it
     * is stored.
     */
    private File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + path);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longSide / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + path);
        }
        if (bitmap.hasAlpha()) {
            // JPEG has no transparency: put see-through parts (e.g. of a PNG) on white.
            Bitmap opaque = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(opaque);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            bitmap.recycle();
            bitmap = opaque;
        }
        File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File out = new File(dir, "luban_" + System.currentTimeMillis() + "_" + Math.abs(path.hashCode()) + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                throw new IOException("Cannot encode " + out);
            }
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
