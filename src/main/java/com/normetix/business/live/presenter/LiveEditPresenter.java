/*
 * Drives the live edit screen: each method starts an interactor call and sends its result to the
 * view. Every error goes to view.failed with the throwable's message, which may be null.
 */
package com.normetix.business.live.presenter;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.live.interactor.LiveInteractor;
import com.normetix.business.live.model.viewmodel.LiveItemModel;
import com.normetix.business.live.view.LiveEditView;

public class LiveEditPresenter extends BasePresenter<LiveInteractor, LiveEditView> {

    public void loadLiveType() {
        interactor.loadLiveType().subscribe(view::loadLiveTypeList, e -> view.failed(e.getMessage()));
    }

    public void loadLiveDetail(int liveId) {
        interactor.loadLiveDetail(liveId).subscribe(view::loadLiveDetailSuccess, e -> view.failed(e.getMessage()));
    }

    public void saveLiveInfo(LiveItemModel liveItemModel) {
        interactor.saveLiveInfo(liveItemModel).subscribe(model -> {
            // A reply can arrive without an error and still report failure, so isSuccess chooses
            // between the success callback and showing the server's message.
            if (model.isSuccess) {
                view.saveLiveInfoSuccess();
            } else {
                view.failed(model.message);
            }
        }, e -> view.failed(e.getMessage()));
    }
}
