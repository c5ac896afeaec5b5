/*
 * Clips the image view to a rounded rectangle the size of the view by giving it an outline
 * provider and turning on outline clipping.
 */
package com.normetix.common.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.normetix.common.utils.ValueUtil;

/**
 * An ImageView with rounded corners (4dp).
 */
public class RoundImageView extends AppCompatImageView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float radius = ValueUtil.dp2px(context, 4);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Width and height are read each time the outline is asked for, so the rounded
                // rectangle follows size changes rather than the size at construction.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this, the outline would only shape shadows and the content would stay square.
        setClipToOutline(true);
    }
}
