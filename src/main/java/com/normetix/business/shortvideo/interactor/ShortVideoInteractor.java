package com.normetix.business.shortvideo.interactor;

import com.normetix.base.interactor.BaseInteractor;
import com.normetix.business.shortvideo.model.CertifyViewModel;

import io.reactivex.Observable;

/**
 * Server calls of the short-video part.
 */
public interface ShortVideoInteractor extends BaseInteractor {
    Observable<CertifyViewModel> queryCertifyInfo(int userId);
}
