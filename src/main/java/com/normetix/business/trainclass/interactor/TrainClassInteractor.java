package com.normetix.business.trainclass.interactor;

import com.normetix.base.interactor.BaseInteractor;
import com.normetix.business.trainclass.model.viewmodel.NGClassDetailViewModel;

import io.reactivex.Observable;

/**
 * Server calls about training classes.
 */
public interface TrainClassInteractor extends BaseInteractor {
    Observable<NGClassDetailViewModel> loadNGClassDetailInfo(int userId, int classId);
}
