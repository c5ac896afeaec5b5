/** Stand-in for the Aliyun live-room SDK's LivePrototype: holds the hook and init settings; setup opens the stand-in room screen (LiveRoomActivity) with the hook set at that moment. */
package com.aliyun.standard.liveroom.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.aliyun.roompaas.base.exposable.Callback;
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
        LiveRoomActivity.param = openLiveParam;
        LiveRoomActivity.hook = liveHook;
        Intent intent = new Intent(context, LiveRoomActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        callback.onSuccess(openLiveParam.liveId);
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
