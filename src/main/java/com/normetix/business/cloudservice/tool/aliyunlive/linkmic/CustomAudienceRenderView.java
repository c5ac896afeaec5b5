package com.normetix.business.cloudservice.tool.aliyunlive.linkmic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.standard.liveroom.lib.component.view.LiveRenderView;

/**
 * The render view of a link-mic room; it draws the stream as the SDK's render view does.
 */
public class CustomAudienceRenderView extends LiveRenderView {

    public CustomAudienceRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
