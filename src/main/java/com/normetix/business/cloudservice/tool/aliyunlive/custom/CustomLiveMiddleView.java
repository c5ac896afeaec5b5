/*
 * Shows the room's audience count over the live screen and keeps it current through a live-room
 * component. The constructor inflates the layout and keeps the count label and its container, and
 * getComponent hands the inner component to the room framework. On init the component registers a
 * room event handler that rewrites the count on each enter or leave event. On a successful room
 * entry it sets the count from the room info and makes the container visible, unless the room is
 * shown in landscape or the room info is null.
 */
package com.normetix.business.cloudservice.tool.aliyunlive.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.dingpaas.room.RoomDetail;
import com.alibaba.dingpaas.room.RoomInfo;
import com.aliyun.roompaas.biz.SampleRoomEventHandler;
import com.aliyun.roompaas.biz.exposable.event.RoomInOutEvent;
import com.aliyun.standard.liveroom.lib.LiveContext;
import com.aliyun.standard.liveroom.lib.component.BaseComponent;
import com.aliyun.standard.liveroom.lib.component.ComponentHolder;
import com.aliyun.standard.liveroom.lib.component.IComponent;
import com.normetix.business.R;
import com.normetix.common.utils.GsonFactory;
import com.normetix.common.view.lpmascustomview.NormetixCustomLinearLayout;

import timber.log.Timber;

public class CustomLiveMiddleView extends RelativeLayout implements ComponentHolder {
    private static final String TAG = CustomLiveMiddleView.class.getSimpleName();

    /*控件*/
    private final TextView txtLiveAudienceCount;
    private final NormetixCustomLinearLayout llayoutLiveAudienceCount;

    private final Component component = new Component();

    public CustomLiveMiddleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.normetix_full_transparent));
        RelativeLayout.inflate(context, R.layout.view_live_middle, this);
        txtLiveAudienceCount = findViewById(R.id.txt_live_audience_count);
        llayoutLiveAudienceCount = findViewById(R.id.llayout_live_audience_count);
    }

    /**
     * Appends a fixed label to the number, so a count of 12 shows as "12观看"; the value comes from
     * the pv field of the room info or of an enter or leave event.
     */
    protected void setViewCount(int count) {
        txtLiveAudienceCount.setText(count + "观看");
    }

    @Override
    public IComponent getComponent() {
        return component;
    }

    private class Component extends BaseComponent {
        @Override
        public void onInit(LiveContext liveContext) {
            super.onInit(liveContext);
            roomChannel.addEventHandler(new SampleRoomEventHandler() {
                @Override
                public void onEnterOrLeaveRoom(RoomInOutEvent event) {
                    Timber.e("_jordan_kim >>> " + TAG + " >>> onEnterOrLeaveRoom >>> " + GsonFactory.newGson().toJson(event));
                    setViewCount(event.pv);
                }
            });
        }

        @Override
        public void onEnterRoomSuccess(RoomDetail roomDetail) {
            RoomInfo roomInfo = roomDetail.roomInfo;
            // Returning here skips both the count and the visibility change, so the container
            // keeps whatever visibility the inflated layout gives it.
            if (roomInfo == null || liveContext.isLandscape()) {
                return;
            }
            setViewCount(roomInfo.pv);
            llayoutLiveAudienceCount.setVisibility(View.VISIBLE);
        }
    }
}
