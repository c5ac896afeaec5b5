/*
 * Holds the picture list for a nine-grid and opens the zoom screen when the grid reports a tap.
 */
package com.normetix.common.view.ninegirdview;

import android.content.Context;
import android.graphics.Rect;
import android.widget.ImageView;

import com.normetix.common.view.PinchImageView.PinchImageActivity;

import java.util.List;

/**
 * Feeds a NormetixNineGridView; tapping a picture opens its big version in the zoom screen.
 */
public class NormetixNineGridViewClickAdapter {
    private final Context context;
    private final List<NormetixImageInfo> imageInfo;

    public NormetixNineGridViewClickAdapter(Context context, List<NormetixImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<NormetixImageInfo> getImageInfo() {
        return imageInfo;
    }

    void onImageItemClick(ImageView imageView, int index) {
        Rect bounds = new Rect();
        // The thumbnail's visible area in screen coordinates is passed to the zoom screen along
        // with the URL.
        imageView.getGlobalVisibleRect(bounds);
        NormetixImageInfo info = imageInfo.get(index);
        // Falls back to the thumbnail only when the big URL is null; an empty string is passed as
        // is.
        String url = info.getBigImageUrl() != null ? info.getBigImageUrl() : info.getThumbnailUrl();
        PinchImageActivity.startActivity(context, url, bounds, ImageView.ScaleType.FIT_CENTER);
    }
}
