/** Stand-in for the Aliyun live-room SDK's LiveShareView: the room's share button; an empty view here. */
package com.aliyun.standard.liveroom.lib.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aliyun.standard.liveroom.lib.component.BaseComponent;
import com.aliyun.standard.liveroom.lib.component.ComponentHolder;
import com.aliyun.standard.liveroom.lib.component.IComponent;

public class LiveShareView extends FrameLayout implements ComponentHolder {

    private final BaseComponent component = new BaseComponent();

    public LiveShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public IComponent getComponent() {
        return component;
    }
}
