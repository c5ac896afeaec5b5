/*
 * Loads the farmer profile of the user the app component holds when loadFarmerProfile is called.
 * It uses a new UserInteractorImpl on the app component's Retrofit and hands the result, or the
 * error message, to the listener.
 */
package com.normetix.business.user.tool;

import com.normetix.base.application.NormetixApp;
import com.normetix.business.user.interactor.impl.UserInteractorImpl;
import com.normetix.business.user.model.viewmodel.FarmerProfileViewModel;

import timber.log.Timber;

/**
 * Loads the signed-in user's profile data for pages without a presenter.
 */
public class UserInfoTool {
    public interface FarmerProfileListener {
        void loadFarmerProfileSuccess(FarmerProfileViewModel viewModel);

        void loadFarmerProfileFailure(String msg);
    }

    /**
     * The tool keeps no state, so a new instance per use is enough.
     */
    public static UserInfoTool newInstance() {
        return new UserInfoTool();
    }

    public void loadFarmerProfile(FarmerProfileListener listener) {
        int userId = NormetixApp.getAppComponent().getUserInfo().getUserId();
        new UserInteractorImpl(NormetixApp.getAppComponent().getRetrofit())
                .loadFarmerProfile(userId)
                .subscribe(listener::loadFarmerProfileSuccess, throwable -> {
                    // The error is logged before the listener gets its message, which may be null.
                    Timber.e(throwable);
                    listener.loadFarmerProfileFailure(throwable.getMessage());
                });
    }
}
