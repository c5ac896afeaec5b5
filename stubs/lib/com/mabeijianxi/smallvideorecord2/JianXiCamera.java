package com.mabeijianxi.smallvideorecord2;

/**
 * Stand-in for small-video-record2's set-up: keeps the cache folder where compressed videos and
 * their thumbnails go.
 */
public class JianXiCamera {
    private static String videoCachePath;

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static String getVideoCachePath() {
        return videoCachePath;
    }

    /** There is no encoder to set up (no FFmpeg here). */
    public static void initialize(boolean debug, String logPath) {
    }
}
