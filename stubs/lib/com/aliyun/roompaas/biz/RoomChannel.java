/** Stand-in for the Aliyun live-room SDK's room channel: holds the room detail, the owner flag and the room event handlers. */
package com.aliyun.roompaas.biz;

import com.alibaba.dingpaas.room.RoomDetail;

import java.util.ArrayList;
import java.util.List;

public class RoomChannel {

    private final boolean owner;
    private final RoomDetail roomDetail;
    private final List<SampleRoomEventHandler> eventHandlers = new ArrayList<>();

    public RoomChannel(boolean owner, RoomDetail roomDetail) {
        this.owner = owner;
        this.roomDetail = roomDetail;
    }

    public boolean isOwner() {
        return owner;
    }

    public RoomDetail getRoomDetail() {
        return roomDetail;
    }

    public void addEventHandler(SampleRoomEventHandler handler) {
        eventHandlers.add(handler);
    }

    /** Host side: the handlers to which the host delivers room events. */
    public List<SampleRoomEventHandler> getEventHandlers() {
        return eventHandlers;
    }
}
