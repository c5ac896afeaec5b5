/*
 * Wraps an injected presenter so a caller can fetch a user's certification info and get it back
 * through a listener callback. The private constructor builds a Dagger component with the current
 * activity and injects the presenter. It passes itself to ShortVideoModule, so the presenter can
 * call back showCertifyInfo or queryCertifyInfoFailed. queryCertifyInfo stores the listener before
 * starting the query. A later call, or setQueryInfoListener, replaces that listener, so only the
 * latest one receives results.
 */
package com.normetix.business.shortvideo.tool;

import com.normetix.base.application.NormetixApp;
import com.normetix.base.injection.BaseModule;
import com.normetix.business.shortvideo.injection.DaggerShortVideoComponent;
import com.normetix.business.shortvideo.injection.ShortVideoModule;
import com.normetix.business.shortvideo.model.CertifyViewModel;
import com.normetix.business.shortvideo.presenter.CertifyInfoToolPresenter;
import com.normetix.common.utils.UIAction;

import javax.inject.Inject;

public class CertifyInfoTool implements ICertifiyInfoTool {
    private OnQueryUserCertifyInfoListener queryInfoListener;
    @Inject
    CertifyInfoToolPresenter presenter;

    private CertifyInfoTool() {
        DaggerShortVideoComponent.builder()
            .appComponent(NormetixApp.getAppComponent())
            .shortVideoModule(new ShortVideoModule(this))
            .baseModule(new BaseModule(NormetixApp.getCurrentActivity(), null))
            .build().inject(this);
    }

    public static CertifyInfoTool newInstance() {
        return new CertifyInfoTool();
    }

    public void queryCertifyInfo(int userId, OnQueryUserCertifyInfoListener listener) {
        queryInfoListener = listener;
        presenter.queryCertifyInfo(userId);
    }

    @Override
    public void showCertifyInfo(CertifyViewModel certifyViewModel) {
        // The listener is null if no query or setter has supplied one yet, and then the result is
        // dropped.
        if (null != queryInfoListener) {
            queryInfoListener.analyzeUserCertifyInfo(certifyViewModel);
        }
    }

    @Override
    public void queryCertifyInfoFailed(String errorMessage) {
        // Failures go to a HUD on the current activity, not to the listener, so the listener only
        // ever hears about successful results.
        UIAction.showHUD(NormetixApp.getCurrentActivity(), errorMessage, -1);
    }


    public interface OnQueryUserCertifyInfoListener {
        void analyzeUserCertifyInfo(CertifyViewModel certifyViewModel);
    }

    public void setQueryInfoListener(OnQueryUserCertifyInfoListener listener) {
        this.queryInfoListener = listener;
    }
}
