/*
 * Bridges NormetixLiveTool to the server. Each method subscribes to one interactor call and turns
 * its answer into a callback, a HUD message or a log line. For the gateway lookup and lesson
 * staging, the model's message field carries either the wanted value on success or the error text
 * on failure, so callers get a string either way. The subscriptions returned by subscribe are not
 * kept here. The HUD feedback reads currentContext() when the answer arrives, not when the call is
 * made.
 */
package com.normetix.business.cloudservice.presenter;

import com.normetix.base.model.CommonInterfaceCallback;
import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.cloudservice.interactor.CloudServiceInteracor;
import com.normetix.business.cloudservice.model.reqmodel.CourseLiveParamStageReqModel;
import com.normetix.business.cloudservice.tool.ICloudServiceModule;
import com.normetix.business.cloudservice.tool.aliyunlive.LoadLiveDetailCallback;
import com.normetix.common.utils.UIAction;

import timber.log.Timber;

/**
 * The server side of NormetixLiveTool: live details, heat, status, and the H5 live page address.
 */
public class NormetixLiveToolPresenter extends BasePresenter<CloudServiceInteracor, ICloudServiceModule> {
    /** Gateway code under which the server keeps the base address of the H5 live page. */
    public static final String GATEWAY_LIVE_H5_ADDRESS = "LIVE_H5_ADDRESS";

    /**
     * The failure branch passes the throwable's message, which can be null for an exception
     * created without one.
     */
    public void loadLiveDetail(int liveId, LoadLiveDetailCallback callback) {
        interactor.loadLiveDetail(liveId).subscribe(callback::success, e -> callback.failed(e.getMessage()));
    }

    public void liveHotSetting(int liveId, double hot) {
        // The last argument is 1 on success and -1 otherwise. A rejected request shows the
        // server's own message instead of the fixed success text, and a network error shows the
        // exception message.
        interactor.liveHotSetting(liveId, hot).subscribe(
                model -> UIAction.showHUD(currentContext(), model.isSuccess ? "热度设置成功" : model.message, model.isSuccess ? 1 : -1),
                e -> UIAction.showHUD(currentContext(), e.getMessage(), -1));
    }

    public void loadLiveAddress(CommonInterfaceCallback<String> callback) {
        // On success the message field holds the base address itself, not a status text.
        interactor.loadGatewayConfig(GATEWAY_LIVE_H5_ADDRESS).subscribe(model -> {
            if (model.isSuccess) {
                callback.success(model.message);
            } else {
                callback.failed(model.message);
            }
        }, e -> callback.failed(e.getMessage()));
    }

    /**
     * The server stages the lesson and answers its uuid as the message.
     */
    public void courseLiveParamStage(CourseLiveParamStageReqModel reqModel, CommonInterfaceCallback<String> callback) {
        interactor.courseLiveParamStage(reqModel).subscribe(model -> {
            if (model.isSuccess) {
                callback.success(model.message);
            } else {
                callback.failed(model.message);
            }
        }, e -> callback.failed(e.getMessage()));
    }

    /**
     * @param status 1 live, 2 paused
     */
    public void updateLiveStatus(int liveId, int status) {
        // The outcome is only logged, at error level whether it succeeded or not. The caller hears
        // nothing back.
        interactor.updateLiveStatus(liveId, status).subscribe(
                model -> Timber.e("updateLiveStatus " + liveId + " -> " + status + ": " + model.isSuccess),
                Timber::e);
    }
}
