/** Stand-in for the Aliyun live-room SDK's pusher service: there is no camera stream or push server here, so starting and stopping report RoomEngine.NOT_AVAILABLE and the stream controls do nothing. */
package com.aliyun.roompaas.live;

import android.view.View;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.biz.RoomEngine;

public class LivePusherService {

    public void startLive(Callback<View> callback) {
        callback.onError(RoomEngine.NOT_AVAILABLE);
    }

    public void stopLive(Callback<Void> callback) {
        callback.onError(RoomEngine.NOT_AVAILABLE);
    }

    /** No stream is pushed here, so there is nothing to pause. */
    public void pauseLive() {
    }

    /** No stream is pushed here, so there is nothing to resume. */
    public void resumeLive() {
    }

    /** No stream is pushed here, so there is no sound to mute. */
    public void setMutePush(boolean mute) {
    }

    /** No camera is open here, so there is nothing to switch. */
    public void switchCamera() {
    }
}
