/** Stand-in for the Aliyun live-room SDK's BaseComponent: takes the room's context and services on init and ignores lifecycle calls unless overridden. */
package com.aliyun.standard.liveroom.lib.component;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.dingpaas.room.RoomDetail;
import com.aliyun.roompaas.biz.RoomChannel;
import com.aliyun.roompaas.chat.exposable.ChatService;
import com.aliyun.roompaas.live.LivePusherService;
import com.aliyun.roompaas.live.LiveService;
import com.aliyun.standard.liveroom.lib.LiveContext;

public class BaseComponent implements IComponent {

    protected LiveContext liveContext;
    protected Activity activity;
    protected RoomChannel roomChannel;
    protected LiveService liveService;
    protected ChatService chatService;

    @Override
    public void onInit(LiveContext liveContext) {
        this.liveContext = liveContext;
        activity = liveContext.getActivity();
        roomChannel = liveContext.getRoomChannel();
        liveService = liveContext.getLiveService();
        chatService = liveContext.getChatService();
        liveContext.register(this);
    }

    @Override
    public void onEnterRoomSuccess(RoomDetail roomDetail) {
    }

    @Override
    public void onEvent(String action, Object... args) {
    }

    @Override
    public void onActivityDestroy() {
    }

    protected boolean isOwner() {
        return roomChannel.isOwner();
    }

    public LivePusherService getPusherService() {
        return liveService.getPusherService();
    }

    protected void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /** Sends the event to every component of the room, this one included. */
    protected void postEvent(String action, Object... args) {
        liveContext.postEvent(action, args);
    }
}
