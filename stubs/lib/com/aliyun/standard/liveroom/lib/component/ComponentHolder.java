/** Stand-in for the Aliyun live-room SDK's ComponentHolder: a room view that owns a component. */
package com.aliyun.standard.liveroom.lib.component;

public interface ComponentHolder {

    IComponent getComponent();
}
