/** Stand-in for the Aliyun live-room SDK's LiveRoomModel: title, notice and cover of a room being opened. */
package com.aliyun.standard.liveroom.lib.model;

public class LiveRoomModel {
    public String title;
    public String notice;
    public String coverUrl;
}
