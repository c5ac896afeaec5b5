/*
 * Subclass of the live room's render view that adds no behaviour; its one constructor passes the
 * context and attributes straight to the parent.
 */
package com.normetix.business.cloudservice.tool.aliyunlive.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.standard.liveroom.lib.component.view.LiveRenderView;

public class CustomLiveRenderView extends LiveRenderView {

    public CustomLiveRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
