/*
 * A RelativeLayout that adds no behavior; its three constructors pass straight to the parent, so
 * it can be built from code, from XML, or with a style attribute.
 */
package com.normetix.common.view.lpmascustomview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

/**
 * The app's RelativeLayout, used in layouts.
 */
public class NormetixCustomRelativeLayout extends RelativeLayout {
    public NormetixCustomRelativeLayout(Context context) {
        super(context);
    }

    public NormetixCustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormetixCustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
