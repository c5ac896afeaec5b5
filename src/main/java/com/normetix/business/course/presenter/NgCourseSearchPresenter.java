/*
 * Presenter for course search. Each search first writes the keyword to the local search-history
 * store, then requests one page of matching courses filtered by the user's resolved province, city
 * and county and by the app code. A page shorter than pageSize tells the view there is no more
 * data. Loading history reads the stored entries for the user and app code and turns each one into
 * a keyword-only item.
 */
package com.normetix.business.course.presenter;

import com.normetix.base.model.LocationModel;
import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.course.interactor.CourseInteractor;
import com.normetix.business.course.model.requestmodel.CategoryCourseRequestModel;
import com.normetix.business.course.model.viewmodel.NgCourseSearchHistoryItemViewModel;
import com.normetix.business.course.view.foronline.NgCourseSearchView;
import com.normetix.business.location.tool.LocationTool;
import com.normetix.common.utils.Utility;
import com.normetix.dbutil.NgCourseSearchHistoryDBFactory;
import com.normetix.dbutil.model.NgCourseSearchHistoryDBModel;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class NgCourseSearchPresenter extends BasePresenter<CourseInteractor, NgCourseSearchView> {
    /**
     * Used both as the requested page size and as the threshold for the end-of-list check.
     */
    private int pageSize = 8;

    public void loadSearchContentList(int pageNum, String keyword, String curAppCode) {
        List<NgCourseSearchHistoryDBModel> readHistoryList = new ArrayList<>();
        NgCourseSearchHistoryDBModel dbModel = new NgCourseSearchHistoryDBModel();
        dbModel.setKeyName(keyword);
        dbModel.setUserId(userInfoModel.getUserId());
        dbModel.setReadTime(System.currentTimeMillis());
        dbModel.setAppCode(curAppCode);
        readHistoryList.add(dbModel);
        // History is saved before the network request, so the keyword is recorded even if the
        // search fails.
        NgCourseSearchHistoryDBFactory.saveReadHistory(readHistoryList, userInfoModel.getUserId(), curAppCode);

        CategoryCourseRequestModel requestModel = new CategoryCourseRequestModel();
        requestModel.pageNum = pageNum;
        requestModel.pageSize = pageSize;
        requestModel.searchWord = keyword;
        // The stored user location is resolved through LocationTool; the request then takes its
        // province, city and county names.
        LocationModel locationModel = LocationTool.getDefault().getNormetixLocation(userInfoModel.getLocation());
        requestModel.province = locationModel.getProvince().areaName;
        requestModel.city = locationModel.getCity().areaName;
        requestModel.region = locationModel.getCounty().areaName;
        requestModel.appCode = curAppCode;
        requestModel.isPageResult = 1;

        interactor
                .getCategoryCourseListWithResultCount(requestModel)
                .subscribe(listWithResultCount -> {
                    view.receiveData(listWithResultCount);
                    // For example, 5 results with pageSize 8 trigger noMoreData after receiveData.
                    // Exactly 8 results leave more possible, so the next page may come back empty.
                    if (listWithResultCount.courseList.size() < pageSize) {
                        view.noMoreData();
                    }
                }, throwable -> {
                    Timber.e(throwable);
                    view.receiveDataError(throwable.getMessage());
                });
    }

    public void loadNgCourseSearchHistory(String curAppCode) {
        // The RealmResults are passed on as a plain List of history models.
        RealmResults<NgCourseSearchHistoryDBModel> historyDBModelList = NgCourseSearchHistoryDBFactory.getUserAllReadHistory(userInfoModel.getUserId(), curAppCode);
        view.loadSearchHistory(transformSearchHistoryList(historyDBModelList));
    }

    private List<NgCourseSearchHistoryItemViewModel> transformSearchHistoryList(List<NgCourseSearchHistoryDBModel> historyDBModels) {
        // Returns a new empty list instead of passing the query result through.
        if (!Utility.listHasElement(historyDBModels)) {
            return new ArrayList<>();
        }

        List<NgCourseSearchHistoryItemViewModel> historyItemViewModels = new ArrayList<>();
        for (NgCourseSearchHistoryDBModel dbModel : historyDBModels) {
            NgCourseSearchHistoryItemViewModel historyItemViewModel = new NgCourseSearchHistoryItemViewModel();
            historyItemViewModel.key = dbModel.getKeyName();
            historyItemViewModels.add(historyItemViewModel);
        }

        return historyItemViewModels;
    }

}
