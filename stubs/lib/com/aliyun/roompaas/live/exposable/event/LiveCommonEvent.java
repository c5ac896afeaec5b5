/** Stand-in for the Aliyun live-room SDK's LiveCommonEvent: a live lifecycle event with the live's status. */
package com.aliyun.roompaas.live.exposable.event;

public class LiveCommonEvent {
    public int status;
}
