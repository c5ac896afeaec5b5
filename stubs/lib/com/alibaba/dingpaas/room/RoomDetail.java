/** Stand-in for the Aliyun live-room SDK's dingpaas RoomDetail: a room's detail. */
package com.alibaba.dingpaas.room;

public class RoomDetail {
    public RoomInfo roomInfo;

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }
}
