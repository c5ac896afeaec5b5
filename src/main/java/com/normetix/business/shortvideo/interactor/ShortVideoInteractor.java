/*
 * Contract of the short-video server calls. Each returns an Observable that the presenters and
 * ShortVideoAndCourseFragment subscribe to, and ShortVideoInteractorImpl maps each one to a
 * Retrofit endpoint.
 */
package com.normetix.business.shortvideo.interactor;

import com.normetix.base.interactor.BaseInteractor;
import com.normetix.base.model.SimpleViewModel;
import com.normetix.business.shortvideo.model.CertifyViewModel;
import com.normetix.business.shortvideo.model.ShortVideoViewModel;

import java.util.List;

import io.reactivex.Observable;

/**
 * Server calls of the short-video part.
 */
public interface ShortVideoInteractor extends BaseInteractor {
    Observable<CertifyViewModel> queryCertifyInfo(int userId);

    Observable<SimpleViewModel> postVideoThread(ShortVideoViewModel video);

    Observable<List<ShortVideoViewModel>> loadUserShortVideos(int userId);
}
