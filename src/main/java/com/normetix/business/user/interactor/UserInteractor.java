package com.normetix.business.user.interactor;

import com.normetix.base.interactor.BaseInteractor;
import com.normetix.business.user.model.viewmodel.FarmerProfileViewModel;

import io.reactivex.Observable;

/**
 * Server calls about the user.
 */
public interface UserInteractor extends BaseInteractor {
    Observable<FarmerProfileViewModel> loadFarmerProfile(int userId);
}
