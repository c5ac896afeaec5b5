/*
 * Exposes the final-exam entry's container, question count text and status text, each found by id
 * under the given root; it carries no data, so the binding hooks are all no-ops. It is also built
 * as the nested binding for the course category fragment's include.
 */
package com.normetix.business.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normetix.business.R;
import com.normetix.common.view.lpmascustomview.NormetixCustomTextView;

/**
 * Typed view references for R.layout.view_ng_final_exam_entry (a class's final-exam entry), which
 * binds no variables.
 */
public class ViewNgFinalExamEntryBinding extends ViewDataBinding {
    public final View llayoutExam;
    public final TextView txtQuestionTotalCount;
    public final NormetixCustomTextView txtExamStatus;

    public ViewNgFinalExamEntryBinding(DataBindingComponent bindingComponent, View root) {
        // root must not be null, because the lookups below call findViewById on it.
        super(bindingComponent, root, 0);
        llayoutExam = root.findViewById(R.id.llayout_exam);
        txtQuestionTotalCount = root.findViewById(R.id.txt_question_total_count);
        txtExamStatus = root.findViewById(R.id.txt_exam_status);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // Always false, as invalidateAll marks nothing.
        return false;
    }
}
