package com.normetix.business.course.view.foronline;

import com.normetix.base.view.BaseView;
import com.normetix.business.course.model.viewmodel.CourseUserInfoViewModel;
import com.normetix.business.trainclass.model.viewmodel.MyNGClassTrainingSimpleViewModel;

import java.util.List;

/**
 * The user's training classes, and the user's learning time in one of them (sourceType is handed
 * back as it was asked with).
 */
public interface NgTrainingClassListView extends BaseView {
    void receiveData(List<MyNGClassTrainingSimpleViewModel> list);

    void receiveDataError(String message);

    void getUserLearningTimeSuccess(CourseUserInfoViewModel model, int sourceType);
}
