package com.normetix.business.cloudservice.tool;

import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.UserInfoModel;
import com.normetix.business.cloudservice.interactor.CloudServiceInteracor;
import com.normetix.business.cloudservice.interactor.impl.CloudServiceInteracorImpl;

import timber.log.Timber;

/**
 * Looks up the signed-in user's training declaration.
 */
public class DeclareInfoTool {
    private static DeclareInfoTool tool;

    private final CloudServiceInteracor interactor =
            new CloudServiceInteracorImpl(NormetixApp.getAppComponent().getRetrofit());

    public interface CheckFormCallback {
        void onResult(boolean isFilled);
    }

    public static DeclareInfoTool getDefault() {
        if (tool == null) {
            synchronized (DeclareInfoTool.class) {
                if (tool == null) {
                    tool = new DeclareInfoTool();
                }
            }
        }
        return tool;
    }

    /**
     * Tells whether the first-level declaration form is already filled in. A guest, or a failed
     * lookup, counts as not filled, so the form opens.
     */
    public void checkFirstLevelForm(CheckFormCallback callback) {
        UserInfoModel userInfo = NormetixApp.getAppComponent().getUserInfo();
        if (userInfo.isGuest()) {
            callback.onResult(false);
            return;
        }
        interactor.checkUserDeclareInfo(userInfo.getUserId()).subscribe(
                model -> callback.onResult(model.firstLevelFilled),
                e -> {
                    Timber.e(e);
                    callback.onResult(false);
                });
    }
}
