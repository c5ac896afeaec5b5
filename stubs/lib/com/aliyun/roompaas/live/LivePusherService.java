/** Stand-in for the Aliyun live-room SDK's pusher service: there is no camera or push server here, so each call succeeds at once, keeps whether it is pushing and raises the live events the SDK raises on the live's handlers. */
package com.aliyun.roompaas.live;

import android.view.View;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.live.exposable.LiveEventHandler;
import com.aliyun.roompaas.live.exposable.event.LiveCommonEvent;

import java.util.ArrayList;
import java.util.List;

public class LivePusherService {

    private final List<LiveEventHandler> eventHandlers;
    private boolean pushing;

    LivePusherService(List<LiveEventHandler> eventHandlers) {
        this.eventHandlers = eventHandlers;
    }

    /** Answers no preview view: there is no camera. */
    public void startLive(Callback<View> callback) {
        pushing = true;
        callback.onSuccess(null);
        for (LiveEventHandler handler : new ArrayList<>(eventHandlers)) {
            handler.onLiveStarted(event(1));
        }
    }

    public void stopLive(Callback<Void> callback) {
        pushing = false;
        callback.onSuccess(null);
        for (LiveEventHandler handler : new ArrayList<>(eventHandlers)) {
            handler.onLiveStopped(event(2));
        }
    }

    public void pauseLive() {
        pusherEvent(LiveEvent.PUSH_PAUSED);
    }

    public void resumeLive() {
        pusherEvent(LiveEvent.PUSH_RESUMED);
    }

    /** There is no sound to mute. */
    public void setMutePush(boolean mute) {
    }

    /** There is no camera to switch. */
    public void switchCamera() {
    }

    public boolean isPushing() {
        return pushing;
    }

    private void pusherEvent(LiveEvent event) {
        for (LiveEventHandler handler : new ArrayList<>(eventHandlers)) {
            handler.onPusherEvent(event, null);
        }
    }

    private static LiveCommonEvent event(int status) {
        LiveCommonEvent event = new LiveCommonEvent();
        event.status = status;
        return event;
    }
}
