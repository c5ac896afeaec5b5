/*
 * Stores strings as files under cacheDir/ACache, one file per key, named by URL-encoding the key.
 * put writes the value's UTF-8 bytes over any earlier value, and getAsString reads the whole file
 * back. The singleton is created once, from the cache folder of the first context passed to get.
 */
package com.normetix.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A small string cache kept as one file per key in the app's cache folder, so values outlive the
 * process but not a cache clean-up.
 */
public class ACache {
    private static ACache instance;
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) {
            instance = new ACache(new File(context.getCacheDir(), "ACache"));
        }
        return instance;
    }

    /**
     * URL-encoding keeps path characters out of file names; for example, "a/b" becomes "a%2Fb".
     * The hash-code name is used only if UTF-8 encoding is reported unsupported.
     */
    private File fileOf(String key) {
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return new File(dir, String.valueOf(key.hashCode()));
        }
    }

    public void put(String key, String value) {
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write deletes the file, so a partial value is not read back later.
            fileOf(key).delete();
        }
    }

    /** The stored value, or null when there is none. */
    public String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length. The loop repeats because one read may
            // return fewer bytes than asked, and it stops early at end of stream; only the bytes
            // actually read are decoded.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read failure gives null, the same result as a missing key.
            return null;
        }
    }
}
