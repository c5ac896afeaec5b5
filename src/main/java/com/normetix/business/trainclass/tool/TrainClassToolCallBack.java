/*
 * Results that TrainClassTool reports: loadNgClassDetailSuccess with the loaded class detail, or
 * failure with the error message.
 */
package com.normetix.business.trainclass.tool;

import com.normetix.business.trainclass.model.viewmodel.NGClassDetailViewModel;

/**
 * Results of TrainClassTool's requests.
 */
public interface TrainClassToolCallBack {
    void success();

    void failure(String msg);

    void loadNgClassDetailSuccess(NGClassDetailViewModel viewModel);
}
