package com.normetix.business.course.injection;

import android.app.Activity;

import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseView;
import com.normetix.business.course.interactor.CourseInteractor;
import com.normetix.business.course.interactor.impl.CourseInteractorImpl;
import com.normetix.business.course.presenter.ClassInfoPresenter;
import com.normetix.business.course.presenter.ScanQRCodeToolPresenter;
import com.normetix.business.course.presenter.UpdateUserInfoPresenter;
import com.normetix.business.course.view.foronline.UpdateUserInfoView;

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
}
