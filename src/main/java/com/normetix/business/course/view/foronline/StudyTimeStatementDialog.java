/*
 * Shows a one-button alert that sets the user's study score against the class target, through a
 * single shared instance.
 */
package com.normetix.business.course.view.foronline;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.normetix.business.R;
import com.normetix.business.course.model.viewmodel.StudyTimeRuleViewModel;

/**
 * The study-hours statement of a class (or one of its courses): the user's hours against those
 * required.
 */
public class StudyTimeStatementDialog {
    /**
     * Created eagerly; the class has no fields, so every caller can share the one object.
     */
    private static final StudyTimeStatementDialog INSTANCE = new StudyTimeStatementDialog();

    public static StudyTimeStatementDialog getDefault() {
        return INSTANCE;
    }

    public void showClassStatement(Activity activity, StudyTimeRuleViewModel data) {
        // With no valid statement the user's score counts as 0; for a target of 40, the alert
        // shows 0 against 40.
        double userScore = data.validStatementModel == null ? 0 : data.validStatementModel.userStudyScore;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.title_study_statement)
                .setMessage(activity.getString(R.string.label_study_statement, userScore, data.targetStudyScore))
                .setPositiveButton(com.normetix.common.R.string.label_ok, null)
                .show();
    }
}
