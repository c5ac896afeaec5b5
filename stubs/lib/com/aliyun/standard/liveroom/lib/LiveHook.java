/** Stand-in for the Aliyun live-room SDK's LiveHook: holds the slot views, replaced component views and room layout a room is built with. */
package com.aliyun.standard.liveroom.lib;

import android.content.Context;
import android.view.View;

import com.aliyun.standard.liveroom.lib.component.ComponentHolder;

import java.util.HashMap;
import java.util.Map;

public class LiveHook {

    ViewSlot readySlot;
    ViewSlot upperRightSlot;
    ViewSlot goodsSlot;
    ViewSlot middleSlot;
    final Map<String, Class<? extends View>> replacedViews = new HashMap<>();
    int liveLayoutRes;

    public LiveHook setReadySlot(ViewSlot slot) {
        readySlot = slot;
        return this;
    }

    public LiveHook setUpperRightSlot(ViewSlot slot) {
        upperRightSlot = slot;
        return this;
    }

    public LiveHook setGoodsSlot(ViewSlot slot) {
        goodsSlot = slot;
        return this;
    }

    public LiveHook setMiddleSlot(ViewSlot slot) {
        middleSlot = slot;
        return this;
    }

    /** The room builds newView wherever it would build oldView. */
    public <O extends View & ComponentHolder, N extends View & ComponentHolder> LiveHook replaceComponentView(Class<O> oldView, Class<N> newView) {
        replacedViews.put(oldView.getName(), newView);
        return this;
    }

    public LiveHook setLiveLayoutRes(int layoutRes) {
        liveLayoutRes = layoutRes;
        return this;
    }

    /** Builds the view shown in a slot of the room. */
    public interface ViewSlot {
        View createView(Context context);
    }
}
