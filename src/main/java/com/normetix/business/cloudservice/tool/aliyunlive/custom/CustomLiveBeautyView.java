/*
 * Replaces the live room's beauty panel with the library view, hidden as soon as it is built, so
 * the panel takes no space unless something shows it again.
 */
package com.normetix.business.cloudservice.tool.aliyunlive.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.standard.liveroom.lib.component.view.LiveBeautyView;

// 自定义直播组件，可以在布局文件中 用于覆盖默认实现
public class CustomLiveBeautyView extends LiveBeautyView {

    public CustomLiveBeautyView(@NonNull Context context,
                                @Nullable AttributeSet attrs) {
        super(context, attrs);
        // GONE rather than INVISIBLE, so layout reserves no room for it.
        setVisibility(GONE);
    }
}
