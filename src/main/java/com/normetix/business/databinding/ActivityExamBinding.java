/*
 * Gives the exam screen typed access to its views, found by id once when the binding is built. The
 * layout binds no variables, so the binding hooks are empty or return false.
 */
package com.normetix.business.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normetix.business.R;

/**
 * Typed view references for R.layout.activity_exam, which binds no variables.
 */
public class ActivityExamBinding extends ViewDataBinding {
    /**
     * The two custom view types are cast at assignment; a different view class under either id
     * would throw ClassCastException in the constructor.
     */
    public final com.normetix.business.course.view.examination.ExamAnswerCardView examAnswerCard;
    public final com.normetix.business.course.view.examination.ExamCountDownTimerView examCountDownTimer;
    public final android.widget.LinearLayout llayoutAnswerCard;
    public final android.widget.LinearLayout llayoutLastOption;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.RelativeLayout rlayoutTop;
    public final android.widget.TextView txtExamHandIn;
    public final android.widget.TextView txtExamNumber;
    public final android.widget.TextView txtNextOption;

    public ActivityExamBinding(DataBindingComponent bindingComponent, View root) {
        // With 0 local fields, ViewDataBinding tracks no observable objects for this layout.
        super(bindingComponent, root, 0);
        // Each lookup searches the whole subtree of root; an id missing from the layout leaves its
        // field null instead of failing here.
        examAnswerCard = root.findViewById(R.id.exam_answer_card);
        examCountDownTimer = root.findViewById(R.id.exam_count_down_timer);
        llayoutAnswerCard = root.findViewById(R.id.llayout_answer_card);
        llayoutLastOption = root.findViewById(R.id.llayout_last_option);
        recyclerView = root.findViewById(R.id.recycler_view);
        rlayoutTop = root.findViewById(R.id.rlayout_top);
        txtExamHandIn = root.findViewById(R.id.txt_exam_hand_in);
        txtExamNumber = root.findViewById(R.id.txt_exam_number);
        txtNextOption = root.findViewById(R.id.txt_next_option);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false means no variable id is recognised, so data-binding setters do nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since no variable or field can make a binding pending.
        return false;
    }
}
