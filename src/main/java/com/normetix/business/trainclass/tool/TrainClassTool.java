/*
 * A lazily created shared instance with no fields of its own. It sends each request with a new
 * TrainClassInteractorImpl on the app component's Retrofit and reports through the caller's
 * TrainClassToolCallBack.
 */
package com.normetix.business.trainclass.tool;

import com.normetix.base.application.NormetixApp;
import com.normetix.business.trainclass.interactor.TrainClassInteractor;
import com.normetix.business.trainclass.interactor.impl.TrainClassInteractorImpl;

import timber.log.Timber;

/**
 * Training class requests for pages that have no presenter of their own.
 */
public class TrainClassTool {
    private static TrainClassTool tool;

    /**
     * Creation is checked again under the class lock; because the instance holds no state, every
     * caller gets the same behaviour.
     */
    public static TrainClassTool getDefault() {
        if (tool == null) {
            synchronized (TrainClassTool.class) {
                if (tool == null) {
                    tool = new TrainClassTool();
                }
            }
        }
        return tool;
    }

    /**
     * Loads the user's evaluation state of a training class.
     */
    public void loadNGClassDetailInfo(int userId, int classId, TrainClassToolCallBack callBack) {
        TrainClassInteractor interactor = new TrainClassInteractorImpl(NormetixApp.getAppComponent().getRetrofit());
        interactor.loadNGClassDetailInfo(userId, classId)
                .subscribe(callBack::loadNgClassDetailSuccess, throwable -> {
                    Timber.e(throwable);
                    callBack.failure(throwable.getMessage());
                });
    }
}
