/*
 * Loads one classroom's info for the exam entry screen and converts its exam settings into an
 * ExamInfoViewModel for the view. A null result sends nothing to the view, while an error sends a
 * localized failure message.
 */
package com.normetix.business.course.presenter;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.R;
import com.normetix.business.course.interactor.CourseInteractor;
import com.normetix.business.course.model.viewmodel.ExamInfoViewModel;
import com.normetix.business.course.view.examination.ExamEntryView;
import com.normetix.business.trainclass.model.viewmodel.MyNGClassTrainingSimpleViewModel;

import java.util.HashMap;

import timber.log.Timber;

public class ExamEntryPresenter extends BasePresenter<CourseInteractor, ExamEntryView> {

    public void loadExamInfo(int classId) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("classroomId", classId);
        requestData.put("userId", userInfoModel.getUserId());
        interactor.getSingleClassroomInfo(requestData)
                .subscribe(classInfoViewModel -> {
                    if (classInfoViewModel != null) {
                        view.loadClassInfoSuccess(buildExamInfoModel(classInfoViewModel));
                    }
                }, throwable -> {
                    Timber.e(throwable.getLocalizedMessage());
                    view.loadDataFailed(currentContext().getString(R.string.toast_load_info_failed));
                });
    }

    private ExamInfoViewModel buildExamInfoModel(MyNGClassTrainingSimpleViewModel viewModel) {
        ExamInfoViewModel examInfoViewModel = new ExamInfoViewModel();
        examInfoViewModel.classId = viewModel.yunClassId;
        examInfoViewModel.className = viewModel.className;
        // Without exam settings, only the id and name are filled in, and the other fields keep
        // their defaults.
        if (viewModel.examSettingModel != null) {
            examInfoViewModel.classExamTime = viewModel.examSettingModel.getFinalExamDurationLimit();
            // The pass rate is stored as a fraction and shown as a percentage string, so 0.5
            // becomes "50.0".
            examInfoViewModel.classExamPassRule = viewModel.examSettingModel.getFinalExamPassStandardRate() * 100.0 + "";
            // Remaining attempts are clamped at 0: a limit of 3 with 5 attempts used gives 0, not
            // -2.
            int canExamTimes = viewModel.examSettingModel.getFinalExamTimesLimit() - viewModel.examSettingModel.getUserFinalExaminationTimes();
            examInfoViewModel.canExamTimes = canExamTimes < 0 ? 0 : canExamTimes;
            examInfoViewModel.canExam = viewModel.examSettingModel.isCanExam();
            examInfoViewModel.classRequiredStudyTime = viewModel.examSettingModel.getClassRequiredStudyTime();
        }
        return examInfoViewModel;
    }

}
