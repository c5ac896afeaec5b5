package com.normetix.business.course.injection;

import com.normetix.base.injection.AppComponent;
import com.normetix.base.injection.BaseModule;
import com.normetix.business.course.tool.ClassInfoTool;
import com.normetix.business.course.tool.ScanQRCodeTool;
import com.normetix.business.course.view.foronline.UpdateUserInfoActivity;
import com.normetix.business.course.view.examination.ExamActivity;
import com.normetix.business.course.view.examination.ExamEntryActivity;
import com.normetix.business.course.view.examination.ExamRecordListActivity;
import com.normetix.business.course.view.examination.ExamResultActivity;
import com.normetix.business.course.view.foronline.NgCourseListFragment;
import com.normetix.business.course.view.foronline.NgCourseMainFragment;

import dagger.Component;

@CourseScope
@Component(dependencies = AppComponent.class, modules = {BaseModule.class, CourseModule.class})
public interface CourseComponent {
    void inject(ClassInfoTool tool);

    void inject(ScanQRCodeTool tool);

    void inject(UpdateUserInfoActivity activity);
    void inject(ExamActivity activity);

    void inject(ExamEntryActivity activity);

    void inject(ExamResultActivity activity);

    void inject(ExamRecordListActivity activity);

    void inject(NgCourseListFragment fragment);

    void inject(NgCourseMainFragment fragment);
}
