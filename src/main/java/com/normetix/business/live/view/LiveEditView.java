/*
 * Results handed to a live edit screen: the loaded live, a completed save, the list of live types,
 * or an error text.
 */
package com.normetix.business.live.view;

import com.normetix.business.live.model.viewmodel.LiveItemModel;
import com.normetix.business.live.model.viewmodel.LiveTypeSelectItemViewModel;

import java.util.List;

public interface LiveEditView {
    void loadLiveDetailSuccess(LiveItemModel liveModel);

    void saveLiveInfoSuccess();

    void loadLiveTypeList(List<LiveTypeSelectItemViewModel> list);

    void failed(String error);
}
