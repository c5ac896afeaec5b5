/*
 * Keeps one GradientDrawable as its background, filled and rounded by two setters.
 */
package com.normetix.common.view.lpmascustomview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView with a filled, rounded background set from code.
 */
public class NormetixCustomTextView extends AppCompatTextView {
    /**
     * Both setters change this one drawable, so a color set earlier survives a later radius change
     * and the other way round.
     */
    private final GradientDrawable normalBackground = new GradientDrawable();

    public NormetixCustomTextView(Context context) {
        super(context);
    }

    public NormetixCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormetixCustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNormalBackgroundColor(int color) {
        normalBackground.setColor(color);
        // Each setter installs the drawable, so calling either one alone is enough for it to show.
        setBackground(normalBackground);
    }

    /** @param radius corner radius in pixels */
    public void setNormalRadius(int radius) {
        normalBackground.setCornerRadius(radius);
        setBackground(normalBackground);
    }
}
