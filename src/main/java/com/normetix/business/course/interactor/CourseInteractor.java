package com.normetix.business.course.interactor;

import com.normetix.base.interactor.BaseInteractor;
import com.normetix.base.model.SimpleViewModel;
import com.normetix.business.course.model.requestmodel.CategoryCourseRequestModel;
import com.normetix.business.course.model.requestmodel.UserStudyBehaviorRequestModel;
import com.normetix.business.course.model.respmodel.CourseSearchRequestModel;
import com.normetix.business.course.model.viewmodel.ClassDynamicItemView;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Server calls about courses and classes. Every Observable runs on the IO thread and delivers on
 * the main thread; a server error arrives with the server's message.
 */
public interface CourseInteractor extends BaseInteractor {
    /** {configCode}: the config value comes as the message. */
    Observable<SimpleViewModel> loadEduSystemConfig(HashMap<String, Object> map);

    /** {classroomId, courseId, userId, deviceId} */
    Observable<ClassAntiSpamSettingModel> loadClassAntiSpamSetting(HashMap<String, Object> map);

    /** {userId, metaInfo, certifyUrlType, ipAddress, deviceId}: the certify id comes as the message. */
    Observable<SimpleViewModel> loadFaceCertifyId(HashMap<String, Object> map);

    Observable<SimpleViewModel> getFaceVerifyFailedMessage(String certifyId);

    /** {userId, metaInfo}: succeeds when this device is the one the user studies on. */
    Observable<SimpleViewModel> checkClassroomMetaInfo(HashMap<String, Object> map);

    /** {userId, metaInfo}: makes this device the one the user studies on. */
    Observable<SimpleViewModel> saveClassroomMetaInfo(HashMap<String, Object> map);

    /** courseId 0 asks for the whole class. */
    Observable<StudyTimeRuleViewModel> loadClassStatisticData(int classId, int courseId, boolean isProvinceOneClass);

    Observable<SimpleViewModel> recordUserStudyBehavior(UserStudyBehaviorRequestModel requestModel);

    /** {classroomId, userId, deviceId, ...} */
    Observable<MyNGClassTrainingSimpleViewModel> getSingleClassroomInfo(HashMap<String, Object> map);

    /** {classIds: list of class ids as strings, userId}: one row per known class. */
    Observable<List<MyNGClassTrainingSimpleViewModel>> loadDeclareUserStatus(Map<String, Object> map);

    /** {userId, userName, userGender, identityNumber, country, province, city, region} */
    Observable<SimpleViewModel> userBaseUpdate(Map<String, Object> map);
    /** {classroomId, userId}: each load starts an attempt (recordId). */
    Observable<ExamViewModel> loadFinalExamList(HashMap<String, Object> map);

    Observable<List<CourseExamOptionViewModel>> queryExaminationData(int courseId, int num);

    Observable<CourseExamResultViewModel> submitFinalExam(HashMap<String, Object> map);

    Observable<CourseExamResultViewModel> submitExamination(HashMap<String, Object> map);

    /** {recordId}: a graded attempt with the user's choices and the key. */
    Observable<CourseExamResultViewModel> loadExamDetail(Map<String, Object> map);

    Observable<CourseExamResultViewModel> loadCourseTestDetail(Map<String, Object> map);

    Observable<List<ExamRecordItemViewModel>> loadExamRecordList(int userId);

    /** A page of a category's courses, or of those whose title holds the search word. */
    Observable<List<SimpleCourseViewModel>> getCategoryCourseList(CourseSearchRequestModel requestModel);

    Observable<CourseSearchResultViewModel> getCategoryCourseListWithResultCount(CategoryCourseRequestModel requestModel);

    Observable<List<SimpleCourseViewModel>> getLearnedCourseList(int userId, String type, int start, int limit);

    Observable<List<SimpleCourseViewModel>> getCollectedCourseList(int userId, int start, int limit);

    /** {pageNum (from 1), pageSize, userId}: the lessons the user keeps. */
    Observable<List<CourseLessonViewModel>> getUserCourseFavoriteList(HashMap<String, Object> map);

    /** A page (from 1) of the courses the user bought. */
    Observable<List<SimpleCourseViewModel>> loadMyCourses(int pageNum, int limit, int userId);

    /** {lessonId, userId}: the new favourite's id comes as the message. */
    Observable<SimpleViewModel> lessonFavoriteAdd(HashMap<String, Object> map);

    Observable<SimpleViewModel> lessonFavoriteRemove(HashMap<String, Object> map);

    /** The user's training classes; type 3: those of this app. */
    Observable<List<MyNGClassTrainingSimpleViewModel>> getMyTrainingClassInfoList(int userId, int type);

    /** The user's training class of that classId. */
    Observable<MyNGClassTrainingSimpleViewModel> getMyTrainingClassList(int userId, int classId, int type);

    /** {pageNum, pageSize, studentId, classroomFrom, classroomStatus, publicStatus} */
    Observable<List<MyNGClassTrainingSimpleViewModel>> getNGClassroomInfoList(Map<String, Object> map);

    Observable<CourseDetailInfoViewModel> loadNgCourseDetail(int courseId, int userId, String appCode);

    /** {classroomId, userId, ...}: the classroom's courses with their lessons and the user's progress. */
    Observable<List<NgCourseCategoryItemViewModel>> getClassroomAllLessons(HashMap<String, Object> map);

    /** {pageNum, pageSize, classroomId, likeUserId, isPageResult} */
    Observable<List<ClassDynamicItemView>> loadClassDynamicList(HashMap<String, Object> map);

    /** {articleId, userId, isLike 1/0} */
    Observable<SimpleViewModel> classDynamicLike(HashMap<String, Object> map);

    Observable<SimpleViewModel> classDynamicDelete(HashMap<String, Object> map);

    Observable<List<String>> getCourseLessonFile(String memberId, String type, String courseId, String lessonId);

    Observable<SimpleViewModel> checkClassroomStatus(HashMap<String, Object> map);

    /** Applies to join a declared class. */
    Observable<SimpleViewModel> decalreClassJoin(int classId, int userId);

    Observable<SimpleViewModel> saveUserAntiSpam(HashMap<String, Object> map);
}
