/*
 * Runs the same certification query as the tool's presenter, but reads the user id from the
 * UserInfoModel passed to attach at the moment queryCertifyInfo runs, and reports to the
 * MyShortVideoCenterView.
 */
package com.normetix.business.shortvideo.presenter;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.shortvideo.interactor.ShortVideoInteractor;
import com.normetix.business.shortvideo.view.MyShortVideoCenterView;

/**
 * Loads the signed-in user's certification for the short video centre.
 */
public class MyShortVideoCenterPresenter extends BasePresenter<ShortVideoInteractor, MyShortVideoCenterView> {

    public void queryCertifyInfo() {
        interactor.queryCertifyInfo(userInfoModel.getUserId())
                .subscribe(view::showCertifyInfo, e -> view.queryCertifyInfoFailed(e.getMessage()));
    }
}
