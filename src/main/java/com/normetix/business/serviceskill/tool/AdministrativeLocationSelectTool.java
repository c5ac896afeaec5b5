/*
 * Runs ProFarmerTool's three-level area selector and flattens the chosen items into fixed
 * province, city and county arguments for the listener; load failures become a toast.
 */
package com.normetix.business.serviceskill.tool;

import android.app.Activity;

import com.normetix.business.profarmer.tool.ProFarmerTool;
import com.normetix.business.profarmer.tool.ProFarmerToolCallBack;
import com.normetix.common.utils.UIAction;
import com.normetix.common.view.jdselector.ISelectAble;

import java.util.List;

/**
 * Chooses a province, city and county (the server's administrative areas).
 */
public class AdministrativeLocationSelectTool {
    private static AdministrativeLocationSelectTool tool;

    public interface OnLocationSelectListener {
        void onSelect(int provinceId, String provinceName, int cityId, String cityName, int areaId, String areaName);
    }

    public static AdministrativeLocationSelectTool getDefault() {
        if (tool == null) {
            synchronized (AdministrativeLocationSelectTool.class) {
                if (tool == null) {
                    tool = new AdministrativeLocationSelectTool();
                }
            }
        }
        return tool;
    }

    /**
     * A level without areas below it leaves the lower ones empty (id 0, name "").
     */
    public void showLocationSelector(Activity activity, String title, OnLocationSelectListener listener) {
        ProFarmerTool.getDefault().showNGLocationList(activity, title, new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> data) {
                // There is one slot per level, and a slot without a choice keeps 0 and "". For
                // example, a province with an empty city list yields data of size 1 and ids
                // {provinceId, 0, 0}.
                int[] ids = new int[3];
                String[] names = {"", "", ""};
                // data never holds more than three items, because the selector stops after three
                // levels, so ids[i] stays in range.
                for (int i = 0; i < data.size(); i++) {
                    ids[i] = data.get(i).getId();
                    names[i] = data.get(i).getName();
                }
                // The listener fires even for an empty data list, which happens when the top-level
                // area list is empty; all ids are then 0.
                listener.onSelect(ids[0], names[0], ids[1], names[1], ids[2], names[2]);
            }

            @Override
            public void failure(String errorInfo) {
                // A failure never reaches the listener; the user sees only a toast.
                UIAction.showToast(activity, errorInfo);
            }
        });
    }
}
