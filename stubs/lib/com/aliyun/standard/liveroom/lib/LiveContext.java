/** Stand-in for the Aliyun live-room SDK's LiveContext: the room's activity, role, orientation, pushing flag and services, as the host gives them; passes component events on to every component inited with it. */
package com.aliyun.standard.liveroom.lib;

import android.app.Activity;

import com.aliyun.roompaas.biz.RoomChannel;
import com.aliyun.roompaas.chat.exposable.ChatService;
import com.aliyun.roompaas.live.LiveService;
import com.aliyun.standard.liveroom.lib.component.IComponent;

import java.util.ArrayList;
import java.util.List;

public class LiveContext {

    private final Activity activity;
    private final LivePrototype.Role role;
    private final boolean landscape;
    private final RoomChannel roomChannel;
    private final LiveService liveService;
    private final ChatService chatService;
    private final List<IComponent> components = new ArrayList<>();
    private boolean pushing;

    public LiveContext(Activity activity, LivePrototype.Role role, boolean landscape,
                       RoomChannel roomChannel, LiveService liveService, ChatService chatService) {
        this.activity = activity;
        this.role = role;
        this.landscape = landscape;
        this.roomChannel = roomChannel;
        this.liveService = liveService;
        this.chatService = chatService;
    }

    public Activity getActivity() {
        return activity;
    }

    public LivePrototype.Role getRole() {
        return role;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void setPushing(boolean pushing) {
        this.pushing = pushing;
    }

    public RoomChannel getRoomChannel() {
        return roomChannel;
    }

    public LiveService getLiveService() {
        return liveService;
    }

    public ChatService getChatService() {
        return chatService;
    }

    /** Called by BaseComponent.onInit, so that the component gets the events posted in this room. */
    public void register(IComponent component) {
        components.add(component);
    }

    /** Hands the event to onEvent of every registered component. */
    public void postEvent(String action, Object... args) {
        for (IComponent component : new ArrayList<>(components)) {
            component.onEvent(action, args);
        }
    }
}
