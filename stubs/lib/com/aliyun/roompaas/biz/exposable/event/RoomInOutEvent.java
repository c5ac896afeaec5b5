/** Stand-in for the Aliyun live-room SDK's RoomInOutEvent: a room enter/leave event with the room's page views. */
package com.aliyun.roompaas.biz.exposable.event;

public class RoomInOutEvent {
    public int pv;
}
