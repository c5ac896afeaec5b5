/*
 * Full-screen pre-broadcast screen for the anchor, with the room title, a countdown to the
 * scheduled start, a back button and a start button. The constructor sets liveTime to the
 * milliseconds left until the model's start time. When that is positive, it shows the countdown
 * and runs a one-second Timer whose task posts messages to TimerHandler, which shows liveTime and
 * lowers it by 1000. At zero or below the handler stops the timer and calls startLive, which has
 * the component start pushing if the app's package is reported running and otherwise hides the
 * countdown row. A successful push start also stops the timer.
 */
package com.normetix.business.cloudservice.tool.aliyunlive.custom;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.dingpaas.room.RoomDetail;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.uibase.util.DialogUtil;
import com.aliyun.standard.liveroom.lib.LiveContext;
import com.aliyun.standard.liveroom.lib.component.BaseComponent;
import com.aliyun.standard.liveroom.lib.component.ComponentHolder;
import com.aliyun.standard.liveroom.lib.component.IComponent;
import com.normetix.business.R;
import com.normetix.business.live.model.viewmodel.LiveItemModel;
import com.normetix.common.utils.DateUtil;
import com.normetix.common.utils.Utility;
import com.normetix.common.utils.ValueUtil;
import com.normetix.common.viewModel.TimerViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class CustomLiveStartView extends RelativeLayout implements ComponentHolder {
    /**
     * Five minutes, 300000 ms; the start button refuses while liveTime is at least this.
     */
    private static final int PRE_START_LIVE_TIME = 1000*60*5;
    private static final String TAG = CustomLiveStartView.class.getSimpleName();

    /*控件*/
    private final TextView txtLiveHour;
    private final TextView txtLiveMinute;
    private final TextView txtLiveSecond;
    private final LinearLayout llayoutScheduleTime;

    private final Component component = new Component();

    private volatile TimerHandler timerHandler;

    /**
     * Milliseconds left until the scheduled start; 0 or less means the start time has passed or no
     * model was given.
     */
    private int liveTime = 0;
    Timer timer = new Timer();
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

    public CustomLiveStartView(@NonNull Context context, LiveItemModel model) {
        super(context, null);
        setBackgroundColor(context.getResources().getColor(R.color.normetix_text_color_black));
        RelativeLayout.inflate(context,R.layout.view_live_start, this);

        txtLiveHour = findViewById(R.id.txt_live_hour);
        txtLiveMinute = findViewById(R.id.txt_live_minute);
        txtLiveSecond = findViewById(R.id.txt_live_second);
        llayoutScheduleTime = findViewById(R.id.llayout_schedule_time);

        String roomTitle= "";
        // With a null model, liveTime stays 0 and the title is empty, so no countdown runs and the
        // start button acts at once.
        if(model != null){
            // Example: a start 90 s ahead gives 90000. A gap beyond the int range (about 24.8
            // days) is clamped, so a start time long past, or none (0), counts as passed.
            liveTime = (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, model.liveStartTime - System.currentTimeMillis()));
            roomTitle = model.liveTitle;
            LinearLayout.LayoutParams startLayoutParams = (LinearLayout.LayoutParams)findViewById(R.id.btn_start_live).getLayoutParams();
            // A deviceOrientation of 1 gives the start button a 92dp top margin; any other value
            // gives 16dp.
            if(model.deviceOrientation == 1){
                startLayoutParams.topMargin = ValueUtil.dp2px(context, 92F);
            }else{
                startLayoutParams.topMargin = ValueUtil.dp2px(context, 16F);
            }
        }

        ((TextView) findViewById(R.id.txt_room_title)).setText(roomTitle);

        // Both the pre-start text and the schedule row show only while time remains.
        findViewById(R.id.txt_pre_start).setVisibility(liveTime > 0? View.VISIBLE:View.GONE);
        findViewById(R.id.llayout_schedule_time).setVisibility(liveTime > 0? View.VISIBLE:View.GONE);
        // Copies and mutates the drawable before tinting it, so the colour filter does not reach
        // other users of the shared back icon.
        Drawable backDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_actionbar_back).getConstantState().newDrawable().mutate();
        backDrawable.setColorFilter(getResources().getColor(R.color.normetix_white_night_same), PorterDuff.Mode.SRC_ATOP);
        ((ImageView) findViewById(R.id.image_back)).setImageDrawable(backDrawable);

        // Back leaves through the activity's onBackPressed, and each click is then reported to the
        // Sensors Data analytics SDK.
        findViewById(R.id.rlayout_back).setOnClickListener(view -> {
            component.leave();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        findViewById(R.id.btn_start_live).setOnClickListener(view -> {
            // Example: with 400000 ms left the anchor gets a tip, and with 200000 ms left the live
            // starts. As the countdown lowers liveTime, the same button becomes usable at five
            // minutes.
            if(liveTime >= PRE_START_LIVE_TIME){
                DialogUtil.tips(getContext(), "还没到开播时间", null);
            }else{
                startLive(context);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(params);
        // Shows the zero state at once; the first tick one second later shows the real remaining
        // time.
        if(liveTime > 0){
            setLiveTime(0);
            startTimer();
        }
    }

    /**
     * Takes milliseconds, which DateUtil.formatTimeToModel splits into hour, minute and second
     * strings. It also shows the schedule row, so setLiveTime(0) in the constructor makes the row
     * visible.
     */
    public void setLiveTime(int time) {
        //将毫秒转成 小时-分钟-秒
        TimerViewModel timerViewModel = DateUtil.formatTimeToModel(time);
        Timber.e("_jordan_kim >>> model = "+timerViewModel.toString());
        txtLiveHour.setText(timerViewModel.hour);
        txtLiveMinute.setText(timerViewModel.minute);
        txtLiveSecond.setText(timerViewModel.second);
        llayoutScheduleTime.setVisibility(View.VISIBLE);
    }

    /*开播*/
    public void startLive(Context context) {
        // The component starts pushing only when Utility.isAppRunning reports this package;
        // otherwise the countdown row is hidden and nothing starts.
        if(Utility.isAppRunning(context, context.getPackageName())){
            component.handleStartLive();
        }else{
            llayoutScheduleTime.setVisibility(View.GONE);
        }
    }

    @Override
    public IComponent getComponent() {
        return component;
    }

    private class Component extends BaseComponent {
        @Override
        public void onInit(LiveContext liveContext) {
            super.onInit(liveContext);
        }

        private void handleStartLive() {
            // The countdown stops when it reaches zero or on success. After an error the anchor
            // starts again with the start button.
            liveService.getPusherService().startLive(new Callback<View>() {
                @Override
                public void onSuccess(View view) {
                    /*主播停止计時*/
                    clearTimer();
                }

                @Override
                public void onError(String error) {
                    showToast(String.format("开播失败, %s", error));
                }
            });
        }

        @Override
        public void onActivityDestroy() {
            clearTimer();
        }

        /**
         * Left empty: this view's state comes from the model given to the constructor, not from
         * the room details.
         */
        @Override
        public void onEnterRoomSuccess(RoomDetail roomDetail) {

        }

        private void leave() {
            activity.onBackPressed();
        }
    }

    /**
     * Builds a new handler and reuses the task and timer unless clearTimer nulled them. A
     * TimerTask can be scheduled only once, so each call must follow clearTimer or be the first.
     */
    private void startTimer() {
        initHandler();
        initTimerTask();
        if (null == timer) {
            timer = new Timer();
        }
        timer.schedule(timerTask, 1000, 1000);
    }

    private void initHandler() {
        timerHandler = new TimerHandler(this);
    }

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
     * Removes queued ticks before cancelling, so none lowers liveTime or calls startLive after the
     * stop. It then nulls the timer and task so a later startTimer builds fresh ones.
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
     * Holds the view weakly so queued messages do not keep it alive; ticks that arrive after it is
     * collected are dropped.
     */
    static class TimerHandler extends Handler {
        private final WeakReference<CustomLiveStartView> timerView;

        TimerHandler(CustomLiveStartView view) {
            timerView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            CustomLiveStartView view = timerView.get();
            if (msg.what == 1 && null != view) {
                // Example with 90000 ms: the tick at 1 s shows 90000 and stores 89000, the tick at
                // 90 s shows 1000 and stores 0, and the tick at 91 s starts the live.
                if(view.liveTime > 0){
                    view.setLiveTime(view.liveTime);
                    view.liveTime = view.liveTime - 1000;
                }else{
                    // The first tick at or below zero stops the countdown and calls startLive once.
                    view.clearTimer();
                    view.startLive(timerView.get().getContext());
                }
            }
        }
    }
}
