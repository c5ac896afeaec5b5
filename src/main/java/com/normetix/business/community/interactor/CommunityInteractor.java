package com.normetix.business.community.interactor;

import com.normetix.base.interactor.BaseInteractor;
import com.normetix.business.community.model.ThreadFavoriteViewModel;

import java.util.List;

import io.reactivex.Observable;

/**
 * Server calls about the community.
 */
public interface CommunityInteractor extends BaseInteractor {
    /** A page (from 1) of the threads the user keeps. */
    Observable<List<ThreadFavoriteViewModel>> loadUserThreadFavoriteList(int pageNum, int pageSize, int userId);
}
