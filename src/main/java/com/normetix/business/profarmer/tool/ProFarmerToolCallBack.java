package com.normetix.business.profarmer.tool;

import com.normetix.common.view.jdselector.ISelectAble;

import java.util.List;

/**
 * The result of a ProFarmerTool selector: the item chosen on each level, top level first.
 */
public interface ProFarmerToolCallBack {
    void onSelect(List<ISelectAble> data);

    void failure(String errorInfo);
}
