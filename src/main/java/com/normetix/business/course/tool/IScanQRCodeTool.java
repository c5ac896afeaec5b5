/*
 * Callbacks for ScanQRCodeToolPresenter's scanned-code lookups.
 */
package com.normetix.business.course.tool;

import com.normetix.business.trainclass.model.viewmodel.MyNGClassTrainingSimpleViewModel;

/**
 * What ScanQRCodeToolPresenter reports back for a scanned class code.
 */
public interface IScanQRCodeTool {
    void receiveUserNgClassDetailInfo(MyNGClassTrainingSimpleViewModel myNgClassTrainingViewModel);

    void loadDeclareClassEvaluateStatusSuccess(MyNGClassTrainingSimpleViewModel myNgClassTrainingViewModel, int evaluateStatus);

    /**
     * Called when a declared-class lookup returns nothing or an error carries no message.
     */
    void joinClassFailed();

    void receiveDataError(String message);
}
