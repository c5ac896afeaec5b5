package com.normetix.common.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * Switches a view (usually the window's decor view) between grey (mourning) and normal colours.
 */
public class SaturationView {
    private static final SaturationView INSTANCE = new SaturationView();

    public static SaturationView getInstance() {
        return INSTANCE;
    }

    /**
     * @param status 1 greys the view out; anything else (or null) restores the colours
     */
    public void saturationView(View view, Integer status) {
        if (status != null && status == 1) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
