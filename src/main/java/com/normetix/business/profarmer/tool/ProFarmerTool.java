package com.normetix.business.profarmer.tool;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.normetix.base.application.NormetixApp;
import com.normetix.business.community.interactor.CommunityInteractor;
import com.normetix.business.community.interactor.impl.CommunityInteractorImpl;
import com.normetix.business.location.interactor.LocationInteractor;
import com.normetix.business.location.interactor.impl.LocationInteractorImpl;
import com.normetix.business.profarmer.model.CourseCategorySelectorModel;
import com.normetix.common.view.jdselector.ISelectAble;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Selector dialogs: one list per level, each level's items depending on the item chosen above.
 */
public class ProFarmerTool {
    private static ProFarmerTool tool;
    private AlertDialog dialog;

    /** The items of one level under the item chosen on the level above (null for the top). */
    public interface LevelSource {
        Observable<? extends List<? extends ISelectAble>> items(ISelectAble parent);
    }

    public static ProFarmerTool getDefault() {
        if (tool == null) {
            synchronized (ProFarmerTool.class) {
                if (tool == null) {
                    tool = new ProFarmerTool();
                }
            }
        }
        return tool;
    }

    /** Province, city and county from the server's areas. */
    public void showNGLocationList(Activity activity, String title, ProFarmerToolCallBack callBack) {
        LocationInteractor interactor = new LocationInteractorImpl(NormetixApp.getAppComponent().getRetrofit());
        showSelector(activity, title, 3, parent -> interactor.loadAreaList(parent == null ? 0 : parent.getId()), callBack);
    }

    /** The community's industries, one level. */
    public void showIndustryInfoList(Activity activity, String title, ProFarmerToolCallBack callBack) {
        CommunityInteractor interactor = new CommunityInteractorImpl(NormetixApp.getAppComponent().getRetrofit());
        showSelector(activity, title, 1, parent -> interactor.loadIndustryList(), callBack);
    }

    /** The experts' majors, one level. */
    public void showExpertMajorList(Activity activity, String title, ProFarmerToolCallBack callBack) {
        CommunityInteractor interactor = new CommunityInteractorImpl(NormetixApp.getAppComponent().getRetrofit());
        showSelector(activity, title, 1, parent -> interactor.loadExpertMajorList(), callBack);
    }

    /** The screen orientation of a live: "竖屏" (id 1) or "横屏" (id 2). */
    public void showDeviceOrientationSelector(Activity activity, ProFarmerToolCallBack callBack) {
        List<ISelectAble> items = new ArrayList<>();
        for (String name : new String[]{"竖屏", "横屏"}) {
            int id = items.size() + 1;
            items.add(new ISelectAble() {
                @Override
                public String getName() {
                    return name;
                }

                @Override
                public int getId() {
                    return id;
                }
            });
        }
        showSelector(activity, "屏幕方向", 1, parent -> Observable.just(items), callBack);
    }

    /** A course category, then one of its sub-categories. */
    public void showCourseCategorySelector(Activity activity, List<ISelectAble> categories, ProFarmerToolCallBack callBack) {
        showSelector(activity, "课程分类", 2, parent -> Observable.just(parent == null ? categories
                : ((CourseCategorySelectorModel) parent).childList), callBack);
    }

    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * Shows the levels one after another. The callback gets the chosen items once the last level
     * is chosen, or earlier when a level has no items; a failed load reports failure.
     */
    public void showSelector(Activity activity, String title, int levels, LevelSource source, ProFarmerToolCallBack callBack) {
        showLevel(activity, title, levels, source, new ArrayList<>(), callBack);
    }

    private void showLevel(Activity activity, String title, int levels, LevelSource source,
                           List<ISelectAble> chosen, ProFarmerToolCallBack callBack) {
        ISelectAble parent = chosen.isEmpty() ? null : chosen.get(chosen.size() - 1);
        source.items(parent).subscribe(items -> {
            if (items.isEmpty()) {
                callBack.onSelect(chosen);
                return;
            }
            String[] names = new String[items.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = items.get(i).getName();
            }
            dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setItems(names, (d, which) -> {
                        chosen.add(items.get(which));
                        if (chosen.size() < levels) {
                            showLevel(activity, title, levels, source, chosen, callBack);
                        } else {
                            callBack.onSelect(chosen);
                        }
                    })
                    .show();
        }, e -> callBack.failure(e.getMessage()));
    }
}
