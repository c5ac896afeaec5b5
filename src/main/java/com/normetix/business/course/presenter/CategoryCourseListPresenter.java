/*
 * Loads paged lists of category courses, search results, learned, collected and bought courses,
 * local read history, and lesson and thread favorites into a CategoryCourseListView. All of them
 * share one page cursor, index. Each reload method resets the cursor and then calls its matching
 * load method. Each load builds its request from the cursor and the page size of 8, hands the page
 * to the view, calls noMoreData when a page comes back short, and moves the cursor on. Because the
 * cursor is shared, a series of loads must start with the reload of that same list, or it will
 * continue from another list's position.
 */
package com.normetix.business.course.presenter;

import android.text.TextUtils;

import com.normetix.api.ServerUrlUtil;
import com.normetix.base.model.LocationModel;
import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.community.interactor.CommunityInteractor;
import com.normetix.business.course.interactor.CourseInteractor;
import com.normetix.business.course.model.respmodel.CourseSearchRequestModel;
import com.normetix.business.course.view.CategoryCourseListView;
import com.normetix.common.utils.Utility;
import com.normetix.dbutil.ReadHistoryDBFactory;
import com.normetix.dbutil.model.ReadHistoryDBModel;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class CategoryCourseListPresenter extends BasePresenter<CourseInteractor, CategoryCourseListView> {

    /**
     * Page size for every request and for the in-memory history slice. It is also the threshold
     * for the last page: a page of 5 items is shorter than 8, so noMoreData is called.
     */
    private static final int limit = 8;
    /**
     * Shared page cursor. Most methods treat it as zero-based, and the offset is index * limit, so
     * index 2 gives start 16. The favorites and bought-course methods send it as a page number
     * instead.
     */
    private int index = 0;

    /**
     * Requests the category page at the current cursor. The first page (index 0) goes to
     * refreshData and later pages go to receiveData.
     */
    public void getCourseList(String categoryId) {
        CourseSearchRequestModel requestModel = new CourseSearchRequestModel();
        requestModel.start = index * limit;
        requestModel.limit = limit;
        requestModel.categoryId = categoryId;
        // Location precedence: when the default location is set, it supplies the county, city and
        // province codes, each only when present and non-empty. Otherwise only a province code
        // from the user's own location is sent, falling back to the fixed "000000" when the user
        // has no province.
        LocationModel locationModel = ServerUrlUtil.defaultLocation;
        if (locationModel != null) {
            if (locationModel.getCounty() != null && !TextUtils.isEmpty(locationModel.getCounty().areaCode))
                requestModel.region_code = locationModel.getCounty().areaCode;
            if (locationModel.getCity() != null && !TextUtils.isEmpty(locationModel.getCity().areaCode))
                requestModel.city_code = locationModel.getCity().areaCode;
            if (locationModel.getProvince() != null && !TextUtils.isEmpty(locationModel.getProvince().areaCode))
                requestModel.province_code = locationModel.getProvince().areaCode;
        } else {
            requestModel.province_code = userInfoModel.getLocation().getProvince() == null ? "000000" : userInfoModel.getLocation().getProvince().areaCode;
        }
        interactor.getCategoryCourseList(requestModel)
                .subscribe(viewModelList -> {
                    // The cursor is read before it is advanced, so index 0 here means this
                    // response is the first page.
                    if (index == 0)
                        view.refreshData(viewModelList);
                    else
                        view.receiveData(viewModelList);

                    // A short page, including an empty one, marks the end of the list.
                    if (viewModelList.size() < limit)
                        view.noMoreData();

                    // The cursor advances only on success, so a failed page is asked for again at
                    // the same offset.
                    index++;
                }, throwable -> {
                    Timber.e(throwable);
                    view.receiveDataError(throwable.toString());
                });
    }

    public void reloadCourseList(String categoryId) {
        index = 0;
        getCourseList(categoryId);
    }

    /**
     * Same request as getCourseList, but filtered by search text instead of category. When
     * needRefresh is true, the search restarts at offset 0; when false, it continues from the
     * cursor. The Boolean is unboxed, so it must not be null.
     */
    public void searchCourseList(String searchContent, Boolean needRefresh) {
        if (needRefresh) {
            index = 0;
        }
        CourseSearchRequestModel requestModel = new CourseSearchRequestModel();
        requestModel.start = index * limit;
        requestModel.limit = limit;
        requestModel.search = searchContent;
        LocationModel locationModel = ServerUrlUtil.defaultLocation;
        if (locationModel != null) {
            if (locationModel.getCounty() != null && !TextUtils.isEmpty(locationModel.getCounty().areaCode))
                requestModel.region_code = locationModel.getCounty().areaCode;
            if (locationModel.getCity() != null && !TextUtils.isEmpty(locationModel.getCity().areaCode))
                requestModel.city_code = locationModel.getCity().areaCode;
            if (locationModel.getProvince() != null && !TextUtils.isEmpty(locationModel.getProvince().areaCode))
                requestModel.province_code = locationModel.getProvince().areaCode;
        } else {
            requestModel.province_code = userInfoModel.getLocation().getProvince() == null ? "000000" : userInfoModel.getLocation().getProvince().areaCode;
        }
        interactor.getCategoryCourseList(requestModel)
                .subscribe(viewModelList -> {
                    // Here the cursor is raised before the check, so a value of 1 marks the first
                    // page. The error path leaves the cursor unchanged.
                    index++;
                    if (index == 1)
                        view.refreshData(viewModelList);
                    else
                        view.receiveData(viewModelList);
                    if (viewModelList.size() < limit)
                        view.noMoreData();
                }, throwable -> {
                    Timber.e(throwable);
                    // Reports getMessage, while getCourseList reports toString, which also carries
                    // the exception class name.
                    view.receiveDataError(throwable.getMessage());
                });
    }

    public void reloadUserLearnedCourseList() {
        index = 0;
        loadUserLearnedCourseList();
    }

    /**
     * Requests learned courses by user id, with an empty second argument, at offset index * limit.
     * Every page, the first included, goes to receiveData rather than refreshData.
     */
    public void loadUserLearnedCourseList() {
        interactor.getLearnedCourseList(userInfoModel.getUserId(), "", index * limit, limit)
                .subscribe(viewModelList -> {
                    index++;
                    view.receiveData(viewModelList);
                    if (viewModelList.size() < limit)
                        view.noMoreData();
                }, throwable -> {
                    Timber.e(throwable);
                    view.receiveDataError(throwable.getMessage());
                });
    }

    public void reloadUserCollectedCourseList() {
        index = 0;
        loadUserCollectedCourseList();
    }

    /**
     * Pages collected courses the same way as the learned list, with the same append-only
     * delivery.
     */
    public void loadUserCollectedCourseList() {
        interactor.getCollectedCourseList(userInfoModel.getUserId(), index * limit, limit)
                .subscribe(viewModelList -> {
                    index++;
                    view.receiveData(viewModelList);
                    if (viewModelList.size() < limit)
                        view.noMoreData();
                }, throwable -> {
                    Timber.e(throwable);
                    view.receiveDataError(throwable.getMessage());
                });
    }

    /**
     * Reads the user's whole history from the local Realm store and pages it in memory, so the
     * view is called before this method returns.
     */
    public void loadUserReadHistory() {
        RealmResults<ReadHistoryDBModel> realmResults = ReadHistoryDBFactory.getUserAllReadHistory(userInfoModel.getUserId());
        List<ReadHistoryDBModel> dbModelList = new ArrayList<>();
        // The results are copied into a plain list so that subList can be taken. When they have no
        // elements, the list stays empty.
        if (Utility.listHasElement(realmResults)) {
            dbModelList.addAll(realmResults);
        }
        // fewer than one page: the whole history is shown
        List<ReadHistoryDBModel> newDbModelList = dbModelList;
        // Example with 20 records: index 0 gives items 0 to 8 and index 1 gives 8 to 16. At index
        // 2, 20 > 24 is false, so it gives 16 to 20, four items, and noMoreData follows.
        if (dbModelList.size() >= limit) {
            if (dbModelList.size() > (index * limit) + limit) {
                newDbModelList = dbModelList.subList(index * limit, (index * limit) + limit);
            } else {
                newDbModelList = dbModelList.subList(index * limit, dbModelList.size());
            }
        }
        view.loadReadHistroyList(newDbModelList);
        if (newDbModelList.size() < limit) {
            view.noMoreData();
        }
        // The cursor advances even after the last, short slice.
        index++;
    }

    public void reloadUserReadHistory() {
        index = 0;
        loadUserReadHistory();
    }

    /**
     * Lesson favorites use one-based page numbers, so index 0 is sent as pageNum 1. Results go to
     * loadReadHistroyList, not receiveData.
     */
    public void loadUserLessonFavoriteList() {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("pageNum", index + 1);
        requestData.put("pageSize", limit);
        requestData.put("userId", userInfoModel.getUserId());
        interactor.getUserCourseFavoriteList(requestData)
                .subscribe(viewModelList -> {
                    view.loadReadHistroyList(viewModelList);
                    if (viewModelList.size() < limit)
                        view.noMoreData();

                    index++;

                }, throwable -> {
                    Timber.e(throwable);
                    view.receiveDataError(throwable.getMessage());
                });
    }

    public void reloadUserLessonFavoriteList() {
        index = 0;
        loadUserLessonFavoriteList();
    }

    public void loadUserThreadFavoriteList() {
        // If no CommunityInteractor is available, nothing is requested and the view gets no
        // callback.
        CommunityInteractor communityInteractor = getAnotherInteractor(CommunityInteractor.class);
        if (communityInteractor != null) {
            // The cursor is raised before the request, so the first call after a reload sends page
            // 1. A failed request lowers it again, so the same page is asked for next time.
            index += 1;
            communityInteractor.loadUserThreadFavoriteList(index, limit, userInfoModel.getUserId())
                    .subscribe(favoriteModelList -> {
                        // An empty page is not passed to the view, but its size of 0 is still
                        // below limit, so noMoreData is still called.
                        if (Utility.listHasElement(favoriteModelList)) {
                            view.loadReadHistroyList(favoriteModelList);
                        }
                        if (favoriteModelList.size() < limit) {
                            view.noMoreData();
                        }
                    }, throwable -> {
                        index -= 1;
                        Timber.e(throwable);
                        view.receiveDataError(throwable.getMessage());
                    });
        }
    }

    public void reloadUserThreadFavoriteList() {
        index = 0;
        loadUserThreadFavoriteList();
    }

    /**
     * The bought-course list counts pages from 1, so the reload sets the cursor to 1 and
     * loadMyBoughtCourses sends the cursor itself as the page.
     */
    public void reloadMyBoughtCourses() {
        index = 1;
        loadMyBoughtCourses();
    }

    public void loadMyBoughtCourses() {
        interactor.loadMyCourses(index, limit, userInfoModel.getUserId())
                .subscribe(viewModelList -> {
                    index++;
                    view.receiveData(viewModelList);
                    if (viewModelList.size() < limit)
                        view.noMoreData();
                }, throwable -> {
                    Timber.e(throwable);
                    view.receiveDataError(throwable.getMessage());
                });
    }
}
