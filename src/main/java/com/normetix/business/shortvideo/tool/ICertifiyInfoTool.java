/*
 * Implemented by the certification tool; the presenter calls showCertifyInfo with the loaded model
 * or queryCertifyInfoFailed with the error message.
 */
package com.normetix.business.shortvideo.tool;

import com.normetix.business.shortvideo.model.CertifyViewModel;

/**
 * Where CertifyInfoToolPresenter reports the certification query.
 */
public interface ICertifiyInfoTool {
    void showCertifyInfo(CertifyViewModel certifyViewModel);

    void queryCertifyInfoFailed(String errorMessage);
}
