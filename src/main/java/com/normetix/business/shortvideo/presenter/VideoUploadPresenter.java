/*
 * Builds a ShortVideoViewModel from the upload screen's fields plus the user id from
 * UserInfoModel, posts it, and reports the outcome to the VideoUploadView.
 */
package com.normetix.business.shortvideo.presenter;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.shortvideo.interactor.ShortVideoInteractor;
import com.normetix.business.shortvideo.model.ShortVideoViewModel;
import com.normetix.business.shortvideo.view.VideoUploadView;

/**
 * Posts an uploaded video as the signed-in user's video thread.
 */
public class VideoUploadPresenter extends BasePresenter<ShortVideoInteractor, VideoUploadView> {

    public void postVideoThread(String title, String province, String city, String region, String videoUrl, String coverUrl) {
        ShortVideoViewModel video = new ShortVideoViewModel();
        video.userId = userInfoModel.getUserId();
        video.title = title;
        video.province = province;
        video.city = city;
        video.region = region;
        video.videoUrl = videoUrl;
        video.videoImage = coverUrl;
        // A reply counts as success only when isSuccess is true. A reply with isSuccess false
        // sends the server's message to postVideoFailed, and a request error sends the exception's
        // message, which may be null.
        interactor.postVideoThread(video).subscribe(model -> {
            if (model.isSuccess) {
                view.postVideoSuccess();
            } else {
                view.postVideoFailed(model.message);
            }
        }, e -> view.postVideoFailed(e.getMessage()));
    }
}
