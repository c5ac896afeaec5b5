package com.normetix.business.cloudservice.tool.aliyunlive;

import com.normetix.business.live.model.viewmodel.LiveItemModel;

/**
 * Receives a live room's detail, or why it could not be loaded.
 */
public interface LoadLiveDetailCallback {
    void success(LiveItemModel data);

    void failed(String message);
}
