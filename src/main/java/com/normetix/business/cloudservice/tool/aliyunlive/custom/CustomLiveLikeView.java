/*
 * Replaces the live room's like button with the library view, hidden as soon as it is built, so it
 * takes no space unless something shows it again.
 */
package com.normetix.business.cloudservice.tool.aliyunlive.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.standard.liveroom.lib.component.view.LiveLikeView;

// 自定义点赞组件，可以在布局文件中 用于覆盖默认实现
public class CustomLiveLikeView extends LiveLikeView {

    public CustomLiveLikeView(@NonNull Context context,
                              @Nullable AttributeSet attrs) {
        super(context, attrs);
        // GONE rather than INVISIBLE, so layout reserves no room for it.
        setVisibility(GONE);
    }
}
