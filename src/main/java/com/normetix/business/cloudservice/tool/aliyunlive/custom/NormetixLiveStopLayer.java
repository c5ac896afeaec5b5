/*
 * Shows the anchor's end-of-live summary screen from view_live_stop, with the viewer count, room
 * title and total live time, plus buttons for back, message management and rank settings. The
 * inner Component, exposed through getComponent, fills the view from three sources. The room title
 * comes on entering the room, the total time from the normetix_live_stop event, and the viewer
 * count when the live service reports the stream stopped. The layer starts hidden and, for the
 * anchor only, appears on each live stop and hides on each live start. Before it appears, it
 * shifts its bottom bar clear of the virtual navigation bar according to orientation.
 */
package com.normetix.business.cloudservice.tool.aliyunlive.custom;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.dingpaas.room.RoomDetail;
import com.aliyun.roompaas.live.SampleLiveEventHandler;
import com.aliyun.roompaas.live.exposable.event.LiveCommonEvent;
import com.aliyun.standard.liveroom.lib.IContentLayer;
import com.aliyun.standard.liveroom.lib.LiveContext;
import com.aliyun.standard.liveroom.lib.LivePrototype;
import com.aliyun.standard.liveroom.lib.component.BaseComponent;
import com.aliyun.standard.liveroom.lib.component.ComponentHolder;
import com.aliyun.standard.liveroom.lib.component.IComponent;
import com.normetix.apt.LPRouter;
import com.normetix.business.R;
import com.normetix.business.cloudservice.tool.aliyunlive.NormetixLiveEvent;
import com.normetix.business.cloudservice.tool.aliyunlive.NormetixLiveTool;
import com.normetix.common.utils.DateUtil;
import com.normetix.common.utils.UIUtil;
import com.normetix.common.utils.ValueUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

import timber.log.Timber;

/**
 * 描述：主播结束直播界面
 */
public class NormetixLiveStopLayer extends RelativeLayout implements IContentLayer, ComponentHolder {

    private final Component component;

    private final TextView txtAudienceCount;
    private final TextView txtRoomTitle;
    private final TextView txtLiveTime;
    private final LinearLayout llayoutInfo;

    public NormetixLiveStopLayer(Context context) {
        this(context, null);
    }

    public NormetixLiveStopLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormetixLiveStopLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.component = new Component();
        setClipChildren(false);
        View.inflate(context, R.layout.view_live_stop, this);

        // Copies and mutates the back icon's drawable so the tint applies only to this instance
        // and does not recolour other users of the same resource.
        Drawable drawableBack = ContextCompat.getDrawable(getContext(), R.drawable.ic_actionbar_back).getConstantState().newDrawable().mutate();
        drawableBack.setColorFilter(getResources().getColor(R.color.normetix_white_night_same), PorterDuff.Mode.SRC_ATOP);
        ((ImageView)findViewById(R.id.image_back)).setImageDrawable(drawableBack);
        txtAudienceCount = findViewById(R.id.txt_audience_count);
        txtRoomTitle = findViewById(R.id.txt_room_title);
        txtLiveTime = findViewById(R.id.txt_live_time);
        llayoutInfo = findViewById(R.id.llayout_info);

        // Each handler runs its action and then reports the click to the analytics tracker.
        findViewById(R.id.rlayout_back).setOnClickListener(v -> {
            component.back();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.llayout_message_management).setOnClickListener(v -> {
            component.jumpToLiveMessageManagementPage(context);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.llayout_rank_setting).setOnClickListener(v -> {
            NormetixLiveTool.getDefault().showRankSettingDialog(context);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * For example, a count of 12 gives the text 共有12人进入直播间.
     */
    private void setViewCount(int viewCount){
        txtAudienceCount.setText("共有" + viewCount + "人进入直播间");
    }

    private void setRoomTitle(String roomTitle){
        txtRoomTitle.setText(roomTitle);
    }

    /**
     * Converts seconds to milliseconds for the formatter, so 90 becomes 90000; the int product
     * stays in range only up to 2,147,483 seconds.
     */
    private void setTotalLiveTime(int seconds){
        String mTimeStr = DateUtil.formatLiveStopTime(seconds * 1000);
        txtLiveTime.setText("总共直播"+mTimeStr);
    }

    @Override
    public IComponent getComponent() {
        return component;
    }

    private class Component extends BaseComponent {

        @Override
        public void onInit(LiveContext liveContext) {
            super.onInit(liveContext);
            // Every role starts hidden. Viewers get no handler, so the layer stays hidden for
            // them, while the anchor registers one that shows it when the live stream stops.
            if (liveContext.getRole() != LivePrototype.Role.ANCHOR) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.GONE);
                liveService.addEventHandler(new SampleLiveEventHandler() {
                    @Override
                    public void onLiveStarted(LiveCommonEvent event) {
                        setVisibility(View.GONE);
                    }

                    @Override
                    public void onLiveStopped(LiveCommonEvent event) {
                        // The navigation bar height becomes a margin on the bottom bar: an end
                        // margin in landscape and a bottom margin in portrait. The info block gets
                        // a top margin of 10dp or 24dp respectively.
                        int bottomNavBarHeight = UIUtil.getVirtualNavigationBarHeight(liveContext.getActivity());
                        Timber.e("_live_debug >>> virtualNavigationBarHeight = "+bottomNavBarHeight);
                        // These casts rely on llayout_bottom sitting inside a RelativeLayout and
                        // llayoutInfo inside a LinearLayout in view_live_stop.
                        RelativeLayout.LayoutParams paramsBottom = (RelativeLayout.LayoutParams) findViewById(R.id.llayout_bottom).getLayoutParams();
                        LinearLayout.LayoutParams paramsInfo = (LinearLayout.LayoutParams) llayoutInfo.getLayoutParams();
                        if (liveContext.isLandscape()){
                            paramsBottom.setMarginEnd(bottomNavBarHeight);
                            paramsInfo.topMargin = ValueUtil.dp2px(getContext(), 10);
                        }else{
                            paramsBottom.bottomMargin = bottomNavBarHeight;
                            paramsInfo.topMargin = ValueUtil.dp2px(getContext(), 24);
                        }
                        // The viewer count is the room info's pv value, read from the room channel
                        // when the stop arrives rather than saved at room entry.
                        setViewCount(liveContext.getRoomChannel().getRoomDetail().getRoomInfo().pv);
                        setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        @Override
        public void onEnterRoomSuccess(RoomDetail roomDetail) {
            super.onEnterRoomSuccess(roomDetail);
            // A null room detail leaves the title text as inflated.
            if (roomDetail != null) {
                setRoomTitle(roomDetail.getRoomInfo().title);
            }
        }

        @Override
        public void onEvent(String key, Object... data) {
            // The total live time arrives as the first argument of "normetix_live_stop", in seconds.
            // It must be an Integer, or the cast throws. With no arguments, the time text is left
            // unchanged.
            if (key.equals(NormetixLiveEvent.NORMETIX_LIVE_STOP)) {
                if (data.length > 0) {
                    int totalLiveTime = (int) data[0];
                    setTotalLiveTime(totalLiveTime);
                }
            }
        }

        /**
         * Back closes the hosting activity held by the base component.
         */
        private void back() {
            activity.finish();
        }

        /**
         * Passes the chat service instance itself under "extra_data", so the page behind the
         * "live_message" route receives that same object.
         */
        private void jumpToLiveMessageManagementPage(Context context){
            HashMap<String, Object> extraData = new HashMap<>();
            extraData.put("extra_data", chatService);
            LPRouter.go(context, "live_message", extraData);
        }
    }

}
