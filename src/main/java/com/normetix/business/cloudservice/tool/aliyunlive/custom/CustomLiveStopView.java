package com.normetix.business.cloudservice.tool.aliyunlive.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.standard.liveroom.lib.component.view.LiveStopView;

/**
 * Replaces the SDK's stop control and stays hidden: in the custom style the back button of
 * CustomLiveInfoView ends the live.
 */
public class CustomLiveStopView extends LiveStopView {

    public CustomLiveStopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
