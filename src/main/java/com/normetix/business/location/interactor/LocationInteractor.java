package com.normetix.business.location.interactor;

import com.normetix.base.interactor.BaseInteractor;
import com.normetix.base.model.LocationModel;

import java.util.List;

import io.reactivex.Observable;

/**
 * Server calls about administrative areas.
 */
public interface LocationInteractor extends BaseInteractor {
    /** The areas directly under an area: the provinces for parentId 0. */
    Observable<List<LocationModel.AreaItem>> loadAreaList(int parentId);
}
