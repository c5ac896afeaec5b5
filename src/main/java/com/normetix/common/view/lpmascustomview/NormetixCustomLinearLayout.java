/*
 * A LinearLayout that adds no behavior; its three constructors pass straight to the parent, so it
 * works from code, from XML, and with a style attribute.
 */
package com.normetix.common.view.lpmascustomview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * The app's LinearLayout, used in layouts.
 */
public class NormetixCustomLinearLayout extends LinearLayout {
    public NormetixCustomLinearLayout(Context context) {
        super(context);
    }

    public NormetixCustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormetixCustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
