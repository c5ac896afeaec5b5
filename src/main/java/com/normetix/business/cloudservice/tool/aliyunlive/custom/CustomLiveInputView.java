/*
 * Replaces the live room's input box with the library view, hidden as soon as it is built, so
 * viewers get no text input unless something shows it again.
 */
package com.normetix.business.cloudservice.tool.aliyunlive.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.standard.liveroom.lib.component.view.LiveInputView;

// 自定义输入框组件，可以在布局文件中 用于覆盖默认实现
public class CustomLiveInputView extends LiveInputView {

    public CustomLiveInputView(@NonNull Context context,
                               @Nullable AttributeSet attrs) {
        super(context, attrs);
        // GONE also removes the view from layout, not just from sight.
        setVisibility(GONE);
    }
}
