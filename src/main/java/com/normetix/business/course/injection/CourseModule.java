package com.normetix.business.course.injection;

import android.app.Activity;

import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseView;
import com.normetix.business.course.interactor.CourseInteractor;
import com.normetix.business.course.interactor.impl.CourseInteractorImpl;
import com.normetix.business.course.presenter.CategoryCourseListPresenter;
import com.normetix.business.course.presenter.ClassInfoPresenter;
import com.normetix.business.course.presenter.NgCourseSearchPresenter;
import com.normetix.business.course.view.foronline.NgCourseSearchView;
import com.normetix.business.course.presenter.ExamEntryPresenter;
import com.normetix.business.course.presenter.ExamPresenter;
import com.normetix.business.course.presenter.ScanQRCodeToolPresenter;
import com.normetix.business.course.presenter.UpdateUserInfoPresenter;
import com.normetix.business.course.view.foronline.UpdateUserInfoView;
import com.normetix.business.course.presenter.UserExamDetailPresenter;
import com.normetix.business.course.view.examination.ExamEntryView;
import com.normetix.business.course.view.examination.ExamView;
import com.normetix.business.course.view.examination.UserExamDetailView;
import com.normetix.business.course.view.CategoryCourseListView;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * The course interactor and the presenters of the course tools.
 */
@Module
public class CourseModule {
    @Provides
    CourseInteractor provideCourseInteractor(Retrofit retrofit) {
        return new CourseInteractorImpl(retrofit);
    }

    @Provides
    ClassInfoPresenter provideClassInfoPresenter(CourseInteractor interactor) {
        return new ClassInfoPresenter(interactor);
    }

    @Provides
    ScanQRCodeToolPresenter provideScanQRCodeToolPresenter(CourseInteractor interactor, UserInfoModel userInfoModel) {
        return new ScanQRCodeToolPresenter(interactor, userInfoModel);
    }

    @Provides
    UpdateUserInfoPresenter provideUpdateUserInfoPresenter(CourseInteractor interactor, BaseView view, UserInfoModel userInfoModel, Activity activity) {
        UpdateUserInfoPresenter presenter = new UpdateUserInfoPresenter();
        presenter.attach(interactor, (UpdateUserInfoView) view, userInfoModel, activity);
        return presenter;
    }

    @Provides
    ExamPresenter provideExamPresenter(CourseInteractor interactor, BaseView view, UserInfoModel userInfoModel, Activity activity) {
        ExamPresenter presenter = new ExamPresenter();
        presenter.attach(interactor, (ExamView) view, userInfoModel, activity);
        return presenter;
    }

    @Provides
    ExamEntryPresenter provideExamEntryPresenter(CourseInteractor interactor, BaseView view, UserInfoModel userInfoModel, Activity activity) {
        ExamEntryPresenter presenter = new ExamEntryPresenter();
        presenter.attach(interactor, (ExamEntryView) view, userInfoModel, activity);
        return presenter;
    }

    @Provides
    UserExamDetailPresenter provideUserExamDetailPresenter(CourseInteractor interactor, BaseView view, UserInfoModel userInfoModel, Activity activity) {
        UserExamDetailPresenter presenter = new UserExamDetailPresenter();
        presenter.attach(interactor, (UserExamDetailView) view, userInfoModel, activity);
        return presenter;
    }

    @Provides
    CategoryCourseListPresenter provideCategoryCourseListPresenter(CourseInteractor interactor, BaseView view, UserInfoModel userInfoModel, Activity activity) {
        CategoryCourseListPresenter presenter = new CategoryCourseListPresenter();
        presenter.attach(interactor, (CategoryCourseListView) view, userInfoModel, activity);
        return presenter;
    }

    @Provides
    NgCourseSearchPresenter provideNgCourseSearchPresenter(CourseInteractor interactor, BaseView view, UserInfoModel userInfoModel, Activity activity) {
        NgCourseSearchPresenter presenter = new NgCourseSearchPresenter();
        presenter.attach(interactor, (NgCourseSearchView) view, userInfoModel, activity);
        return presenter;
    }
}
