package com.normetix.business.course.view.foronline;

import com.normetix.base.model.SimpleViewModel;
import com.normetix.base.view.BaseView;

/**
 * The update-user-info screen as UpdateUserInfoPresenter reports to it.
 */
public interface UpdateUserInfoView extends BaseView {
    void updateInfoSuccess();

    /** The server refused the info; its message says why. */
    void updateInfoFailed(SimpleViewModel result);

    void failed(String message);
}
