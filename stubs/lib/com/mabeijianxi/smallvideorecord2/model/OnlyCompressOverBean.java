package com.mabeijianxi.smallvideorecord2.model;

/**
 * Stand-in for small-video-record2's compression result: the video and its thumbnail.
 */
public class OnlyCompressOverBean {
    private String videoPath;
    private String picPath;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
