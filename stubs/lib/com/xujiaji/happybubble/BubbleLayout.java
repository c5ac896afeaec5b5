package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

/**
 * Replacement for HappyBubble's BubbleLayout: the frame a BubbleDialog's content sits in, drawn
 * as a white rounded box with a thin border.
 */
public class BubbleLayout extends FrameLayout {
    private final GradientDrawable bubble = new GradientDrawable();

    public BubbleLayout(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        bubble.setColor(Color.WHITE);
        bubble.setStroke(Math.max(1, Math.round(density / 2)), 0xFFDDDDDD);
        bubble.setCornerRadius(8 * density);
        setBackground(bubble);
        int padding = Math.round(4 * density);
        setPadding(padding, padding, padding, padding);
    }

    /** Corner radius of the bubble, in pixels. */
    public void setBubbleRadius(int radius) {
        bubble.setCornerRadius(radius);
        invalidate();
    }
}
