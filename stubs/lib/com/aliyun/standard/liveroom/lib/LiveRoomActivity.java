/**
 * Stand-in for the Aliyun live-room SDK's room screen: builds the room from the hook (its layout
 * with the replaced component views, the slot views over it; without a hook just the title), inits
 * every component, enters the room and hands on its events. An anchor's back while pushing stops
 * the live.
 */
package com.aliyun.standard.liveroom.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.dingpaas.room.RoomDetail;
import com.alibaba.dingpaas.room.RoomInfo;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.biz.RoomChannel;
import com.aliyun.roompaas.biz.SampleRoomEventHandler;
import com.aliyun.roompaas.biz.exposable.event.RoomInOutEvent;
import com.aliyun.roompaas.chat.RoomChatService;
import com.aliyun.roompaas.live.LiveService;
import com.aliyun.roompaas.live.SampleLiveEventHandler;
import com.aliyun.roompaas.live.exposable.event.LiveCommonEvent;
import com.aliyun.standard.liveroom.lib.component.ComponentHolder;
import com.aliyun.standard.liveroom.lib.component.IComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveRoomActivity extends Activity {
    static LivePrototype.OpenLiveParam param;
    static LiveHook hook;
    private static final Map<String, RoomDetail> ROOMS = new HashMap<>();

    private final List<IComponent> components = new ArrayList<>();
    private LiveService liveService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveHook liveHook = hook != null ? hook : new LiveHook();
        boolean anchor = param.role == LivePrototype.Role.ANCHOR;
        RoomDetail detail = ROOMS.computeIfAbsent(param.liveId, id -> new RoomDetail());
        if (detail.roomInfo == null) {
            detail.roomInfo = new RoomInfo();
            detail.roomInfo.title = param.liveId;
        }
        if (param.liveRoomModel != null) {
            detail.roomInfo.title = param.liveRoomModel.title;
        }
        RoomChannel roomChannel = new RoomChannel(anchor, detail);
        liveService = new LiveService(param.liveId);
        LiveContext liveContext = new LiveContext(this, param.role, param.screenLandscape, roomChannel, liveService,
                new RoomChatService(param.liveId, param.nick));
        LayoutInflater.from(this).setFactory((name, context, attrs) -> {
            Class<? extends View> type = liveHook.replacedViews.get(name);
            try {
                return type == null ? null : type.getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        FrameLayout root = new FrameLayout(this);
        if (liveHook.liveLayoutRes != 0) {
            LayoutInflater.from(this).inflate(liveHook.liveLayoutRes, root);
        } else {
            TextView title = new TextView(this);
            title.setText(detail.roomInfo.title);
            root.addView(title);
        }
        addSlot(root, liveHook.upperRightSlot, Gravity.TOP | Gravity.END);
        addSlot(root, liveHook.middleSlot, Gravity.CENTER_VERTICAL);
        addSlot(root, liveHook.goodsSlot, Gravity.BOTTOM);
        View ready = addSlot(root, anchor ? liveHook.readySlot : null, Gravity.FILL);
        setContentView(root);
        collect(root);
        for (IComponent component : components) {
            component.onInit(liveContext);
        }
        liveService.addEventHandler(new SampleLiveEventHandler() {
            @Override
            public void onLiveStarted(LiveCommonEvent event) {
                liveContext.setPushing(true);
                if (ready != null) {
                    ready.setVisibility(View.GONE);
                }
            }
        });
        detail.roomInfo.pv++;
        for (IComponent component : components) {
            component.onEnterRoomSuccess(detail);
        }
        RoomInOutEvent event = new RoomInOutEvent();
        event.pv = detail.roomInfo.pv;
        for (SampleRoomEventHandler handler : roomChannel.getEventHandlers()) {
            handler.onEnterOrLeaveRoom(event);
        }
    }

    @Override
    public void onBackPressed() {
        if (!liveService.getPusherService().isPushing()) {
            super.onBackPressed();
            return;
        }
        liveService.getPusherService().stopLive(new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        for (IComponent component : components) {
            component.onActivityDestroy();
        }
        super.onDestroy();
    }

    private View addSlot(FrameLayout root, LiveHook.ViewSlot slot, int gravity) {
        View view = slot == null ? null : slot.createView(this);
        if (view != null) {
            root.addView(view, new FrameLayout.LayoutParams(gravity == Gravity.FILL ? -1 : -2, gravity == Gravity.FILL ? -1 : -2, gravity));
        }
        return view;
    }

    private void collect(View view) {
        if (view instanceof ComponentHolder) {
            components.add(((ComponentHolder) view).getComponent());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i));
        }
    }
}
