/*
 * Callbacks to the exam-taking screen: paper loaded, answers submitted with the graded model, or a
 * failure message.
 */
package com.normetix.business.course.view.examination;

import com.normetix.base.view.BaseView;
import com.normetix.business.course.model.viewmodel.ExamViewModel;

public interface ExamView extends BaseView {
    void loadExamDataSuccess(ExamViewModel viewModel);

    void examSubmitSuccess(ExamViewModel viewModel);

    void loadDataFailed(String msg);
}
