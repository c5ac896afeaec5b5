/** Stand-in for the Aliyun live-room SDK's dingpaas RoomInfo: a room's title and page views. */
package com.alibaba.dingpaas.room;

public class RoomInfo {
    public int pv;
    public String title;
}
