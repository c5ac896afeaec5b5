/** Stand-in for the Aliyun live-room SDK's LivePrototype: holds the hook and init settings; opening a room needs the live service, so setup reports RoomEngine.NOT_AVAILABLE. */
package com.aliyun.standard.liveroom.lib;

import android.content.Context;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.standard.liveroom.lib.model.LiveRoomModel;

public class LivePrototype {

    private static final LivePrototype INSTANCE = new LivePrototype();

    private LiveHook liveHook;
    private InitParam initParam;

    public static LivePrototype getInstance() {
        return INSTANCE;
    }

    /** A null hook means the built-in views. */
    public void setLiveHook(LiveHook liveHook) {
        this.liveHook = liveHook;
    }

    public void init(Context context, InitParam initParam) {
        this.initParam = initParam;
    }

    public void setup(Context context, OpenLiveParam openLiveParam, Callback<String> callback) {
        callback.onError(RoomEngine.NOT_AVAILABLE);
    }

    public static class InitParam {
        public String userId;
    }

    public static class OpenLiveParam {
        public Role role;
        public String nick;
        public int liveShowMode;
        public boolean supportLinkMic;
        public boolean screenLandscape;
        public LiveRoomModel liveRoomModel;
        public boolean supportPlayback;
        public String liveId;
        public boolean permissionIgnoreStrictCheck;
    }

    public enum Role {
        ANCHOR,
        AUDIENCE
    }
}
