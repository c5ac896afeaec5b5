package com.normetix.business.shortvideo.view;

/**
 * Where VideoUploadPresenter reports the posted video.
 */
public interface VideoUploadView {
    void postVideoSuccess();

    void postVideoFailed(String errorMsg);
}
