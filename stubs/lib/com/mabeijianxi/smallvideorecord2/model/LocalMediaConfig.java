package com.mabeijianxi.smallvideorecord2.model;

/**
 * Stand-in for small-video-record2's compression settings; the builder keeps the library's
 * spelling (Buidler). Only the video and the thumbnail time are used by the stand-in compressor.
 */
public class LocalMediaConfig {
    private String videoPath;
    private int captureThumbnailsTime;

    public String getVideoPath() {
        return videoPath;
    }

    public int getCaptureThumbnailsTime() {
        return captureThumbnailsTime;
    }

    public static class Buidler {
        private final LocalMediaConfig config = new LocalMediaConfig();

        public Buidler setVideoPath(String videoPath) {
            config.videoPath = videoPath;
            return this;
        }

        public Buidler captureThumbnailsTime(int seconds) {
            config.captureThumbnailsTime = seconds;
            return this;
        }

        public Buidler doH264Compress(AutoVBRMode mode) {
            return this;
        }

        public Buidler setFramerate(int framerate) {
            return this;
        }

        public Buidler setScale(float scale) {
            return this;
        }

        public LocalMediaConfig build() {
            return config;
        }
    }
}
