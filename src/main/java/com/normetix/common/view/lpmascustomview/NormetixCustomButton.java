/*
 * An AppCompatButton that adds no behavior; its three constructors pass straight to the parent, so
 * it works from code, from XML, and with a style attribute.
 */
package com.normetix.common.view.lpmascustomview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's AppCompatButton, used in layouts.
 */
public class NormetixCustomButton extends AppCompatButton {
    public NormetixCustomButton(Context context) {
        super(context);
    }

    public NormetixCustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormetixCustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
