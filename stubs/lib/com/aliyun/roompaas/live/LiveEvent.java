/** Stand-in for the Aliyun live-room SDK's LiveEvent: pusher events. */
package com.aliyun.roompaas.live;

public enum LiveEvent {
    PUSH_PAUSED,
    PUSH_RESUMED
}
