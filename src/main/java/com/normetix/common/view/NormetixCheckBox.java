/*
 * Subclasses the AppCompat CheckBox with the two constructors code and layouts use, adding no
 * behaviour of its own.
 */
package com.normetix.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The app's CheckBox, used in layouts.
 */
public class NormetixCheckBox extends AppCompatCheckBox {
    public NormetixCheckBox(Context context) {
        super(context);
    }

    public NormetixCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
