/*
 * Wraps CourseInteractor calls used during a class: the sign-in config, anti-spam settings, face
 * verification, device meta info, study statistics and study-behaviour logging. Results go to a
 * callback object passed with each call rather than to a bound view. Every method except
 * recordUserStudyBehavior answers its callback on both the success and the error path. The user id
 * comes from the app component, and both meta-info calls send the same device-based body.
 */
package com.normetix.business.course.presenter;

import com.normetix.api.ServerUrlUtil;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.R;
import com.normetix.business.course.interactor.CourseInteractor;
import com.normetix.business.course.model.requestmodel.UserStudyBehaviorRequestModel;
import com.normetix.business.course.model.viewmodel.ClassAntiSpamSettingModel;
import com.normetix.business.course.model.viewmodel.StudyTimeRuleViewModel;
import com.normetix.business.course.tool.ClassAntiSpamConfigurationContract;
import com.normetix.business.course.tool.ClassMetaInfoCheckContact;
import com.normetix.business.course.tool.CommonCallback;
import com.normetix.business.course.tool.EduSystemConfigContract;
import com.normetix.business.course.tool.FaceCertifyIdCallback;
import com.normetix.business.course.tool.FaceVerifyResultCallback;
import com.normetix.common.utils.DeviceInfoUtil;

import java.util.HashMap;

import timber.log.Timber;

public class ClassInfoPresenter {

    /**
     * Set only by the constructor. This presenter holds no view and no other state.
     */
    CourseInteractor courseInteractor;

    public ClassInfoPresenter(CourseInteractor courseInteractor) {
        this.courseInteractor = courseInteractor;
    }

    /**
     * Asks for the config entry with code CLASS_SIGNIN_PROVINCE_CONFIG, whose value comes back in
     * the result's message field.
     */
    public void getEduSystemConfig(EduSystemConfigContract contract) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("configCode", "CLASS_SIGNIN_PROVINCE_CONFIG");
        courseInteractor.loadEduSystemConfig(requestData)
                .subscribe(resultModel -> {
                    if (resultModel.isSuccess) {
                        contract.loadConfigSuccess(resultModel.message);
                    } else {
                        // Resolving this string needs a current activity. A thrown error instead
                        // passes its own localized message.
                        contract.loadFailed(NormetixApp.getCurrentActivity().getResources().getString(R.string.toast_load_info_failed));
                    }
                }, throwable -> {
                    Timber.e(throwable.getLocalizedMessage());
                    contract.loadFailed(throwable.getLocalizedMessage());
                });
    }

    /**
     * The request carries classroomId, courseId, userId and deviceId.
     */
    public void getClassAntiSpamSetting(int classId, int courseId, String deviceId, ClassAntiSpamConfigurationContract contract) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("classroomId", classId);
        requestData.put("courseId", courseId);
        requestData.put("userId", NormetixApp.getAppComponent().getUserInfo().getUserId());
        requestData.put("deviceId", deviceId);
        courseInteractor.loadClassAntiSpamSetting(requestData)
                .subscribe(resultModel -> {
                    contract.callback(resultModel);
                }, throwable -> {
                    // On error, a default-constructed model goes to the same callback, so the
                    // callback alone cannot tell a failure from a default setting.
                    contract.callback(new ClassAntiSpamSettingModel());
                    Timber.e(throwable.getLocalizedMessage());
                });
    }

    /**
     * On success, the message field holds the certify id. On a failed result, a message equal to
     * "300" goes to faceVerifyDuplicate and any other message goes to failed.
     */
    public void getFaceCertifyId(HashMap<String, Object> requestData, FaceCertifyIdCallback contract) {
        courseInteractor.loadFaceCertifyId(requestData)
                .subscribe(resultModel -> {
                    if (resultModel.isSuccess) {
                        contract.getCertifyIdSuccess(resultModel.message);
                    } else {
                        if (resultModel.message.equals("300")) {
                            contract.faceVerifyDuplicate();
                        } else {
                            contract.failed(resultModel.message);
                        }
                    }
                }, throwable -> {
                    contract.failed("获取活体验证凭证失败");
                    Timber.e(throwable.getLocalizedMessage());
                });
    }

    /**
     * Success is reported as an empty string, while a failed result passes the server's message.
     * Callers therefore read "" as passed.
     */
    public void getFaceVerifyFailedMessage(String certifyId, FaceVerifyResultCallback contract) {
        courseInteractor.getFaceVerifyFailedMessage(certifyId)
                .subscribe(resultModel -> {
                    if (resultModel.isSuccess) {
                        contract.resultMessage("");
                    } else {
                        contract.resultMessage(resultModel.message);
                    }
                }, throwable -> {
                    contract.resultMessage("刷脸失败");
                    Timber.e(throwable.getLocalizedMessage());
                });
    }

    /**
     * The server's success flag goes straight to callback, so false arrives there too. Only thrown
     * errors reach failed.
     */
    public void queryClassroomMetaInfo(ClassMetaInfoCheckContact contract) {
        courseInteractor.checkClassroomMetaInfo(buildMetaInfoBody())
                .subscribe(resultModel -> {
                    contract.callback(resultModel.isSuccess);
                }, throwable -> {
                    contract.failed("用户META INFO检查失败");
                    Timber.e(throwable.getLocalizedMessage());
                });
    }

    /**
     * Unlike the query above, a false result is routed to failed, so callback only ever receives
     * true here.
     */
    public void saveUserClassMetaInfo(ClassMetaInfoCheckContact contract) {
        courseInteractor.saveClassroomMetaInfo(buildMetaInfoBody())
                .subscribe(resultModel -> {
                    if (resultModel.isSuccess) {
                        contract.callback(true);
                    } else {
                        contract.failed("用户META INFO保存失败");
                    }
                }, throwable -> {
                    contract.failed("用户META INFO保存失败");
                    Timber.e(throwable.getLocalizedMessage());
                });
    }

    /**
     * A null model is reported as a failure, with the same message as a thrown error.
     */
    public void loadClassStatisticData(int classId, int courseId, boolean isProvinceOneClass, CommonCallback<StudyTimeRuleViewModel> contract) {
        courseInteractor.loadClassStatisticData(classId, courseId, isProvinceOneClass)
                .subscribe(statisticDataViewModel -> {
                    if (statisticDataViewModel != null) {
                        contract.success(statisticDataViewModel);
                    } else {
                        contract.failed("获取数据失败");
                    }
                }, throwable -> {
                    Timber.e(throwable.getLocalizedMessage());
                    contract.failed("获取数据失败");
                });
    }

    /**
     * Fire-and-forget: the result is ignored and errors are only logged, so the caller gets no
     * signal either way.
     */
    public void recordUserStudyBehavior(UserStudyBehaviorRequestModel requestModel) {
        courseInteractor.recordUserStudyBehavior(requestModel)
                .subscribe(resultModel -> {

                }, throwable -> {
                    Timber.e(throwable);
                });
    }

    /**
     * Builds a body with userId and metaInfo, where metaInfo is the device UUID and the app code
     * joined by an underscore. Building it needs a current activity.
     */
    private HashMap<String, Object> buildMetaInfoBody() {
        HashMap<String, Object> commonRequestData = new HashMap<>();
        commonRequestData.put("userId", NormetixApp.getAppComponent().getUserInfo().getUserId());
        commonRequestData.put("metaInfo", new DeviceInfoUtil(NormetixApp.getCurrentActivity()).getDeviceUuid().toString() + "_" + ServerUrlUtil.APP_CODE);
        return commonRequestData;
    }

}
