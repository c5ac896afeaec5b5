/** Stand-in for the Aliyun live-room SDK's live service: the live's id, its event handlers and its pusher. */
package com.aliyun.roompaas.live;

import com.aliyun.roompaas.live.exposable.LiveEventHandler;

import java.util.ArrayList;
import java.util.List;

public class LiveService {

    private final String instanceId;
    private final List<LiveEventHandler> eventHandlers = new ArrayList<>();
    private final LivePusherService pusherService = new LivePusherService(eventHandlers);

    public LiveService(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void addEventHandler(LiveEventHandler handler) {
        eventHandlers.add(handler);
    }

    /** Host side: the handlers to which the host delivers live events. */
    public List<LiveEventHandler> getEventHandlers() {
        return eventHandlers;
    }

    public LivePusherService getPusherService() {
        return pusherService;
    }
}
