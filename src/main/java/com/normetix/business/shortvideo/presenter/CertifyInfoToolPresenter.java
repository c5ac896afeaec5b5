/*
 * Queries a user's certification through the interactor passed to attach and reports to the
 * ICertifiyInfoTool view: the model on success, or the error message, which may be null, on
 * failure.
 */
package com.normetix.business.shortvideo.presenter;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.shortvideo.interactor.ShortVideoInteractor;
import com.normetix.business.shortvideo.tool.ICertifiyInfoTool;

/**
 * Loads a user's certification for CertifyInfoTool.
 */
public class CertifyInfoToolPresenter extends BasePresenter<ShortVideoInteractor, ICertifiyInfoTool> {

    public void queryCertifyInfo(int userId) {
        interactor.queryCertifyInfo(userId)
                .subscribe(certifyViewModel -> view.showCertifyInfo(certifyViewModel),
                        throwable -> view.queryCertifyInfoFailed(throwable.getMessage()));
    }
}
