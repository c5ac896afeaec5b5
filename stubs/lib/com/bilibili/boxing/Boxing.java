package com.bilibili.boxing;

import android.content.Intent;

import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

/**
 * Replacement for the Boxing media picker, result side only: reads the chosen media that a picker
 * put into its result intent under EXTRA_RESULT.
 */
public class Boxing {
    public static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.result";

    @SuppressWarnings("unchecked")
    public static ArrayList<BaseMedia> getResult(Intent data) {
        return data == null ? null : (ArrayList<BaseMedia>) data.getSerializableExtra(EXTRA_RESULT);
    }
}
