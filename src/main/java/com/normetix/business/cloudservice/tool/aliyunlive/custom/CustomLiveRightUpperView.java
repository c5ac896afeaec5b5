/*
 * Shows the anchor how long the broadcast has run, counting whole seconds in liveTime. A
 * java.util.Timer task fires once a second on a background thread and only posts a message;
 * TimerHandler receives it, increments liveTime and redraws the label. The inner component drives
 * the timer from live events. It starts on live start (owner only) and on push resume, and stops
 * on push pause (owner only), live stop (owner only), the LIVE_PAUSE event and activity destroy.
 * liveTime is never reset, so a restarted timer continues from the earlier count.
 */
package com.normetix.business.cloudservice.tool.aliyunlive.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.dingpaas.room.RoomDetail;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.roompaas.live.LiveEvent;
import com.aliyun.roompaas.live.exposable.LiveEventHandler;
import com.aliyun.roompaas.live.exposable.event.LiveCommonEvent;
import com.aliyun.standard.liveroom.lib.LiveContext;
import com.aliyun.standard.liveroom.lib.component.BaseComponent;
import com.aliyun.standard.liveroom.lib.component.ComponentHolder;
import com.aliyun.standard.liveroom.lib.component.IComponent;
import com.normetix.business.R;
import com.normetix.business.cloudservice.tool.aliyunlive.NormetixLiveEvent;
import com.normetix.common.RxBus;
import com.normetix.common.utils.DateUtil;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class CustomLiveRightUpperView extends LinearLayout implements ComponentHolder {
    private static final String TAG = CustomLiveRightUpperView.class.getSimpleName();

    /*控件*/
    private final TextView txtLiveTime;

    /*主播模式计时变量*/
    private int liveTime = 0;
    /**
     * Created eagerly for the first start. clearTimer cancels and nulls it, and startTimer then
     * builds a new one, because a cancelled Timer throws IllegalStateException on schedule.
     */
    Timer timer = new Timer();
    /**
     * Runs on the Timer's own thread, so it touches no views and leaves the update to the
     * handler's thread.
     */
    TimerTask timerTask = new TimerTask() {
        public void run() {
            Message message = new Message();
            message.what = 1;
            // clearTimer may null the handler while this runs on the timer thread.
            TimerHandler handler = timerHandler;
            if (handler != null) {
                handler.sendMessage(message);
            }
        }
    };
    /**
     * Volatile so the timer thread sees the null written by clearTimer; initHandler sets a new one
     * on each start.
     */
    private volatile TimerHandler timerHandler;
    private final Component component = new Component();

    public CustomLiveRightUpperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.inflate(context, R.layout.view_live_right_uppper, this);
        txtLiveTime = findViewById(R.id.txt_live_time);
        // Placeholder text until the first tick, one second after the timer starts.
        txtLiveTime.setText("准备中");
        // Asks to be wrap-content and centred when the parent is a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        this.setLayoutParams(params);
    }

    /**
     * Takes whole seconds and converts them to milliseconds for DateUtil.formatLiveTime, so 65
     * becomes 65000; the int product stays in range only up to 2147483 seconds.
     */
    public void setLiveTime(int time) {
        String liveTimeStr = DateUtil.formatLiveTime(time * 1000);
        txtLiveTime.setText(String.format("已直播 %s", liveTimeStr));
    }

    @Override
    public IComponent getComponent() {
        return component;
    }

    /**
     * Builds a new handler and reuses the task and timer unless clearTimer nulled them, then fires
     * the first tick after one second and one each second after. A TimerTask can be scheduled only
     * once, so each call must follow clearTimer or be the first.
     */
    private void startTimer() {
        initHandler();
        initTimerTask();
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(timerTask, 1000, 1000);
    }

    private void initHandler() {
        timerHandler = new TimerHandler(this);
    }

    /**
     * Rebuilds the task only after clearTimer has nulled it; the new task matches the field
     * initializer.
     */
    private void initTimerTask() {
        if (null == timerTask) {
            timerTask = new TimerTask() {
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    // clearTimer may null the handler while this runs on the timer thread.
                    TimerHandler handler = timerHandler;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                }
            };
        }
    }

    /**
     * Removes queued ticks first so none can increment liveTime after the stop. It then cancels
     * and nulls the timer and task so the next startTimer creates fresh ones; on an already
     * cleared view each step is skipped.
     */
    private void clearTimer() {
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Static and holding the view weakly, so queued messages do not keep the view alive; a tick
     * that arrives after the view is collected is dropped.
     */
    static class TimerHandler extends Handler {
        private final WeakReference<CustomLiveRightUpperView> timerView;

        TimerHandler(CustomLiveRightUpperView view) {
            timerView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            CustomLiveRightUpperView view = timerView.get();
            if (msg.what == 1 && null != view) {
                view.liveTime++;
                view.setLiveTime(view.liveTime);
            }
        }
    }

    private class Component extends BaseComponent {

        @Override
        public void onEnterRoomSuccess(RoomDetail roomDetail) {
            super.onEnterRoomSuccess(roomDetail);
            // Only the room owner sees the elapsed-time label; for everyone else the view is
            // removed from layout.
            setVisibility(isOwner() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onActivityDestroy() {
            clearTimer();
        }

        @Override
        public void onInit(LiveContext liveContext) {
            super.onInit(liveContext);
            // Of these callbacks only the live start, live stop and two-argument pusher event ones
            // act; the rest are empty or only log.
            liveService.addEventHandler(new LiveEventHandler() {
                @Override
                public void onPlayerDownloadSpeedChanged(long l) {

                }

                @Override
                public void onPlayerVideoSizeChanged(int i, int i1) {

                }

                @Override
                public void onPlayerCurrentPosition(long l) {

                }

                @Override
                public void onPlayerBufferedPosition(long l) {

                }

                @Override
                public void onPlayerEnd() {

                }

                @Override
                public void onPlayerError() {

                }

                @Override
                public void onPlayerError(ErrorInfo errorInfo) {

                }

                @Override
                public void onPlayerStatusChange(int i) {

                }

                @Override
                public void onLoadingBegin() {

                }

                @Override
                public void onLoadingProgress(int i) {

                }

                @Override
                public void onLoadingEnd() {

                }

                @Override
                public void onRenderStart() {

                }

                @Override
                public void onPusherEvent(LiveEvent liveEvent) {

                }

                @Override
                public void onLiveCreated(LiveCommonEvent liveEvent) {
                    Timber.e("_jordan_kim >>> " + TAG + " >>> onLiveCreated = " + liveEvent.status);
                }

                @Override
                public void onLiveStarted(LiveCommonEvent liveEvent) {
                    Timber.e("_jordan_kim >>> onLiveStarted");
                    if (roomChannel.isOwner()) {
                        startTimer();
                    }
                }

                @Override
                public void onLiveStopped(LiveCommonEvent liveEvent) {
                    Timber.e("_jordan_kim >>> " + TAG + " >>> onLiveStopped = " + liveEvent.status);
                    if (roomChannel.isOwner()) {
                        // Stops the count before reading it, so the seconds posted with
                        // NORMETIX_LIVE_STOP are final; the RxBus post then announces a change
                        // under the tag "live_info_change".
                        clearTimer();
                        postEvent(NormetixLiveEvent.NORMETIX_LIVE_STOP, liveTime);
                        RxBus.getDefault().post("live_info_change", "live_info_change");
                    }
                }

                @Override
                public void onLiveStreamStarted(LiveCommonEvent liveEvent) {
                    Timber.e("_jordan_kim >>> " + TAG + " >>> onLiveStreamStarted = " + liveEvent.status);
                }

                @Override
                public void onLiveStreamStopped(LiveCommonEvent liveEvent) {
                    Timber.e("_jordan_kim >>> onLiveStreamStopped");
                }

                @Override
                public void onPusherEvent(LiveEvent liveEvent, @Nullable Map<String, Object> params) {
                    Timber.e("_jordan_kim >>> " + TAG + " >>> onPusherEvent 111 = " + liveEvent.toString() + ", map = " + params);
                    /*主播暂停计时*/
                    if (liveEvent.equals(LiveEvent.PUSH_PAUSED)) {
                        if (roomChannel.isOwner()) {
                            Timber.e("_jordan_kim >>> clearTimer");
                            clearTimer();
                        }
                        // 重新开启计时
                    } else if (liveEvent.equals(LiveEvent.PUSH_RESUMED)) {
                        // Resume restarts the timer with no owner check, while pause above clears
                        // it only for the owner.
                        Timber.e("_jordan_kim >>> startTimer");
                        startTimer();
                    }
                }
            });

        }

        @Override
        public void onEvent(String eventType, Object... args) {
            // LIVE_PAUSE from elsewhere in the room clears the timer with no owner check; other
            // event types are ignored.
            if (eventType.equals(NormetixLiveEvent.LIVE_PAUSE)) {
                clearTimer();
            }
        }
    }
}
