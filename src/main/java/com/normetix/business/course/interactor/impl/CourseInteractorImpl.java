/*
 * Backs the course interactor with Retrofit. The nested Api interface declares the HTTP endpoints.
 * Each public method builds its call on the inherited api field and returns the resulting
 * Observable through the base request() wrapper. Most methods pass their arguments through
 * unchanged. A few shape them first: they add the signed-in user's id, choose which user course
 * list to ask for, turn a page number into an offset, or widen the element type of a list. No
 * state is kept in this class beyond what the base class holds.
 */
package com.normetix.business.course.interactor.impl;

import com.normetix.base.application.NormetixApp;
import com.normetix.base.interactor.BaseInteractorImpl;
import com.normetix.base.model.SimpleViewModel;
import com.normetix.business.course.interactor.CourseInteractor;
import com.normetix.business.course.model.requestmodel.CategoryCourseRequestModel;
import com.normetix.business.course.model.requestmodel.UserStudyBehaviorRequestModel;
import com.normetix.business.course.model.respmodel.CourseSearchRequestModel;
import com.normetix.business.course.model.viewmodel.ClassDynamicItemView;
import com.normetix.business.course.model.viewmodel.ClassDynamicItemViewModel;
import com.normetix.business.course.model.viewmodel.CourseDetailInfoViewModel;
import com.normetix.business.course.model.viewmodel.CourseLessonViewModel;
import com.normetix.business.course.model.viewmodel.CourseSearchResultViewModel;
import com.normetix.business.course.model.viewmodel.NgCourseCategoryItemViewModel;
import com.normetix.business.course.model.viewmodel.ClassAntiSpamSettingModel;
import com.normetix.business.course.model.viewmodel.CourseExamOptionViewModel;
import com.normetix.business.course.model.viewmodel.CourseExamResultViewModel;
import com.normetix.business.course.model.viewmodel.ExamRecordItemViewModel;
import com.normetix.business.course.model.viewmodel.ExamViewModel;
import com.normetix.business.course.model.viewmodel.StudyTimeRuleViewModel;
import com.normetix.business.trainclass.model.viewmodel.MyNGClassTrainingSimpleViewModel;
import com.normetix.business.trainclass.model.viewmodel.SimpleCourseViewModel;

import java.util.ArrayList;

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

/**
 * Parameterised with the nested Api, so the inherited api field that every override calls offers
 * exactly the endpoints declared below, and request() is the base wrapper each override returns
 * through.
 */
public class CourseInteractorImpl extends BaseInteractorImpl<CourseInteractorImpl.Api> implements CourseInteractor {
    interface Api {
        /**
         * A GET whose map is spread into the query string, so a map holding only configCode sends
         * just that one parameter.
         */
        @GET("course/edu-system-config")
        Observable<SimpleViewModel> loadEduSystemConfig(@QueryMap Map<String, Object> map);

        @GET("course/class-anti-spam-setting")
        Observable<ClassAntiSpamSettingModel> loadClassAntiSpamSetting(@QueryMap Map<String, Object> map);

        @POST("course/face-certify-id")
        Observable<SimpleViewModel> loadFaceCertifyId(@Body Map<String, Object> map);

        @GET("course/face-verify-result")
        Observable<SimpleViewModel> getFaceVerifyFailedMessage(@Query("certifyId") String certifyId);

        /**
         * Shares its path with saveClassroomMetaInfo below. Only the HTTP method separates the
         * two: GET checks the device and POST records it.
         */
        @GET("course/classroom-meta-info")
        Observable<SimpleViewModel> checkClassroomMetaInfo(@QueryMap Map<String, Object> map);

        /**
         * The same keys as the check, but sent in the body.
         */
        @POST("course/classroom-meta-info")
        Observable<SimpleViewModel> saveClassroomMetaInfo(@Body Map<String, Object> map);

        /**
         * userId is not a parameter of the public method; loadClassStatisticData supplies it.
         */
        @GET("course/class-statistic")
        Observable<StudyTimeRuleViewModel> loadClassStatisticData(@Query("classId") int classId, @Query("courseId") int courseId,
                                                                  @Query("isProvinceOneClass") boolean isProvinceOneClass,
                                                                  @Query("userId") int userId);

        @POST("course/study-behavior")
        Observable<SimpleViewModel> recordUserStudyBehavior(@Body UserStudyBehaviorRequestModel requestModel);

        @GET("course/single-classroom")
        Observable<MyNGClassTrainingSimpleViewModel> getSingleClassroomInfo(@QueryMap Map<String, Object> map);

        /**
         * Unlike the reading calls that use GET, the map goes in the body, and with it the list of
         * class ids under classIds.
         */
        @POST("course/declare-user-status")
        Observable<List<MyNGClassTrainingSimpleViewModel>> loadDeclareUserStatus(@Body Map<String, Object> map);

        @POST("user/base-update")
        Observable<SimpleViewModel> userBaseUpdate(@Body Map<String, Object> map);

        /**
         * GET on course/final-exam loads an exam, and POST on the same path (submitFinalExam)
         * submits one. course/random-test pairs queryExaminationData and submitExamination the
         * same way.
         */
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

        /**
         * Pages by offset: start and limit in CourseSearchRequestModel. course/search below pages
         * by pageNum counted from 1, so the two request models cannot stand in for each other.
         */
        @POST("course/category-courses")
        Observable<List<SimpleCourseViewModel>> getCategoryCourseList(@Body CourseSearchRequestModel requestModel);

        @POST("course/search")
        Observable<CourseSearchResultViewModel> getCategoryCourseListWithResultCount(@Body CategoryCourseRequestModel requestModel);

        /**
         * The single endpoint behind getLearnedCourseList, getCollectedCourseList and
         * loadMyCourses. kind picks the list ("learned", "collected" or "bought"), start is an
         * offset in rows and limit is the page size.
         */
        @GET("course/user-courses")
        Observable<List<SimpleCourseViewModel>> userCourses(@Query("kind") String kind, @Query("userId") int userId,
                                                           @Query("start") int start, @Query("limit") int limit);

        /**
         * Unlike userCourses, this list pages by pageNum and pageSize carried inside the map.
         */
        @GET("course/lesson-favorites")
        Observable<List<CourseLessonViewModel>> getUserCourseFavoriteList(@QueryMap Map<String, Object> map);

        @POST("course/lesson-favorite")
        Observable<SimpleViewModel> lessonFavoriteAdd(@Body Map<String, Object> map);

        @POST("course/lesson-favorite-remove")
        Observable<SimpleViewModel> lessonFavoriteRemove(@Body Map<String, Object> map);

        @GET("trainclass/my-classes")
        Observable<List<MyNGClassTrainingSimpleViewModel>> getMyTrainingClassInfoList(@Query("userId") int userId, @Query("type") int type);

        @GET("trainclass/my-class")
        Observable<MyNGClassTrainingSimpleViewModel> getMyTrainingClassList(@Query("userId") int userId, @Query("classId") int classId,
                                                                           @Query("type") int type);

        @GET("course/classrooms")
        Observable<List<MyNGClassTrainingSimpleViewModel>> getNGClassroomInfoList(@QueryMap Map<String, Object> map);

        @GET("course/detail")
        Observable<CourseDetailInfoViewModel> loadNgCourseDetail(@Query("courseId") int courseId, @Query("userId") int userId,
                                                                 @Query("appCode") String appCode);

        @GET("course/classroom-lessons")
        Observable<List<NgCourseCategoryItemViewModel>> getClassroomAllLessons(@QueryMap Map<String, Object> map);

        /**
         * The server sends ClassDynamicItemViewModel elements, while the public method promises
         * ClassDynamicItemView; loadClassDynamicList bridges the two.
         */
        @GET("course/class-dynamics")
        Observable<List<ClassDynamicItemViewModel>> loadClassDynamicList(@QueryMap Map<String, Object> map);

        @POST("course/class-dynamic-like")
        Observable<SimpleViewModel> classDynamicLike(@Body Map<String, Object> map);

        @POST("course/class-dynamic-delete")
        Observable<SimpleViewModel> classDynamicDelete(@Body Map<String, Object> map);

        @GET("course/lesson-files")
        Observable<List<String>> getCourseLessonFile(@Query("memberId") String memberId, @Query("type") String type,
                                                     @Query("courseId") String courseId, @Query("lessonId") String lessonId);

        @POST("course/classroom-status-check")
        Observable<SimpleViewModel> checkClassroomStatus(@Body Map<String, Object> map);

        /**
         * A POST with both ids as query parameters and no body.
         */
        @POST("trainclass/declare-class-join")
        Observable<SimpleViewModel> decalreClassJoin(@Query("classId") int classId, @Query("userId") int userId);

        @POST("course/anti-spam")
        Observable<SimpleViewModel> saveUserAntiSpam(@Body Map<String, Object> map);
    }

    /**
     * Hands the Retrofit instance and Api.class to the base class, which holds the api field that
     * every method below calls.
     */
    public CourseInteractorImpl(Retrofit retrofit) {
        super(retrofit, Api.class);
    }

    /**
     * Every override follows one pattern: build the call on api, then return it through request().
     * A call built by Retrofit sends nothing until it is subscribed.
     */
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
        // Read when this method runs, not when the Observable is subscribed. An Observable built
        // before a user change still asks for the earlier user's figures.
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

    @Override
    public Observable<List<SimpleCourseViewModel>> getCategoryCourseList(CourseSearchRequestModel requestModel) {
        return request(api.getCategoryCourseList(requestModel));
    }

    @Override
    public Observable<CourseSearchResultViewModel> getCategoryCourseListWithResultCount(CategoryCourseRequestModel requestModel) {
        return request(api.getCategoryCourseListWithResultCount(requestModel));
    }

    @Override
    public Observable<List<SimpleCourseViewModel>> getLearnedCourseList(int userId, String type, int start, int limit) {
        // Asks for kind "learned". start and limit pass straight through as offset and page size,
        // so the second page of 10 rows is start 10, limit 10.
        return request(api.userCourses("learned", userId, start, limit));
    }

    @Override
    public Observable<List<SimpleCourseViewModel>> getCollectedCourseList(int userId, int start, int limit) {
        // The same endpoint with kind "collected". start here is an offset in rows, not a page
        // number as in loadMyCourses.
        return request(api.userCourses("collected", userId, start, limit));
    }

    @Override
    public Observable<List<CourseLessonViewModel>> getUserCourseFavoriteList(HashMap<String, Object> map) {
        return request(api.getUserCourseFavoriteList(map));
    }

    /** Pages count from 1. */
    @Override
    public Observable<List<SimpleCourseViewModel>> loadMyCourses(int pageNum, int limit, int userId) {
        // Turns a page number into a row offset. pageNum 3 with limit 20 gives start (3 - 1) * 20
        // = 40, and pageNum 1 gives 0. pageNum 0 would give -20, so callers must count from 1.
        return request(api.userCourses("bought", userId, (pageNum - 1) * limit, limit));
    }

    @Override
    public Observable<SimpleViewModel> lessonFavoriteAdd(HashMap<String, Object> map) {
        return request(api.lessonFavoriteAdd(map));
    }

    @Override
    public Observable<SimpleViewModel> lessonFavoriteRemove(HashMap<String, Object> map) {
        return request(api.lessonFavoriteRemove(map));
    }

    @Override
    public Observable<List<MyNGClassTrainingSimpleViewModel>> getMyTrainingClassInfoList(int userId, int type) {
        return request(api.getMyTrainingClassInfoList(userId, type));
    }

    @Override
    public Observable<MyNGClassTrainingSimpleViewModel> getMyTrainingClassList(int userId, int classId, int type) {
        return request(api.getMyTrainingClassList(userId, classId, type));
    }

    @Override
    public Observable<List<MyNGClassTrainingSimpleViewModel>> getNGClassroomInfoList(Map<String, Object> map) {
        return request(api.getNGClassroomInfoList(map));
    }

    @Override
    public Observable<CourseDetailInfoViewModel> loadNgCourseDetail(int courseId, int userId, String appCode) {
        return request(api.loadNgCourseDetail(courseId, userId, appCode));
    }

    @Override
    public Observable<List<NgCourseCategoryItemViewModel>> getClassroomAllLessons(HashMap<String, Object> map) {
        return request(api.getClassroomAllLessons(map));
    }

    @Override
    public Observable<List<ClassDynamicItemView>> loadClassDynamicList(HashMap<String, Object> map) {
        // In Java a List of a subtype is not a List of its supertype. So map copies each emitted
        // list into a new ArrayList typed to ClassDynamicItemView. This compiles only because
        // ClassDynamicItemViewModel is a ClassDynamicItemView. A list of 5 items stays 5 items in
        // the same order, and an empty list stays empty.
        return request(api.loadClassDynamicList(map).map(ArrayList<ClassDynamicItemView>::new));
    }

    @Override
    public Observable<SimpleViewModel> classDynamicLike(HashMap<String, Object> map) {
        return request(api.classDynamicLike(map));
    }

    @Override
    public Observable<SimpleViewModel> classDynamicDelete(HashMap<String, Object> map) {
        return request(api.classDynamicDelete(map));
    }

    @Override
    public Observable<List<String>> getCourseLessonFile(String memberId, String type, String courseId, String lessonId) {
        // All four ids are strings sent as @Query values, so a null one is left out of the URL
        // rather than sent.
        return request(api.getCourseLessonFile(memberId, type, courseId, lessonId));
    }

    @Override
    public Observable<SimpleViewModel> checkClassroomStatus(HashMap<String, Object> map) {
        return request(api.checkClassroomStatus(map));
    }

    @Override
    public Observable<SimpleViewModel> decalreClassJoin(int classId, int userId) {
        return request(api.decalreClassJoin(classId, userId));
    }

    @Override
    public Observable<SimpleViewModel> saveUserAntiSpam(HashMap<String, Object> map) {
        return request(api.saveUserAntiSpam(map));
    }
}
