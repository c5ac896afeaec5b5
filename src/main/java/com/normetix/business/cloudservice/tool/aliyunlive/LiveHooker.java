/*
 * Configures the process-wide LivePrototype view hook that decides which views a live room shows.
 * Each method builds or clears one LiveHook and installs it on the singleton, replacing the hook
 * set before, so the last call wins. The custom style fills extra slots with factory lambdas that
 * build the app's own views from a context, and swaps built-in components for custom classes. The
 * link-mic style swaps only the gesture and render components. NormetixLiveTool calls one of these
 * before it initialises and sets up each room.
 */
package com.normetix.business.cloudservice.tool.aliyunlive;

import com.aliyun.standard.liveroom.lib.LiveHook;
import com.aliyun.standard.liveroom.lib.LivePrototype;
import com.aliyun.standard.liveroom.lib.component.view.LiveGestureView;
import com.aliyun.standard.liveroom.lib.component.view.LiveInfoView;
import com.aliyun.standard.liveroom.lib.component.view.LiveInputView;
import com.aliyun.standard.liveroom.lib.component.view.LiveLikeView;
import com.aliyun.standard.liveroom.lib.component.view.LiveMessageView;
import com.aliyun.standard.liveroom.lib.component.view.LiveMoreView;
import com.aliyun.standard.liveroom.lib.component.view.LiveRenderView;
import com.aliyun.standard.liveroom.lib.component.view.LiveShareView;
import com.aliyun.standard.liveroom.lib.component.view.LiveStopView;
import com.normetix.business.R;
import com.normetix.business.cloudservice.tool.aliyunlive.custom.CustomLiveEmptyView;
import com.normetix.business.cloudservice.tool.aliyunlive.custom.CustomLiveGoodsCardView;
import com.normetix.business.cloudservice.tool.aliyunlive.custom.CustomLiveInfoView;
import com.normetix.business.cloudservice.tool.aliyunlive.custom.CustomLiveInputView;
import com.normetix.business.cloudservice.tool.aliyunlive.custom.CustomLiveLikeView;
import com.normetix.business.cloudservice.tool.aliyunlive.custom.CustomLiveMessageView;
import com.normetix.business.cloudservice.tool.aliyunlive.custom.CustomLiveMiddleView;
import com.normetix.business.cloudservice.tool.aliyunlive.custom.CustomLiveRenderView;
import com.normetix.business.cloudservice.tool.aliyunlive.custom.CustomLiveRightUpperView;
import com.normetix.business.cloudservice.tool.aliyunlive.custom.CustomLiveShareView;
import com.normetix.business.cloudservice.tool.aliyunlive.custom.CustomLiveStartView;
import com.normetix.business.cloudservice.tool.aliyunlive.custom.CustomLiveStopView;
import com.normetix.business.cloudservice.tool.aliyunlive.custom.NormetixLiveBottomView;
import com.normetix.business.cloudservice.tool.aliyunlive.linkmic.CustomAudienceRenderView;
import com.normetix.business.live.model.viewmodel.LiveItemModel;

public class LiveHooker {

    public static void setDefaultStyle() {
        // Stores null as the hook, so no slot or component replacement from the other methods
        // stays installed.
        LivePrototype.getInstance().setLiveHook(null);
    }

    /**
     * liveItemModel must not be null: the ready-slot lambda captures it, and the layout choice
     * reads it right away.
     */
    public static void setCustomStyle(LiveItemModel liveItemModel) {
        LivePrototype.getInstance().setLiveHook(new LiveHook()
                .setReadySlot(context -> new CustomLiveStartView(context, liveItemModel))
                .setUpperRightSlot(context -> new CustomLiveRightUpperView(context, null))
                .setGoodsSlot(context -> new CustomLiveGoodsCardView(context, null))
                .setMiddleSlot(context -> new CustomLiveMiddleView(context, null))
                .replaceComponentView(LiveInfoView.class, CustomLiveInfoView.class)
                .replaceComponentView(LiveStopView.class, CustomLiveStopView.class)
                .replaceComponentView(LiveMessageView.class, CustomLiveMessageView.class)
                .replaceComponentView(LiveInputView.class, CustomLiveInputView.class)
                .replaceComponentView(LiveShareView.class, CustomLiveShareView.class)
                .replaceComponentView(LiveLikeView.class, CustomLiveLikeView.class)
                .replaceComponentView(LiveMoreView.class, NormetixLiveBottomView.class)
                .replaceComponentView(LiveRenderView.class, CustomLiveRenderView.class)
                .setLiveLayoutRes(liveItemModel.deviceOrientation == 1 ? R.layout.activity_normetix_live_portrait : R.layout.activity_normetix_live_landscape)
        );
    }

    /**
     * Replaces the gesture component with an empty view and the render component with the audience
     * render view, building the hook in two steps before installing it.
     */
    public static void setLinkMicStyle(boolean isAnchor) {
        LiveHook liveHook = new LiveHook()
                .replaceComponentView(LiveGestureView.class, CustomLiveEmptyView.class);

        liveHook.replaceComponentView(LiveRenderView.class, CustomAudienceRenderView.class);

        LivePrototype.getInstance().setLiveHook(liveHook);
    }

}
