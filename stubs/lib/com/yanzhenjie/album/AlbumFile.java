package com.yanzhenjie.album;

/**
 * Replacement for Album's AlbumFile: one image or video file of the device's storage.
 */
public class AlbumFile {
    private final String path;
    private final long addDate;

    public AlbumFile(String path, long addDate) {
        this.path = path;
        this.addDate = addDate;
    }

    /** Absolute path of the file. */
    public String getPath() {
        return path;
    }

    /** When the file was added to the media store, in milliseconds since 1970. */
    public long getAddDate() {
        return addDate;
    }
}
