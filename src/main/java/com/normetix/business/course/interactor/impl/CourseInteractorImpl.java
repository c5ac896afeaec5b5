package com.normetix.business.course.interactor.impl;

import com.normetix.base.application.NormetixApp;
import com.normetix.base.interactor.BaseInteractorImpl;
import com.normetix.base.model.SimpleViewModel;
import com.normetix.business.course.interactor.CourseInteractor;
import com.normetix.business.course.model.requestmodel.UserStudyBehaviorRequestModel;
import com.normetix.business.course.model.viewmodel.ClassAntiSpamSettingModel;
import com.normetix.business.course.model.viewmodel.CourseExamOptionViewModel;
import com.normetix.business.course.model.viewmodel.CourseExamResultViewModel;
import com.normetix.business.course.model.viewmodel.ExamRecordItemViewModel;
import com.normetix.business.course.model.viewmodel.ExamViewModel;
import com.normetix.business.course.model.viewmodel.StudyTimeRuleViewModel;
import com.normetix.business.trainclass.model.viewmodel.MyNGClassTrainingSimpleViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class CourseInteractorImpl extends BaseInteractorImpl<CourseInteractorImpl.Api> implements CourseInteractor {
    interface Api {
        @GET("course/edu-system-config")
        Observable<SimpleViewModel> loadEduSystemConfig(@QueryMap Map<String, Object> map);

        @GET("course/class-anti-spam-setting")
        Observable<ClassAntiSpamSettingModel> loadClassAntiSpamSetting(@QueryMap Map<String, Object> map);

        @POST("course/face-certify-id")
        Observable<SimpleViewModel> loadFaceCertifyId(@Body Map<String, Object> map);

        @GET("course/face-verify-result")
        Observable<SimpleViewModel> getFaceVerifyFailedMessage(@Query("certifyId") String certifyId);

        @GET("course/classroom-meta-info")
        Observable<SimpleViewModel> checkClassroomMetaInfo(@QueryMap Map<String, Object> map);

        @POST("course/classroom-meta-info")
        Observable<SimpleViewModel> saveClassroomMetaInfo(@Body Map<String, Object> map);

        @GET("course/class-statistic")
        Observable<StudyTimeRuleViewModel> loadClassStatisticData(@Query("classId") int classId, @Query("courseId") int courseId,
                                                                  @Query("isProvinceOneClass") boolean isProvinceOneClass,
                                                                  @Query("userId") int userId);

        @POST("course/study-behavior")
        Observable<SimpleViewModel> recordUserStudyBehavior(@Body UserStudyBehaviorRequestModel requestModel);

        @GET("course/single-classroom")
        Observable<MyNGClassTrainingSimpleViewModel> getSingleClassroomInfo(@QueryMap Map<String, Object> map);

        @POST("course/declare-user-status")
        Observable<List<MyNGClassTrainingSimpleViewModel>> loadDeclareUserStatus(@Body Map<String, Object> map);

        @POST("user/base-update")
        Observable<SimpleViewModel> userBaseUpdate(@Body Map<String, Object> map);

        @GET("course/final-exam")
        Observable<ExamViewModel> loadFinalExamList(@QueryMap Map<String, Object> map);

        @GET("course/random-test")
        Observable<List<CourseExamOptionViewModel>> queryExaminationData(@Query("courseId") int courseId, @Query("num") int num);

        @POST("course/final-exam")
        Observable<CourseExamResultViewModel> submitFinalExam(@Body Map<String, Object> map);

        @POST("course/random-test")
        Observable<CourseExamResultViewModel> submitExamination(@Body Map<String, Object> map);

        @GET("course/exam-detail")
        Observable<CourseExamResultViewModel> loadExamDetail(@QueryMap Map<String, Object> map);

        @GET("course/test-detail")
        Observable<CourseExamResultViewModel> loadCourseTestDetail(@QueryMap Map<String, Object> map);

        @GET("course/exam-records")
        Observable<List<ExamRecordItemViewModel>> loadExamRecordList(@Query("userId") int userId);
    }

    public CourseInteractorImpl(Retrofit retrofit) {
        super(retrofit, Api.class);
    }

    @Override
    public Observable<SimpleViewModel> loadEduSystemConfig(HashMap<String, Object> map) {
        return request(api.loadEduSystemConfig(map));
    }

    @Override
    public Observable<ClassAntiSpamSettingModel> loadClassAntiSpamSetting(HashMap<String, Object> map) {
        return request(api.loadClassAntiSpamSetting(map));
    }

    @Override
    public Observable<SimpleViewModel> loadFaceCertifyId(HashMap<String, Object> map) {
        return request(api.loadFaceCertifyId(map));
    }

    @Override
    public Observable<SimpleViewModel> getFaceVerifyFailedMessage(String certifyId) {
        return request(api.getFaceVerifyFailedMessage(certifyId));
    }

    @Override
    public Observable<SimpleViewModel> checkClassroomMetaInfo(HashMap<String, Object> map) {
        return request(api.checkClassroomMetaInfo(map));
    }

    @Override
    public Observable<SimpleViewModel> saveClassroomMetaInfo(HashMap<String, Object> map) {
        return request(api.saveClassroomMetaInfo(map));
    }

    /**
     * The figures are the signed-in user's.
     */
    @Override
    public Observable<StudyTimeRuleViewModel> loadClassStatisticData(int classId, int courseId, boolean isProvinceOneClass) {
        int userId = NormetixApp.getAppComponent().getUserInfo().getUserId();
        return request(api.loadClassStatisticData(classId, courseId, isProvinceOneClass, userId));
    }

    @Override
    public Observable<SimpleViewModel> recordUserStudyBehavior(UserStudyBehaviorRequestModel requestModel) {
        return request(api.recordUserStudyBehavior(requestModel));
    }

    @Override
    public Observable<MyNGClassTrainingSimpleViewModel> getSingleClassroomInfo(HashMap<String, Object> map) {
        return request(api.getSingleClassroomInfo(map));
    }

    @Override
    public Observable<List<MyNGClassTrainingSimpleViewModel>> loadDeclareUserStatus(Map<String, Object> map) {
        return request(api.loadDeclareUserStatus(map));
    }

    @Override
    public Observable<SimpleViewModel> userBaseUpdate(Map<String, Object> map) {
        return request(api.userBaseUpdate(map));
    }

    @Override
    public Observable<ExamViewModel> loadFinalExamList(HashMap<String, Object> map) {
        return request(api.loadFinalExamList(map));
    }

    @Override
    public Observable<List<CourseExamOptionViewModel>> queryExaminationData(int courseId, int num) {
        return request(api.queryExaminationData(courseId, num));
    }

    @Override
    public Observable<CourseExamResultViewModel> submitFinalExam(HashMap<String, Object> map) {
        return request(api.submitFinalExam(map));
    }

    @Override
    public Observable<CourseExamResultViewModel> submitExamination(HashMap<String, Object> map) {
        return request(api.submitExamination(map));
    }

    @Override
    public Observable<CourseExamResultViewModel> loadExamDetail(Map<String, Object> map) {
        return request(api.loadExamDetail(map));
    }

    @Override
    public Observable<CourseExamResultViewModel> loadCourseTestDetail(Map<String, Object> map) {
        return request(api.loadCourseTestDetail(map));
    }

    @Override
    public Observable<List<ExamRecordItemViewModel>> loadExamRecordList(int userId) {
        return request(api.loadExamRecordList(userId));
    }
}
