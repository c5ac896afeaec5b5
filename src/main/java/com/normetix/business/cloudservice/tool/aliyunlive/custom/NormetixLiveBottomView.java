/*
 * Builds the live room's bottom control bar from view_live_bottom and wires four buttons: rank
 * settings, pause or resume, mute and camera switch. Mute and camera actions go straight to the
 * pusher service reached through the inner Component. Pause and resume run through the Component,
 * so only the room owner can trigger them. The Component is exposed through getComponent and sets
 * the bar background by orientation on entering the room. Mute and pause state live in two flags
 * on the outer view, which the Component shares and which drive the labels and icons.
 */
package com.normetix.business.cloudservice.tool.aliyunlive.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.dingpaas.room.RoomDetail;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.standard.liveroom.lib.LiveContext;
import com.aliyun.standard.liveroom.lib.component.BaseComponent;
import com.aliyun.standard.liveroom.lib.component.ComponentHolder;
import com.aliyun.standard.liveroom.lib.component.IComponent;
import com.normetix.business.R;
import com.normetix.business.cloudservice.tool.aliyunlive.NormetixLiveEvent;
import com.normetix.business.cloudservice.tool.aliyunlive.NormetixLiveTool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import timber.log.Timber;

public class NormetixLiveBottomView extends RelativeLayout implements ComponentHolder {

    private final Component component;

    /**
     * Both flags start false and change only through their toggles, so they record the last
     * command sent rather than a state read back from the pusher.
     */
    private boolean isMute;
    private boolean isLivePause;

    private final TextView txtAudio;
    private final ImageView imageAudio;
    private final TextView txtLiveRestart;
    private final ImageView imageLiveRestart;

    private final RelativeLayout rlayoutRoot;

    public NormetixLiveBottomView(@NonNull Context context) {
        this(context, null);
    }

    public NormetixLiveBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormetixLiveBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.component = new Component();
        isMute = false;
        isLivePause = false;
        // Disables clipping so child views may draw beyond this layout's bounds.
        setClipChildren(false);
        View.inflate(context, R.layout.view_live_bottom, this);
        txtAudio = findViewById(R.id.txt_audio);
        imageAudio = findViewById(R.id.image_audio);
        txtLiveRestart = findViewById(R.id.txt_live_restart);
        imageLiveRestart = findViewById(R.id.image_live_restart);
        rlayoutRoot = findViewById(R.id.rlayout_root);
        // Each click handler runs its action first and then reports the click to the analytics
        // tracker.
        findViewById(R.id.llayout_rank_setting).setOnClickListener(v -> {
            rankSetting();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The Component ignores taps from anyone who is not the owner, and for the owner it
        // updates the pause flag, labels and room messages together.
        findViewById(R.id.llayout_live_restart).setOnClickListener(v -> {
            component.pause();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.llayout_audio).setOnClickListener(v -> {
            toggleAudio();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.llayout_camera).setOnClickListener(v -> {
            switchCamera();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    private void rankSetting(){
        Timber.e("_live_debug >>> rankSetting");
        NormetixLiveTool.getDefault().showRankSettingDialog(getContext());
    }

    /**
     * Flips the mute flag and sends it to the pusher. Starting from false, the first tap mutes the
     * push and shows the muted label and icon, and a second tap restores both.
     */
    private void toggleAudio() {
        isMute = !isMute;
        component.getPusherService().setMutePush(isMute);
        txtAudio.setText(isMute ? "恢复声音" : "关闭声音");
        imageAudio.setImageResource(isMute ? R.drawable.icon_live_audio_mute : R.drawable.icon_live_audio);
    }

    /**
     * Refreshes only text and icon from isLivePause, so it must run after the flag changes, as
     * pauseLive does; while paused, the label offers a restart and the pause icon is shown.
     */
    private void toggleLiveUI() {
        txtLiveRestart.setText(isLivePause ? "重启直播" : "暂停直播");
        imageLiveRestart.setImageResource(isLivePause ? R.drawable.icon_live_bottom_pause : R.drawable.icon_live_bottom_restart);
    }

    private void switchCamera() {
        component.getPusherService().switchCamera();
    }

    /**
     * Expects a colour resource id, not a colour value, and resolves it through the view's
     * resources.
     */
    private void setViewBackgroundColor(int resColor) {
        findViewById(R.id.rlayout_root).setBackgroundColor(getResources().getColor(resColor));
    }

    @Override
    public IComponent getComponent() {
        return component;
    }

    private class Component extends BaseComponent {

        @Override
        public void onInit(LiveContext context) {
            super.onInit(context);
        }

        @Override
        public void onEnterRoomSuccess(RoomDetail roomDetail) {
            super.onEnterRoomSuccess(roomDetail);
            // The background is chosen once, on entering the room. Landscape gets the fully
            // transparent colour and portrait gets normetix_black_65.
            setViewBackgroundColor(liveContext.isLandscape() ? R.color.normetix_full_transparent : R.color.normetix_black_65);
        }

        /**
         * Only the room owner can pause or resume; for anyone else the tap does nothing.
         */
        private void pause() {
            if (!isOwner()) {
                return;
            }
            pauseLive();
        }

        /**
         * Toggles between paused and live, sending status 1 on resume and status 2 on pause to the
         * live tool. The UI, the shared pushing flag, a local event and a room-wide chat message
         * then all follow the new isLivePause value.
         */
        private void pauseLive() {
            if (isLivePause) {
                getPusherService().resumeLive();
                isLivePause = false;
                NormetixLiveTool.getDefault().updateLiveStatus(1);
            } else {
                getPusherService().pauseLive();
                isLivePause = true;
                NormetixLiveTool.getDefault().updateLiveStatus(2);
            }
            toggleLiveUI();
            // Inverts the live context's pushing flag on each toggle instead of deriving it from
            // isLivePause.
            setPushing(!isPushing());
            postEvent(isLivePause ? NormetixLiveEvent.LIVE_PAUSE : NormetixLiveEvent.LIVE_RESUME);
            // Broadcasts "pauseLive" or "resumeLive" to everyone in the room; the callback only
            // logs the result, and an error does not undo the pause state.
            chatService.sendCustomMessageToAll(isLivePause ? "pauseLive" : "resumeLive", new Callback<String>() {
                @Override
                public void onSuccess(String s) {
                    Timber.e("_live_debug >>> sendCustomMessageToAll success >>> " + s);
                }

                @Override
                public void onError(String s) {
                    Timber.e("_live_debug >>> sendCustomMessageToAll error >>> " + s);
                }
            });
        }

        /**
         * Both helpers read and write the pushing flag held in the shared LiveContext.
         */
        private boolean isPushing() {
            return liveContext.isPushing();
        }

        private void setPushing(boolean isPushing) {
            liveContext.setPushing(isPushing);
        }

    }

    protected String getStopTips() {
        return "还有观众正在路上，确定要重启直播吗？";
    }

}
