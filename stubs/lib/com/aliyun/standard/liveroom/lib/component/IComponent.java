/** Stand-in for the Aliyun live-room SDK's IComponent: the room lifecycle calls the host makes on a component. */
package com.aliyun.standard.liveroom.lib.component;

import com.alibaba.dingpaas.room.RoomDetail;
import com.aliyun.standard.liveroom.lib.LiveContext;

public interface IComponent {

    void onInit(LiveContext liveContext);

    void onEnterRoomSuccess(RoomDetail roomDetail);

    void onEvent(String action, Object... args);

    void onActivityDestroy();
}
