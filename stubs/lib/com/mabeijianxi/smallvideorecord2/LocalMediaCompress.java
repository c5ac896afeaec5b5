package com.mabeijianxi.smallvideorecord2;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Stand-in for small-video-record2's compressor (an FFmpeg engine, not rebuilt here): hands the
 * original video back as the compressed one, with a thumbnail taken from its frame at the
 * configured second and saved in the cache folder (no thumbnail when there is no frame).
 */
public class LocalMediaCompress {
    private final LocalMediaConfig config;

    public LocalMediaCompress(LocalMediaConfig config) {
        this.config = config;
    }

    public OnlyCompressOverBean startCompress() {
        OnlyCompressOverBean bean = new OnlyCompressOverBean();
        bean.setVideoPath(config.getVideoPath());
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(config.getVideoPath());
            Bitmap frame = retriever.getFrameAtTime(config.getCaptureThumbnailsTime() * 1000000L);
            File folder = new File(JianXiCamera.getVideoCachePath());
            if (frame != null && (folder.isDirectory() || folder.mkdirs())) {
                File thumbnail = new File(folder, System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(thumbnail)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                bean.setPicPath(thumbnail.getPath());
            }
            retriever.release();
        } catch (Exception e) {
            bean.setPicPath(null);
        }
        return bean;
    }
}
