package com.normetix.business.user.interactor;

import com.normetix.base.interactor.BaseInteractor;
import com.normetix.business.course.model.viewmodel.CourseUserInfoViewModel;
import com.normetix.business.trainclass.model.viewmodel.MyNGClassTrainingSimpleViewModel;
import com.normetix.business.user.model.viewmodel.FarmerProfileViewModel;

import io.reactivex.Observable;

/**
 * Server calls about the user.
 */
public interface UserInteractor extends BaseInteractor {
    Observable<FarmerProfileViewModel> loadFarmerProfile(int userId);

    /** The user's learning time in a class. */
    Observable<CourseUserInfoViewModel> courseUserInfo(String userId, int classId);

    /** The user's training class of that classId; type 3: of this app. */
    Observable<MyNGClassTrainingSimpleViewModel> getMyTrainingClassInfo(int classId, int userId, int type);
}
