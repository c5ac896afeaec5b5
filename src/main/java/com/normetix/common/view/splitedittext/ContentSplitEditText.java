package com.normetix.common.view.splitedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The EditText used for names and ID-card numbers in forms.
 */
public class ContentSplitEditText extends AppCompatEditText {
    public ContentSplitEditText(Context context) {
        super(context);
    }

    public ContentSplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
