/*
 * Subclass of the live room's share view that sets itself to GONE on construction, so the share
 * entry stays hidden unless other code shows it again.
 */
package com.normetix.business.cloudservice.tool.aliyunlive.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.standard.liveroom.lib.component.view.LiveShareView;

public class CustomLiveShareView extends LiveShareView {

    public CustomLiveShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setVisibility(GONE);
    }
}
