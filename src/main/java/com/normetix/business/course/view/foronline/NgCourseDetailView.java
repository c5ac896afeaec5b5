package com.normetix.business.course.view.foronline;

import com.normetix.base.view.BaseView;
import com.normetix.business.course.model.viewmodel.CourseDetailInfoViewModel;
import com.normetix.business.course.model.viewmodel.NgCourseCategoryItemViewModel;
import com.normetix.business.trainclass.model.viewmodel.MyNGClassTrainingSimpleViewModel;

import java.util.List;

/**
 * The course detail page of a course or a class: its detail, lessons, feed and the user's
 * standing; every failure comes as loadFailed.
 */
public interface NgCourseDetailView extends BaseView {
    void loadNgCourseDetailSuccess(CourseDetailInfoViewModel model);

    void loadFailed(String message);

    void loadAllLesson(List<NgCourseCategoryItemViewModel> list);

    void loadUserTrainingClassInfoSuccess(MyNGClassTrainingSimpleViewModel model);

    void loadClassScheduleSuccess(MyNGClassTrainingSimpleViewModel model);

    void loadDeclareClassInfo(CourseDetailInfoViewModel model);

    void receiveImageFile(List<String> list);

    void checkClassroomStatusSuccess(String message);

    void reloadDynamicListSuccess(CourseDetailInfoViewModel model);

    void applyJoinDeclareClassSuccess();
}
