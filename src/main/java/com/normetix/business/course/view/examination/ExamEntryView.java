/*
 * Callbacks to a class's exam entry screen: the class's exam information loaded, or a failure
 * message.
 */
package com.normetix.business.course.view.examination;

import com.normetix.base.view.BaseView;
import com.normetix.business.course.model.viewmodel.ExamInfoViewModel;

public interface ExamEntryView extends BaseView {
    void loadClassInfoSuccess(ExamInfoViewModel viewModel);

    void loadDataFailed(String msg);
}
