package com.normetix.business.course.interactor;

import com.normetix.base.interactor.BaseInteractor;
import com.normetix.base.model.SimpleViewModel;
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
}
