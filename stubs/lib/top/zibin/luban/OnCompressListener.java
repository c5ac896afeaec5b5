package top.zibin.luban;

import java.io.File;

/**
 * Replacement for Luban's OnCompressListener: told on the main thread when a compression starts,
 * succeeds (with the compressed file) or fails.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
