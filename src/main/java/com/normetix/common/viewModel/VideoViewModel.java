package com.normetix.common.viewModel;

import android.graphics.Bitmap;

/**
 * What FileUtil.getVideoInfo reads from a local video: its first frame and its size in pixels.
 */
public class VideoViewModel {
    public Bitmap videoCover;
    public long width;
    public long height;
}
