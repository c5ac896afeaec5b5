package com.normetix.business.cloudservice.tool.aliyunlive.custom;

import android.view.View;

/**
 * Lets the user put away a slot view (such as the placeholder goods card) with a long press.
 */
public class LongClickHelper {

    public static void attach(View view) {
        view.setOnLongClickListener(v -> {
            v.setVisibility(View.GONE);
            return true;
        });
    }
}
