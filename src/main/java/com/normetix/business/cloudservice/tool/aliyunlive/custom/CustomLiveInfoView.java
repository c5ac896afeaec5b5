/*
 * Builds the live room's top bar: a back button, and an audience count that the inner component
 * keeps current from room events. After onInit registers an enter and leave handler, each such
 * event writes its pv value into the count label. onEnterRoomSuccess requests the live detail when
 * an instance id exists, and in landscape shows the count starting at zero. Pressing back goes
 * through readyStop, which asks the room owner to confirm, then doStop, which stops the push for
 * an owner and finishes the activity for anyone.
 */
package com.normetix.business.cloudservice.tool.aliyunlive.custom;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.dingpaas.room.RoomDetail;
import com.alibaba.dingpaas.room.RoomInfo;
import com.alibaba.dingpaas.scenelive.SceneGetLiveDetailRsp;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.biz.SampleRoomEventHandler;
import com.aliyun.roompaas.biz.exposable.RoomSceneLive;
import com.aliyun.roompaas.biz.exposable.event.RoomInOutEvent;
import com.aliyun.roompaas.biz.exposable.model.Result;
import com.aliyun.roompaas.uibase.util.DialogUtil;
import com.aliyun.standard.liveroom.lib.LiveContext;
import com.aliyun.standard.liveroom.lib.component.BaseComponent;
import com.aliyun.standard.liveroom.lib.component.ComponentHolder;
import com.aliyun.standard.liveroom.lib.component.IComponent;
import com.normetix.business.R;
import com.normetix.common.view.lpmascustomview.NormetixCustomLinearLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

// 自定义顶部栏组件，可以在布局文件中 用于覆盖默认实现来实测效果
public class CustomLiveInfoView extends FrameLayout implements ComponentHolder {
    private final TextView txtLiveAudienceCount;
    private final NormetixCustomLinearLayout llLiveAudienceCount;
    /**
     * One component per view: getComponent returns this same object, and the back button's
     * listener calls into it.
     */
    private final Component component = new Component();

    public CustomLiveInfoView(@NonNull Context context,
                              @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as root attaches the layout's children, so the findViewById
        // calls below must come after it.
        inflate(context, R.layout.view_live_info, this);
        txtLiveAudienceCount = findViewById(R.id.txt_live_audience_count);
        llLiveAudienceCount = findViewById(R.id.llayout_live_audience_count);
        // The drawable is copied from its constant state and mutated, so the tint below changes
        // only this copy and not other users of the shared icon resource.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_actionbar_back).getConstantState().newDrawable().mutate();
        drawable.setColorFilter(getResources().getColor(R.color.normetix_white_night_same), PorterDuff.Mode.SRC_ATOP);
        ((ImageView) findViewById(R.id.image_back)).setImageDrawable(drawable);
        //返回
        findViewById(R.id.rlayout_back).setOnClickListener(v -> {
            component.readyStop();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    protected void setViewCount(int viewCount) {
        // For example, a count of 12 is shown as "12观看".
        txtLiveAudienceCount.setText(viewCount + "观看");
    }

    @Override
    public IComponent getComponent() {
        return component;
    }

    //可重写方法替换结束提示
    protected String getStopTips() {
        return "还有观众正在路上，确定要结束直播吗？";
    }

    private class Component extends BaseComponent {

        @Override
        public void onInit(LiveContext liveContext) {
            super.onInit(liveContext);
            // The handler is added after super.onInit, and every enter or leave event overwrites
            // the label with the event's pv field.
            roomChannel.addEventHandler(new SampleRoomEventHandler() {

                /**
                 * 成功加入房间或离开房间事件处理
                 * @param event 房间人员进入退出事件
                 */
                @Override
                public void onEnterOrLeaveRoom(RoomInOutEvent event) {
                    setViewCount(event.pv);
                }
            });
        }

        @Override
        public void onEnterRoomSuccess(RoomDetail curRoomDetail) {
            RoomInfo roomInfo = curRoomDetail.roomInfo;

            String liveId = liveService.getInstanceId();
            // The detail is fetched only when the live service has a non-empty instance id. A
            // failed scene lookup shows its error message and returns early, which also skips the
            // landscape step below.
            if (!TextUtils.isEmpty(liveId)) {
                Result<RoomSceneLive> sceneLiveResult = RoomEngine.getInstance().getRoomSceneLive();
                if (!sceneLiveResult.success) {
                    showToast(sceneLiveResult.errorMsg);
                    return;
                }
                sceneLiveResult.value.getLiveDetail(liveId, new Callback<SceneGetLiveDetailRsp>() {
                    @Override
                    public void onSuccess(SceneGetLiveDetailRsp result) {
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }
                });
            }

            // In landscape the count is reset to 0 and its container is made visible. In other
            // orientations the container keeps the visibility the layout gives it.
            if (liveContext.isLandscape()) {
                setViewCount(0);
                llLiveAudienceCount.setVisibility(VISIBLE);
            }
        }

        @Override
        public void onEvent(String tag, Object... event) {
            // Only this tag is handled, and every other tag is ignored.
            if ("GetChatDetailSuccess".equals(tag)) {
                chatService.getChatDetail();
            }
        }

        /**
         * 准备结束直播
         */
        private void readyStop() {
            // An owner must confirm in a dialog whose confirm action runs doStop. Anyone else
            // leaves straight away without a prompt.
            if (isOwner()) {
                DialogUtil.showCustomDialog(CustomLiveInfoView.this.getContext(), getStopTips(),
                        this::doStop, null);
            } else {
                doStop();
            }
        }

        private void doStop() {
            // Only the owner stops the push. The activity finishes at once without waiting for
            // stopLive's callback, so the pushing flag or the error toast comes after finish has
            // been called.
            if (isOwner()) {
                getPusherService().stopLive(new Callback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        liveContext.setPushing(false);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast("结束直播失败: " + errorMsg);
                    }
                });
            }
            activity.finish();
        }
    }
}
