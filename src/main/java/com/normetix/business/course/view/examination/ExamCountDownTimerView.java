/*
 * Counts down from the time given to refreshTime and shows minutes and seconds each second. It
 * posts exam_finish when the time runs out, and the timer stops when the view leaves its window.
 */
package com.normetix.business.course.view.examination;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.normetix.common.RxBus;

/**
 * The exam's time left, each second; at 0 it posts "exam_finish".
 */
public class ExamCountDownTimerView extends AppCompatTextView {
    private CountDownTimer timer;

    public ExamCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshTime(long millis) {
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds so the display does not drop early: 61500 ms becomes
                // 62 seconds, shown as "01:02". Minutes are not folded into hours, so 6000 seconds
                // shows "100:00".
                long seconds = (millisUntilFinished + 999) / 1000;
                setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                RxBus.getDefault().post("exam_finish", "exam_finish");
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here keeps a detached view from posting exam_finish later.
        if (timer != null) {
            timer.cancel();
        }
    }
}
