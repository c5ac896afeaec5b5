package com.normetix.business.course.view.examination;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.normetix.business.R;
import com.normetix.common.RxBus;

import java.util.Locale;

/**
 * The time left of an exam, counted down each second; at 0 it posts "exam_finish", upon which the
 * exam screen hands in.
 */
public class ExamCountDownTimerView extends AppCompatTextView {
    private CountDownTimer timer;

    public ExamCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshTime(long millis) {
        if (timer != null) {
            timer.cancel();
        }
        showTime(millis);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showTime(0);
                RxBus.getDefault().post("exam_finish", "exam_finish");
            }
        }.start();
    }

    private void showTime(long millis) {
        long seconds = (millis + 999) / 1000;
        setText(getContext().getString(R.string.label_exam_time_left,
                String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60)));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }
}
