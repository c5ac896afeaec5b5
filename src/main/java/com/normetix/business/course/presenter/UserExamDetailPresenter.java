/*
 * Loads a finished exam or course test by id and turns it into an ExamViewModel shown in
 * answer-key form. Both methods convert the result with fromOldExamModel and then reset every
 * option's selection so that only the correct options appear selected, discarding whatever
 * selection the conversion produced. They differ only in the interactor call. Failures are logged,
 * and the view gets the localized load-failed string from resources.
 */
package com.normetix.business.course.presenter;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.R;
import com.normetix.business.course.interactor.CourseInteractor;
import com.normetix.business.course.model.viewmodel.ExamViewModel;
import com.normetix.business.course.view.examination.UserExamDetailView;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class UserExamDetailPresenter extends BasePresenter<CourseInteractor, UserExamDetailView> {
    public void loadExamDetail(int recordId) {
        Map<String, Object> params = new HashMap<>();
        params.put("recordId", recordId);
        interactor.loadExamDetail(params).subscribe(result -> {
            ExamViewModel examViewModel = ExamViewModel.fromOldExamModel(result);
            for (ExamViewModel.QuestionAndAnswerModel questionAndAnswerModel : examViewModel.questionList) {
                for (ExamViewModel.OptionItemViewModel optionItemViewModel : questionAndAnswerModel.answers) {
                    // Clearing first matters: an option with isCorrect false always ends
                    // unselected. For a question with options A (correct), B and C, only A is
                    // selected afterwards.
                    optionItemViewModel.isSelected = false;
                    if (optionItemViewModel.isCorrect) {
                        optionItemViewModel.isSelected = true;
                    }
                }
            }
            view.loadExamDataSuccess(examViewModel);
        }, throwable -> {
            Timber.e(throwable.getLocalizedMessage());
            view.loadDataFailed(currentContext().getResources().getString(R.string.toast_load_info_failed));
        });
    }

    public void loadCourseTestDetail(int testId) {
        Map<String, Object> params = new HashMap<>();
        // The test id is sent under the same recordId key that loadExamDetail uses.
        params.put("recordId", testId);
        interactor.loadCourseTestDetail(params).subscribe(result -> {
            ExamViewModel examViewModel = ExamViewModel.fromOldExamModel(result);
            for (ExamViewModel.QuestionAndAnswerModel questionAndAnswerModel : examViewModel.questionList) {
                for (ExamViewModel.OptionItemViewModel optionItemViewModel : questionAndAnswerModel.answers) {
                    optionItemViewModel.isSelected = false;
                    if (optionItemViewModel.isCorrect) {
                        optionItemViewModel.isSelected = true;
                    }
                }
            }
            view.loadExamDataSuccess(examViewModel);
        }, throwable -> {
            Timber.e(throwable.getLocalizedMessage());
            view.loadDataFailed(currentContext().getResources().getString(R.string.toast_load_info_failed));
        });
    }
}
