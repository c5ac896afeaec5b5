package com.normetix.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normetix.business.R;

/**
 * Typed view references for R.layout.activity_exam.
 */
public abstract class ActivityExamBinding extends ViewDataBinding {

    @NonNull
    public final com.normetix.business.course.view.examination.ExamAnswerCardView examAnswerCard;
    @NonNull
    public final com.normetix.business.course.view.examination.ExamCountDownTimerView examCountDownTimer;
    @NonNull
    public final android.widget.LinearLayout llayoutAnswerCard;
    @NonNull
    public final android.widget.LinearLayout llayoutLastOption;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout rlayoutTop;
    @NonNull
    public final android.widget.TextView txtExamHandIn;
    @NonNull
    public final android.widget.TextView txtExamNumber;
    @NonNull
    public final android.widget.TextView txtNextOption;

    protected ActivityExamBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.normetix.business.course.view.examination.ExamAnswerCardView examAnswerCard
        , com.normetix.business.course.view.examination.ExamCountDownTimerView examCountDownTimer
        , android.widget.LinearLayout llayoutAnswerCard
        , android.widget.LinearLayout llayoutLastOption
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.RelativeLayout rlayoutTop
        , android.widget.TextView txtExamHandIn
        , android.widget.TextView txtExamNumber
        , android.widget.TextView txtNextOption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.examAnswerCard = examAnswerCard;
        this.examCountDownTimer = examCountDownTimer;
        this.llayoutAnswerCard = llayoutAnswerCard;
        this.llayoutLastOption = llayoutLastOption;
        this.recyclerView = recyclerView;
        this.rlayoutTop = rlayoutTop;
        this.txtExamHandIn = txtExamHandIn;
        this.txtExamNumber = txtExamNumber;
        this.txtNextOption = txtNextOption;
    }

    @NonNull
    public static ActivityExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityExamBinding>inflateInternal(inflater, R.layout.activity_exam, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityExamBinding bind(@NonNull View view) {
        return (ActivityExamBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_exam);
    }
}
