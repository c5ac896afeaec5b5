package com.normetix.business.shortvideo.view;

import com.normetix.business.shortvideo.model.CertifyViewModel;

/**
 * Where MyShortVideoCenterPresenter reports the signed-in user's certification.
 */
public interface MyShortVideoCenterView {
    void showCertifyInfo(CertifyViewModel certifyViewModel);

    void queryCertifyInfoFailed(String errorMessage);
}
