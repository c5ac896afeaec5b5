/** Stand-in for the Aliyun live-room SDK's LiveRenderView: the room's video surface; an empty view here, as there is no stream to draw. */
package com.aliyun.standard.liveroom.lib.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aliyun.standard.liveroom.lib.component.BaseComponent;
import com.aliyun.standard.liveroom.lib.component.ComponentHolder;
import com.aliyun.standard.liveroom.lib.component.IComponent;

public class LiveRenderView extends FrameLayout implements ComponentHolder {

    private final BaseComponent component = new BaseComponent();

    public LiveRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public IComponent getComponent() {
        return component;
    }
}
