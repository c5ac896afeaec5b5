/*
 * Puts a blank view into the live room layout that still meets the component-holder contract, by
 * handing out a plain base component with no behaviour of its own.
 */
package com.normetix.business.cloudservice.tool.aliyunlive.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.aliyun.standard.liveroom.lib.component.BaseComponent;
import com.aliyun.standard.liveroom.lib.component.ComponentHolder;
import com.aliyun.standard.liveroom.lib.component.IComponent;

// 自定义直播组件，可以在布局文件中 用于覆盖默认实现
public class CustomLiveEmptyView extends View implements ComponentHolder {

    public CustomLiveEmptyView(Context context,
                               AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public IComponent getComponent() {
        // A new BaseComponent is built on every call, so this holder keeps no component between
        // calls.
        return new BaseComponent();
    }
}
