/*
 * Contract for the live feature's data calls: list a user's live rooms, load one room, save a room
 * and list the live types, each returned as an Observable that the caller subscribes to.
 */
package com.normetix.business.live.interactor;

import com.normetix.base.interactor.BaseInteractor;
import com.normetix.base.model.SimpleViewModel;
import com.normetix.business.live.model.viewmodel.LiveItemModel;
import com.normetix.business.live.model.viewmodel.LiveTypeSelectItemViewModel;

import java.util.List;

import io.reactivex.Observable;

public interface LiveInteractor extends BaseInteractor {
    Observable<List<LiveItemModel>> loadLiveList(int userId);

    Observable<LiveItemModel> loadLiveDetail(int liveId);

    Observable<SimpleViewModel> saveLiveInfo(LiveItemModel liveItemModel);

    Observable<List<LiveTypeSelectItemViewModel>> loadLiveType();
}
