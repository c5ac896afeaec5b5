/*
 * Shared tool that wraps a UserCreditEventViewModel with the signed-in user's id into one request
 * and sends it. The user is read on each call, so an event that arrives while no one is signed in
 * is dropped without any report.
 */
package com.normetix.business.cloudservice.tool;

import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.UserInfoModel;
import com.normetix.business.cloudservice.interactor.CloudServiceInteracor;
import com.normetix.business.cloudservice.interactor.impl.CloudServiceInteracorImpl;
import com.normetix.business.cloudservice.model.reqmodel.UserCreditEventPushRequestModel;
import com.normetix.business.cloudservice.model.viewmodel.UserCreditEventViewModel;

import timber.log.Timber;

/**
 * Reports the signed-in user's credit-earning actions (check-in, share, ...) to the server.
 */
public class UserCreditTool {
    /**
     * Created on the first getDefault() call. The second null check inside the lock covers a
     * thread that waited while another thread created it.
     */
    private static UserCreditTool tool;

    private final CloudServiceInteracor interactor =
            new CloudServiceInteracorImpl(NormetixApp.getAppComponent().getRetrofit());

    public static UserCreditTool getDefault() {
        if (tool == null) {
            synchronized (UserCreditTool.class) {
                if (tool == null) {
                    tool = new UserCreditTool();
                }
            }
        }
        return tool;
    }

    /**
     * A guest earns no credit, so nothing is sent for one. The result is only logged.
     */
    public void pushUserCreditEvent(UserCreditEventViewModel event) {
        UserInfoModel userInfo = NormetixApp.getAppComponent().getUserInfo();
        if (userInfo.isGuest()) {
            return;
        }
        // The server's message is logged together with the event code, and a failure is logged
        // too. Nothing is retried or passed back to the caller, so a lost event stays lost.
        interactor.pushUserCreditEvent(new UserCreditEventPushRequestModel(userInfo.getUserId(), event))
                .subscribe(model -> Timber.e("user credit " + event.eventCode + ": " + model.message), Timber::e);
    }
}
