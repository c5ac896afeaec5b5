package com.normetix.business.cloudservice.tool.aliyunlive.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.standard.liveroom.lib.component.view.LiveMessageView;

/**
 * The room's comment list in the custom style; it keeps the SDK's list as it is.
 */
public class CustomLiveMessageView extends LiveMessageView {

    public CustomLiveMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
