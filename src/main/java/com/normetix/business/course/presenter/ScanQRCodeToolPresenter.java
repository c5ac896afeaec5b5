/*
 * Fetches the class named by a scanned QR code and reports through the IScanQRCodeTool passed to
 * each call, not through a stored view. A join code loads the classroom with the stored user's id;
 * a declared-class code loads the user's status using a user id given by the caller. Both requests
 * send their errors through failed.
 */
package com.normetix.business.course.presenter;

import android.text.TextUtils;

import com.normetix.base.model.UserInfoModel;
import com.normetix.business.course.interactor.CourseInteractor;
import com.normetix.business.course.tool.IScanQRCodeTool;
import com.normetix.business.trainclass.model.viewmodel.MyNGClassTrainingSimpleViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Loads the class a scanned QR code names; results go back through the contract passed in.
 */
public class ScanQRCodeToolPresenter {
    private final CourseInteractor courseInteractor;
    private final UserInfoModel userInfoModel;

    public ScanQRCodeToolPresenter(CourseInteractor courseInteractor, UserInfoModel userInfoModel) {
        this.courseInteractor = courseInteractor;
        this.userInfoModel = userInfoModel;
    }

    /**
     * A "joinClass" code: the classroom with that id, for the join confirmation.
     */
    public void getSingleClassroomInfo(int classroomId, IScanQRCodeTool contract) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("classroomId", classroomId);
        // Uses the stored user model's id, unlike loadSingleDeclareClassInfo, which takes the user
        // id as a parameter.
        requestData.put("userId", userInfoModel.getUserId());
        courseInteractor.getSingleClassroomInfo(requestData)
                .subscribe(contract::receiveUserNgClassDetailInfo,
                        throwable -> failed(contract, throwable));
    }

    /**
     * A "joinDeclareClass" code: the declared class with the user's status in it.
     */
    public void loadSingleDeclareClassInfo(int classId, int userId, IScanQRCodeTool contract) {
        // The request takes a list of ids as strings, so the single id goes into a one-element
        // list, e.g. 42 becomes ["42"].
        List<String> classIds = new ArrayList<>();
        classIds.add(String.valueOf(classId));
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("classIds", classIds);
        requestData.put("userId", userId);
        courseInteractor.loadDeclareUserStatus(requestData)
                .subscribe(classList -> {
                    // An empty list is reported as a join failure; otherwise only the first entry
                    // is used, and its evaluateStatus is passed alongside it.
                    if (classList.isEmpty()) {
                        contract.joinClassFailed();
                    } else {
                        MyNGClassTrainingSimpleViewModel viewModel = classList.get(0);
                        contract.loadDeclareClassEvaluateStatusSuccess(viewModel, viewModel.evaluateStatus);
                    }
                }, throwable -> failed(contract, throwable));
    }

    private void failed(IScanQRCodeTool contract, Throwable throwable) {
        Timber.e(throwable);
        // Logs every error, then picks the callback: a null or empty message gives
        // joinClassFailed, and any other message goes to receiveDataError.
        if (TextUtils.isEmpty(throwable.getMessage())) {
            contract.joinClassFailed();
        } else {
            contract.receiveDataError(throwable.getMessage());
        }
    }
}
