/*
 * All three show methods use load. It tags the view with the URL and shows the placeholder. It
 * then either serves a cached bitmap at once or decodes on a pool thread and posts the result to
 * the main thread. decode reads all the bytes, then picks a power-of-two sample size. read fetches
 * http(s) URLs or opens local files. Compression is handed to Luban.
 */
package com.normetix.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.normetix.base.application.NormetixApp;
import com.normetix.common.R;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import timber.log.Timber;

/**
 * Loads pictures (http(s) URLs or local paths) into ImageViews off the main thread, scaled down to
 * a size limit and kept in a small memory cache; and compresses pictures before upload.
 */
public class ImageUtil {
    /**
     * At most three pictures load at once; further requests wait in the pool's queue.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The limit is in bytes (16 MiB). sizeOf counts each bitmap's byte count, so eviction follows
     * memory use rather than entry count.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * The numbers passed to load are the longest side, in pixels, that decode aims for: 720 here,
     * 1440 for large pictures and 240 for avatars.
     */
    public static void showImage(Context context, ImageView imageView, String url) {
        load(imageView, url, 720, null);
    }

    public static void showLargeImage(Context context, ImageView imageView, String url) {
        load(imageView, url, 1440, null);
    }

    /** Like showImage, with a grey round placeholder while loading or when there is no picture. */
    public static void showUserAvatar(Context context, ImageView imageView, String url) {
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(Color.parseColor("#DDDDDD"));
        load(imageView, url, 240, placeholder);
    }

    /** Compresses a jpg/png before upload; the listener hears the result on the main thread. */
    public static void compressImage(String path, OnCompressListener listener) {
        Luban.with(NormetixApp.getAppComponent().getApplication()).load(path).setCompressListener(listener).launch();
    }

    private static void load(ImageView imageView, String url, int maxSide, GradientDrawable placeholder) {
        // The tag is set first, so a later load on the same view replaces an earlier one when
        // results are delivered.
        imageView.setTag(R.id.common_image_url, url);
        // A null placeholder clears the view's previous picture while the new one loads.
        imageView.setImageDrawable(placeholder);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The key includes the size limit, so the same URL at 720 and at 1440 is cached as two
        // entries.
        String key = url + "@" + maxSide;
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        LOADER.execute(() -> {
            Bitmap bitmap = decode(url, maxSide);
            // A failed decode leaves the placeholder showing and caches nothing.
            if (bitmap == null) {
                return;
            }
            CACHE.put(key, bitmap);
            MAIN.post(() -> {
                // a recycled row may have been given another picture meanwhile
                if (url.equals(imageView.getTag(R.id.common_image_url))) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }

    private static Bitmap decode(String url, int maxSide) {
        try {
            byte[] bytes = read(url);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inSampleSize = 1;
            // Example: a 4000 x 3000 picture with a limit of 720 gives 4000, 2000, 1000 and 500 as
            // the sample size goes 1, 2, 4, 8. The loop stops at 8, so the result is about 500 x
            // 375. If the bounds can't be read, outWidth is -1 and the loop does not run.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (IOException e) {
            Timber.e("image load failed: " + url + " " + e.getMessage());
            return null;
        }
    }

    private static byte[] read(String url) throws IOException {
        InputStream in;
        HttpURLConnection connection = null;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both connecting and each read give up after 15 seconds and throw an IOException,
            // which decode logs.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(url.startsWith("file://") ? url.substring(7) : url);
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copying stops when read returns 0 or -1.
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The connection is released after the stream is closed by the try block.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
