/*
 * Keeps one lazily created instance whose interactor is built from the app's Retrofit. A popup
 * check reads the current user id and app id and asks the server. It then hands the answered
 * activity to the listener, or null when the request fails.
 */
package com.normetix.business.cloudservice.tool;

import com.normetix.api.ServerUrlUtil;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.cloudservice.interactor.CloudServiceInteracor;
import com.normetix.business.cloudservice.interactor.impl.CloudServiceInteracorImpl;
import com.normetix.business.cloudservice.model.viewmodel.OperationalActivityViewModel;

import timber.log.Timber;

/**
 * Looks up the app's adverts and operational activities.
 */
public class AdsInfoTool {
    /**
     * Created on the first getDefault() call. The second null check inside the class lock covers a
     * thread that waited while another thread created the instance.
     */
    private static AdsInfoTool tool;

    private final CloudServiceInteracor interactor =
            new CloudServiceInteracorImpl(NormetixApp.getAppComponent().getRetrofit());

    public interface CheckOperationalActivityPopUpListener {
        void popUpConfig(OperationalActivityViewModel viewModel);
    }

    public static AdsInfoTool getDefault() {
        if (tool == null) {
            synchronized (AdsInfoTool.class) {
                if (tool == null) {
                    tool = new AdsInfoTool();
                }
            }
        }
        return tool;
    }

    /**
     * Hands on the activity to pop up now, or null when it cannot be loaded, so the caller always
     * hears back.
     */
    public void checkOperationalActivityPopUp(CheckOperationalActivityPopUpListener listener) {
        // The id is read on each call, so the check follows whoever is signed in at that moment.
        int userId = NormetixApp.getAppComponent().getUserInfo().getUserId();
        // A received model goes on unchecked, so it may still fail isValid(). Callers must handle
        // both that case and the null sent when an error occurs.
        interactor.checkOperationalActivitiesPopup(ServerUrlUtil.getAppID(), userId).subscribe(listener::popUpConfig, e -> {
            Timber.e(e);
            listener.popUpConfig(null);
        });
    }
}
