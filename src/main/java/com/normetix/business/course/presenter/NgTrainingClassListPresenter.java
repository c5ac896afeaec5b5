/*
 * Builds the class list for the current user and fetches per-class learning time.
 * getUserNgClassDetailInfo zips the user's own classes with one page of classrooms, merges them by
 * yunClassId and sorts them by begin time. A non-empty result then goes through
 * loadDeclareUserStatus, which either transforms the list with the status entries or blanks every
 * evaluateTitle before handing it to the view. An empty merged list goes straight to the view,
 * with no status request. Errors are logged with Timber and, except in getUserLearningTime, also
 * sent to receiveDataError.
 */
package com.normetix.business.course.presenter;

import android.util.Pair;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.course.interactor.CourseInteractor;
import com.normetix.business.course.view.foronline.NgTrainingClassListView;
import com.normetix.business.trainclass.model.viewmodel.MyNGClassTrainingSimpleViewModel;
import com.normetix.business.user.interactor.UserInteractor;
import com.normetix.common.utils.Utility;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class NgTrainingClassListPresenter extends BasePresenter<CourseInteractor, NgTrainingClassListView> {
    /**
     * Stamps the requested class id onto the returned model so the view can tell which class it
     * belongs to, and passes sourceType through untouched. If no UserInteractor is available
     * nothing is requested, and a failure is only logged, so the view gets no callback in either
     * case.
     */
    public void getUserLearningTime(int classId, int sourceType) {
        UserInteractor userInteractor = getAnotherInteractor(UserInteractor.class);
        if (userInteractor != null) {
            userInteractor.courseUserInfo(userInfoModel.getUserId() + "", classId)
                    .subscribe(model -> {
                        model.yunClassId = classId;
                        view.getUserLearningTimeSuccess(model, sourceType);
                    }, throwable -> {
                        Timber.e(throwable);
                    });
        }
    }

    public void getUserNgClassDetailInfo() {
        // The classroom query is a single page of up to 999 rows, keyed to this student, with
        // approved status, public visibility and classroomFrom 1 as request parameters.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("pageNum", 1);
        param.put("pageSize", 999);
        param.put("studentId", userInfoModel.getUserId());
        param.put("classroomFrom", 1);
        param.put("classroomStatus", "APPROVED");
        param.put("publicStatus", "PUBLIC");

        // zip emits only after both requests succeed, pairing the user's classes (first) with the
        // public approved classrooms (second). If either request fails, the error is logged and
        // the view receives it.
        Observable.zip(
                interactor.getMyTrainingClassInfoList(userInfoModel.getUserId(), 3),
                interactor.getNGClassroomInfoList(param), Pair::new).subscribe(pair -> {
                    // merge the user's own classes into the classroom list
                    List<MyNGClassTrainingSimpleViewModel> classList = buildUserClassList(pair.first, pair.second);
                    if (Utility.listHasElement(classList)) {
                        this.loadDeclareUserStatus(classList);
                    } else {
                        view.receiveData(classList);
                    }
                }, throwable -> {
                    Timber.e(throwable);
                    view.receiveDataError(throwable.getMessage());
                });

    }

    /**
     * A user class is appended only if its yunClassId is not already in ngClass, so a class in
     * both lists appears once, in its ngClass form. Example: ngClass ids [5, 7] and myClass ids
     * [7, 9] give [5, 7, 9] before sorting. The passed ngClass list is changed and sorted in
     * place, and is the list returned.
     */
    private List<MyNGClassTrainingSimpleViewModel> buildUserClassList(List<MyNGClassTrainingSimpleViewModel> myClass,
                                                                      List<MyNGClassTrainingSimpleViewModel> ngClass) {
        List<Integer> ngClassIdList = buildClassIdList(ngClass);
        for (MyNGClassTrainingSimpleViewModel myNGclass : myClass) {
            if (!ngClassIdList.contains(myNGclass.yunClassId)) {
                ngClass.add(myNGclass);
            }
        }
        Collections.sort(ngClass, MyNGClassTrainingSimpleViewModel.classBeginTimeComparator());

        return ngClass;
    }

    /**
     * Holds the ids present before any merging, in list order.
     */
    private List<Integer> buildClassIdList(List<MyNGClassTrainingSimpleViewModel> ngClass) {
        List<Integer> classIdList = new ArrayList<>();
        for (MyNGClassTrainingSimpleViewModel ngClassItem : ngClass) {
            classIdList.add(ngClassItem.yunClassId);
        }
        return classIdList;
    }

    /**
     * Uses the same parameters as getUserNgClassDetailInfo but hands the classroom list to the
     * view without merging, sorting or a status lookup.
     */
    private void getUserYunClassList() {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("pageNum", 1);
        param.put("pageSize", 999);
        param.put("studentId", userInfoModel.getUserId());
        param.put("classroomFrom", 1);
        param.put("classroomStatus", "APPROVED");
        param.put("publicStatus", "PUBLIC");

        interactor.getNGClassroomInfoList(param)
                .subscribe(classList -> {
                    view.receiveData(classList);
                }, throwable -> {
                    Timber.e(throwable);
                    view.receiveDataError(throwable.getMessage());
                });
    }

    /**
     * Sends classId values, not yunClassId, as strings in one request.
     */
    private void loadDeclareUserStatus(List<MyNGClassTrainingSimpleViewModel> classList) {
        List<String> classIds = new ArrayList<>();
        for (MyNGClassTrainingSimpleViewModel classViewModel : classList) {
            classIds.add(String.valueOf(classViewModel.classId));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("classIds", classIds);
        params.put("userId", userInfoModel.getUserId());
        interactor.loadDeclareUserStatus(params).subscribe(declareUserStatusViewModelList -> {
            if (Utility.listHasElement(declareUserStatusViewModelList)) {
                view.receiveData(MyNGClassTrainingSimpleViewModel.transformClassList(classList, declareUserStatusViewModelList));
            } else {
                view.receiveData(clearAllClassEvaluateTitle(classList));
            }
        }, throwable -> {
            // On failure the view still gets the list with cleared titles, and only then the error
            // message.
            Timber.e(throwable.getLocalizedMessage());
            view.receiveData(clearAllClassEvaluateTitle(classList));
            view.receiveDataError(throwable.getMessage());
        });
    }

    /**
     * Changes each item in place and returns the same list.
     */
    private List<MyNGClassTrainingSimpleViewModel> clearAllClassEvaluateTitle(List<MyNGClassTrainingSimpleViewModel> classList) {
        for (MyNGClassTrainingSimpleViewModel classViewModel: classList) {
            classViewModel.evaluateTitle = "";
        }
        return classList;
    }
}
