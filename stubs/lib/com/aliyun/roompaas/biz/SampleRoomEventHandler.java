/** Stand-in for the Aliyun live-room SDK's SampleRoomEventHandler: room events, each ignored unless overridden. */
package com.aliyun.roompaas.biz;

import com.aliyun.roompaas.biz.exposable.event.RoomInOutEvent;

public class SampleRoomEventHandler {

    /** Someone entered or left the room. */
    public void onEnterOrLeaveRoom(RoomInOutEvent event) {
    }
}
