/*
 * Presenter for the course and classroom detail screen; it fetches data through the course
 * interactor, and for some calls through user or train-class interactors obtained on demand, then
 * passes results to the detail view. The main loaders request class info, the full lesson list and
 * optionally the first page of class dynamics in parallel. They join the results with
 * Observable.zip and reshape them into one CourseDetailInfoViewModel through
 * transformClassModelToCourseModel. Every error handler logs through Timber; all but the
 * study-behavior and anti-spam reports also call view.loadFailed. Request maps are rebuilt per
 * call and always read the current user id from userInfoModel.
 */
package com.normetix.business.course.presenter;

import android.text.TextUtils;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.course.interactor.CourseInteractor;
import com.normetix.business.course.model.requestmodel.UserStudyBehaviorRequestModel;
import com.normetix.business.course.model.viewmodel.AntiSpamInfoModel;
import com.normetix.business.course.model.viewmodel.ClassDynamicItemView;
import com.normetix.business.course.model.viewmodel.ClassDynamicItemViewModel;
import com.normetix.business.course.model.viewmodel.CourseDetailInfoViewModel;
import com.normetix.business.course.model.viewmodel.NgCourseCategoryItemViewModel;
import com.normetix.business.course.view.foronline.NgCourseDetailView;
import com.normetix.business.trainclass.interactor.TrainClassInteractor;
import com.normetix.business.trainclass.model.viewmodel.MyNGClassTrainingSimpleViewModel;
import com.normetix.business.trainclass.model.viewmodel.SimpleCourseViewModel;
import com.normetix.business.user.interactor.UserInteractor;
import com.normetix.common.utils.DeviceInfoUtil;
import com.normetix.common.utils.IpHelper;
import com.normetix.common.utils.Utility;

import io.reactivex.Observable;
import io.realm.internal.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class NgCourseDetailPresenter extends BasePresenter<CourseInteractor, NgCourseDetailView> {
    /**
     * Single request for a course's detail; the result goes to the view unchanged.
     */
    public void loadCourseInfo(int courseId, String curAppCode) {
        interactor
                .loadNgCourseDetail(courseId, userInfoModel.getUserId(), curAppCode)
                .subscribe(courseDetailInfoViewModel -> {
                    view.loadNgCourseDetailSuccess(courseDetailInfoViewModel);
                }, throwable -> {
                    Timber.e(throwable);
                    view.loadFailed(throwable.getMessage());
                });
    }

    /**
     * Builds three request maps: class info, all lessons and class dynamics. The face-verification
     * fields are added only when isValidProduct is true. With needMultiRequest the dynamics list
     * is fetched and merged; otherwise an empty list is passed, so the resulting model carries no
     * dynamics.
     */
    public void loadYunClassDetailInfo(int classroomId, boolean needMultiRequest, boolean isValidProduct, String trailCertifyId) {
        HashMap<String, Object> yunClassInfoMap = new HashMap<>();
        yunClassInfoMap.put("classroomId", classroomId);
        yunClassInfoMap.put("userId", userInfoModel.getUserId());
        // The device UUID is read through a new DeviceInfoUtil built from currentContext on each
        // call.
        yunClassInfoMap.put("deviceId", new DeviceInfoUtil(currentContext()).getDeviceUuid().toString());
        if (isValidProduct) {
            yunClassInfoMap.put("isOpenFaceVerification", 1);
            yunClassInfoMap.put("certifyId", trailCertifyId);
        }

        HashMap<String, Object> yunClassCourseLessonMap = new HashMap<>();
        yunClassCourseLessonMap.put("pageNum", 1);
        // Page 1 with size 999 asks for the whole lesson list in one page;
        // refreshAllLessonProgress and loadNGClassDetailInfo send the same lesson query.
        yunClassCourseLessonMap.put("pageSize", 999);
        yunClassCourseLessonMap.put("classroomId", classroomId);
        yunClassCourseLessonMap.put("userId", userInfoModel.getUserId());
        yunClassCourseLessonMap.put("hasFavorite", 1);
        yunClassCourseLessonMap.put("courseStatus", "APPROVED");

        HashMap<String, Object> classDynamicListMap = new HashMap<>();
        classDynamicListMap.put("pageNum", 1);
        // Three dynamics are requested, but transformClassModelToCourseModel keeps at most the
        // first two.
        classDynamicListMap.put("pageSize", 3);
        classDynamicListMap.put("classroomId", classroomId);
        classDynamicListMap.put("likeUserId", userInfoModel.getUserId());
        classDynamicListMap.put("isPageResult", 1);

        Observable<MyNGClassTrainingSimpleViewModel> yunClassInfoObservable = interactor.getSingleClassroomInfo(yunClassInfoMap);
        Observable<List<NgCourseCategoryItemViewModel>> yunClassCourseLessonObservable = interactor.getClassroomAllLessons(yunClassCourseLessonMap);
        if (needMultiRequest) {
            Observable<List<ClassDynamicItemView>> classDynamicListObservable = interactor.loadClassDynamicList(classDynamicListMap);
            // zip emits only after each of the three sources has emitted; if any one fails, the
            // error handler runs and loadNgCourseDetailSuccess is not called.
            Observable.zip(yunClassInfoObservable, yunClassCourseLessonObservable, classDynamicListObservable, (myNGClassTrainingViewModel, ngCourseCategoryItemViewModels, classDynamicItemViewList) -> {
                return transformClassModelToCourseModel(myNGClassTrainingViewModel, ngCourseCategoryItemViewModels, classDynamicItemViewList);
            }).subscribe(courseDetailInfoViewModel -> {
                view.loadNgCourseDetailSuccess(courseDetailInfoViewModel);
            }, throwable -> {
                Timber.e(throwable);
                view.loadFailed(throwable.getMessage());
            });
        } else {
            // Pair is used only as a two-slot holder for the zipped class info and lesson list.
            Observable.zip(yunClassInfoObservable, yunClassCourseLessonObservable, Pair::new).subscribe(data -> {
                MyNGClassTrainingSimpleViewModel yunClassInfoModel = data.first;
                List<NgCourseCategoryItemViewModel> yunClassCourseLessonList = data.second;

                view.loadNgCourseDetailSuccess(transformClassModelToCourseModel(yunClassInfoModel, yunClassCourseLessonList, new ArrayList<>()));
            }, throwable -> {
                Timber.e(throwable);
                view.loadFailed(throwable.getMessage());
            });
        }
    }

    /**
     * Repeats the lesson query from loadYunClassDetailInfo and hands the raw list to loadAllLesson
     * without rebuilding the detail model; keep both maps' parameters in step.
     */
    public void refreshAllLessonProgress(int classroomId) {
        HashMap<String, Object> yunClassCourseLessonMap = new HashMap<>();
        yunClassCourseLessonMap.put("pageNum", 1);
        yunClassCourseLessonMap.put("pageSize", 999);
        yunClassCourseLessonMap.put("classroomId", classroomId);
        yunClassCourseLessonMap.put("userId", userInfoModel.getUserId());
        yunClassCourseLessonMap.put("hasFavorite", 1);
        yunClassCourseLessonMap.put("courseStatus", "APPROVED");
        interactor.getClassroomAllLessons(yunClassCourseLessonMap).subscribe(allLessonsList -> {
            view.loadAllLesson(allLessonsList);
        }, throwable -> {
            Timber.e(throwable);
            view.loadFailed(throwable.getMessage());
        });
    }


    /**
     * Class info here comes from getMyTrainingClassList, not getSingleClassroomInfo. Dynamics are
     * not requested, so an empty list goes to the transform.
     */
    public void loadNGClassDetailInfo(int classId) {
        // The class info and the lessons are both requested for classId (as classroomId for the
        // lessons).
        Observable<MyNGClassTrainingSimpleViewModel> simpleNGClassTrainingObservable = interactor.getMyTrainingClassList(userInfoModel.getUserId(), classId, 3);

        HashMap<String, Object> yunClassCourseLessonMap = new HashMap<>();
        yunClassCourseLessonMap.put("pageNum", 1);
        yunClassCourseLessonMap.put("pageSize", 999);
        yunClassCourseLessonMap.put("classroomId", classId);
        yunClassCourseLessonMap.put("userId", userInfoModel.getUserId());
        yunClassCourseLessonMap.put("hasFavorite", 1);
        yunClassCourseLessonMap.put("courseStatus", "APPROVED");
        Observable<List<NgCourseCategoryItemViewModel>> yunClassCourseLessonObservable = interactor.getClassroomAllLessons(yunClassCourseLessonMap);

        Observable.zip(simpleNGClassTrainingObservable, yunClassCourseLessonObservable, Pair::new).subscribe(data -> {
            MyNGClassTrainingSimpleViewModel ngClassTrainingModel = data.first;
            List<NgCourseCategoryItemViewModel> yunClassCourseLessonList = data.second;

            view.loadNgCourseDetailSuccess(transformClassModelToCourseModel(ngClassTrainingModel, yunClassCourseLessonList, new ArrayList<>()));
        }, throwable -> {
            Timber.e(throwable);
            view.loadFailed(throwable.getMessage());
        });
    }

    public void loadUserTrainingClassInfo(int classId) {
        // If getAnotherInteractor returns null, no request is made and the view gets no callback
        // at all.
        UserInteractor userInteractor = getAnotherInteractor(UserInteractor.class);
        if (userInteractor != null) {
            userInteractor
                    .getMyTrainingClassInfo(classId, userInfoModel.getUserId(), 3)
                    .subscribe(ngClassTrainingModel -> {
                        view.loadUserTrainingClassInfoSuccess(ngClassTrainingModel);
                    }, throwable -> {
                        Timber.e(throwable);
                        view.loadFailed(throwable.getMessage());
                    });
        }
    }

    /**
     * Unlike loadYunClassDetailInfo, this map carries no userId and no face-verification fields.
     * The result goes to loadUserTrainingClassInfoSuccess, the same callback
     * loadUserTrainingClassInfo uses.
     */
    public void getSingleClassroomInfo(int classroomId) {
        HashMap<String, Object> yunClassInfoMap = new HashMap<>();
        yunClassInfoMap.put("classroomId", classroomId);
        yunClassInfoMap.put("deviceId", new DeviceInfoUtil(currentContext()).getDeviceUuid().toString());
        interactor.getSingleClassroomInfo(yunClassInfoMap).subscribe(yunClassModel -> {
            view.loadUserTrainingClassInfoSuccess(yunClassModel);
        }, throwable -> {
            Timber.e(throwable);
            view.loadFailed(throwable.getMessage());
        });
    }

    public void loadClassSchedule(int classId) {
        TrainClassInteractor trainClassInteractor = getAnotherInteractor(TrainClassInteractor.class);
        // A null TrainClassInteractor means the call is silently skipped.
        if (trainClassInteractor != null) {
            trainClassInteractor
                    .getTrainingClassManageInfo(classId)
                    .subscribe(trainingClassInfoViewModel -> {
                        view.loadClassScheduleSuccess(trainingClassInfoViewModel);
                    }, throwable -> {
                        Timber.e(throwable);
                        view.loadFailed(throwable.getMessage());
                    });
        }
    }

    /**
     * Zips the declare class info with the user's declare status for this one class. The id is
     * sent as a one-element list of strings under classIds. Nothing happens when
     * TrainClassInteractor is unavailable.
     */
    public void loadDeclareClassInfo(int classId) {
        TrainClassInteractor trainClassInteractor = getAnotherInteractor(TrainClassInteractor.class);
        if (trainClassInteractor != null) {
            Observable<CourseDetailInfoViewModel> simpleDeclareClassTrainingObservable = trainClassInteractor.getDeclareClassInfo(classId, userInfoModel.getUserId(), 3);


            List<String> classIdList = new ArrayList<>();
            classIdList.add(String.valueOf(classId));
            HashMap<String, Object> classIdListMap = new HashMap<>();
            classIdListMap.put("classIds", classIdList);
            classIdListMap.put("userId", userInfoModel.getUserId());
            Observable<List<MyNGClassTrainingSimpleViewModel>> ngCourseListObservable = interactor.loadDeclareUserStatus(classIdListMap);

            Observable.zip(simpleDeclareClassTrainingObservable, ngCourseListObservable, Pair::new).subscribe(data -> {
                CourseDetailInfoViewModel ngClassTrainingModel = data.first;
                List<MyNGClassTrainingSimpleViewModel> ngClassTrainingList = data.second;
                // If the status list has a non-null first entry, the two models are merged and
                // classId comes from that entry. Otherwise userStatus is cleared to an empty
                // string and classId is set from the argument, so the view always receives a
                // classId.
                if (Utility.listHasElement(ngClassTrainingList)) {
                    MyNGClassTrainingSimpleViewModel myNGClassTrainingModel = ngClassTrainingList.get(0);
                    if (myNGClassTrainingModel != null) {
                        CourseDetailInfoViewModel simpleDeclareClassTraining = MyNGClassTrainingSimpleViewModel.transformClassInfoModel(ngClassTrainingModel, myNGClassTrainingModel);
                        simpleDeclareClassTraining.classId = String.valueOf(myNGClassTrainingModel.classId);
                        view.loadDeclareClassInfo(simpleDeclareClassTraining);
                    } else {
                        ngClassTrainingModel.userStatus = "";
                        ngClassTrainingModel.classId = String.valueOf(classId);
                        view.loadDeclareClassInfo(ngClassTrainingModel);
                    }
                } else {
                    ngClassTrainingModel.userStatus = "";
                    ngClassTrainingModel.classId = String.valueOf(classId);
                    view.loadDeclareClassInfo(ngClassTrainingModel);
                }
            }, throwable -> {
                Timber.e(throwable);
                view.loadFailed(throwable.getMessage());
            });
        }
    }


    public void getCourseImageFile(int lessonId, String courseId) {
        // Guests send an empty memberId instead of their user id; the file type is fixed to
        // "image_ppt".
        String memberId = userInfoModel.isGuest() ? "" : String.valueOf(userInfoModel.getUserId());
        interactor
                .getCourseLessonFile(memberId, "image_ppt", courseId, String.valueOf(lessonId))
                .subscribe(lessonFileViewModelList -> {
                    view.receiveImageFile(lessonFileViewModelList);
                }, throwable -> {
                    Timber.e(throwable);
                    view.loadFailed(throwable.getMessage());
                });
    }

    public void checkClassroomStatus(int courseId) {
        HashMap<String, Object> checkParams = new HashMap<>();
        checkParams.put("courseId", courseId);
        checkParams.put("userId", userInfoModel.getUserId());
        interactor.checkClassroomStatus(checkParams).subscribe(ngClassroomCheckViewModel -> {
            // A reply with isSuccess false is shown through loadFailed with the server's message,
            // the same path a transport error takes.
            if (ngClassroomCheckViewModel.isSuccess) {
                view.checkClassroomStatusSuccess(ngClassroomCheckViewModel.message);
            } else {
                view.loadFailed(ngClassroomCheckViewModel.message);
            }
        }, throwable -> {
            Timber.e(throwable);
            view.loadFailed(throwable.getMessage());
        });
    }

    public void recordUserStudyBehavior(UserStudyBehaviorRequestModel userStudyBehaviorRequestModel) {
        // The reply is ignored and errors are only logged, so the view never learns whether
        // recording succeeded.
        interactor.recordUserStudyBehavior(userStudyBehaviorRequestModel)
                .subscribe(updateTrainingResultViewModel -> {

                }, throwable -> {
                    Timber.e(throwable);
                });
    }

    /**
     * Sends the same dynamics query as loadYunClassDetailInfo and returns a fresh
     * CourseDetailInfoViewModel holding only the dynamics fields. An empty reply still reaches
     * reloadDynamicListSuccess with default values.
     */
    public void reloadDynamicList(int classroomId) {
        HashMap<String, Object> classDynamicListMap = new HashMap<>();
        classDynamicListMap.put("pageNum", 1);
        classDynamicListMap.put("pageSize", 3);
        classDynamicListMap.put("classroomId", classroomId);
        classDynamicListMap.put("likeUserId", userInfoModel.getUserId());
        classDynamicListMap.put("isPageResult", 1);

        interactor.loadClassDynamicList(classDynamicListMap).subscribe(classDynamicItemViewList -> {
            CourseDetailInfoViewModel detailInfoViewModel = new CourseDetailInfoViewModel();
            if (Utility.listHasElement(classDynamicItemViewList)) {
                // Each item is cast to ClassDynamicItemViewModel, and the total count is read from
                // the first item only.
                detailInfoViewModel.totalClassDynamicCount = ((ClassDynamicItemViewModel) classDynamicItemViewList.get(0)).totalDynamicCount;
                if (classDynamicItemViewList.size() >= 2) {
                    // With three items returned, subList(0, 2) keeps the first two; the result is
                    // a view of the returned list, not a copy.
                    detailInfoViewModel.classDynamicItemViewList = classDynamicItemViewList.subList(0, 2);
                } else {
                    detailInfoViewModel.classDynamicItemViewList = classDynamicItemViewList;
                }

                // Only the kept items are marked with type 1 here, whereas the transform marks
                // every returned item.
                for (ClassDynamicItemView classDynamicItemView : detailInfoViewModel.classDynamicItemViewList) {
                    ((ClassDynamicItemViewModel) classDynamicItemView).type = 1;
                }
            }

            view.reloadDynamicListSuccess(detailInfoViewModel);
        }, throwable -> {
            Timber.e(throwable.getLocalizedMessage());
            view.loadFailed(throwable.getMessage());
        });
    }

    public void declareClassJoin(int classId) {
        // Follows the same isSuccess pattern as checkClassroomStatus, but success calls
        // applyJoinDeclareClassSuccess with no message.
        interactor.decalreClassJoin(classId, userInfoModel.getUserId()).subscribe(ngClassroomCheckViewModel -> {
            if (ngClassroomCheckViewModel.isSuccess) {
                view.applyJoinDeclareClassSuccess();
            } else {
                view.loadFailed(ngClassroomCheckViewModel.message);
            }
        }, throwable -> {
            Timber.e(throwable.getLocalizedMessage());
            view.loadFailed(throwable.getLocalizedMessage());
        });
    }

    /**
     * Reports a captcha anti-spam verification.
     * @param classroomId
     * @param courseId
     * @param lessonId
     * @param spamTime
     * @param goPuzzleTime
     */
    public void verifyAntiSpam(int classroomId, int courseId, int lessonId, long spamTime,  long goPuzzleTime) {
        // Captcha reports pass spamTime and goPuzzleTime with zero picture time and an empty code,
        // so buildAntiSpamInfo takes the verify branch.
        HashMap<String, Object> antiSpamRequestMap = buildAntiSpamBody("CAPTCHA", classroomId, courseId, lessonId);
        AntiSpamInfoModel antiSpamInfo = buildAntiSpamInfo(spamTime, goPuzzleTime, 0, "");
        antiSpamRequestMap.put("antiSpamInfo", antiSpamInfo);
        saveUserAntiSpam(antiSpamRequestMap);
    }

    /**
     * Reports a picture anti-spam verification.
     * @param classroomId
     * @param courseId
     * @param lessonId
     * @param spamTime
     * @param pictureCode
     */
    public void pictureAntiSpam(int classroomId, int courseId, int lessonId, long spamTime, String pictureCode) {
        // Picture reports zero the captcha times. If pictureCode is empty, buildAntiSpamInfo
        // builds the verify variant with both times at 0 instead.
        HashMap<String, Object> antiSpamRequestMap = buildAntiSpamBody("PICTURE", classroomId, courseId, lessonId);
        AntiSpamInfoModel antiSpamInfo = buildAntiSpamInfo(0, 0, spamTime, pictureCode);
        antiSpamRequestMap.put("antiSpamInfo", antiSpamInfo);
        saveUserAntiSpam(antiSpamRequestMap);
    }

    /**
     * Fields shared by both report types; the caller adds antiSpamInfo before posting.
     */
    private HashMap<String, Object> buildAntiSpamBody(String verifyType, int classroomId, int courseId, int lessonId) {
        HashMap<String, Object> antiSpamRequestMap = new HashMap<>();
        antiSpamRequestMap.put("verifyType", verifyType);
        antiSpamRequestMap.put("classroomId", classroomId);
        antiSpamRequestMap.put("courseId", courseId);
        antiSpamRequestMap.put("lessonId", lessonId);
        antiSpamRequestMap.put("userId", userInfoModel.getUserId());
        return antiSpamRequestMap;
    }

    private AntiSpamInfoModel buildAntiSpamInfo(long spamTime, long goPuzzleTime, long pictureSpamTime, String pictureCode) {
        // The device IP is looked up through IpHelper on every report.
        String curIp = IpHelper.getIp(currentContext());
        // The variant is chosen only by whether pictureCode is non-empty; the time arguments play
        // no part in the choice.
        if (!TextUtils.isEmpty(pictureCode)) {
            return AntiSpamInfoModel.buildPictureSpamInfo(curIp, pictureSpamTime, pictureCode);
        }

        return AntiSpamInfoModel.buildVerifySpamInfo(curIp, spamTime, goPuzzleTime);
    }

    /**
     * Fire-and-forget post; the reply is dropped and failures are only logged.
     */
    private void saveUserAntiSpam(HashMap<String, Object> antiSpamRequestMap) {
        interactor.saveUserAntiSpam(antiSpamRequestMap).subscribe(isSuccess -> {
        }, throwable -> {
            Timber.e(throwable.getLocalizedMessage());

        });
    }

    /**
     * Reloads the declare user status and refreshes the declare class info.
     * @param synchDeclareSimpleViewModel
     */
    public void refreshEvaluateBtnStatusWhenDeclareSecondStatusChanged(CourseDetailInfoViewModel synchDeclareSimpleViewModel) {
        List<String> classIdList = new ArrayList<>();
        // Uses declareId when it is non-empty and falls back to courseId otherwise. For example,
        // declareId "" and courseId 42 give "42".
        String declareId = !TextUtils.isEmpty(synchDeclareSimpleViewModel.declareId) ? synchDeclareSimpleViewModel.declareId : String.valueOf(synchDeclareSimpleViewModel.courseId);
        classIdList.add(declareId);
        HashMap<String, Object> declareRequestMap = new HashMap<>();
        declareRequestMap.put("classIds", classIdList);
        declareRequestMap.put("userId", userInfoModel.getUserId());
        Observable<List<MyNGClassTrainingSimpleViewModel>> ngCourseListObservable = interactor.loadDeclareUserStatus(declareRequestMap);
        // An empty status list results in no view callback, neither success nor failure.
        ngCourseListObservable.subscribe(classList -> {
            if (Utility.listHasElement(classList)) {
                MyNGClassTrainingSimpleViewModel myNGClassTrainingModel = classList.get(0);
                // The caller's model is changed in place before the merge, so its userStatus is
                // updated even outside this presenter.
                synchDeclareSimpleViewModel.userStatus = myNGClassTrainingModel.userStatus;
                CourseDetailInfoViewModel simpleDeclareClassTraining = MyNGClassTrainingSimpleViewModel.transformClassInfoModel(synchDeclareSimpleViewModel, myNGClassTrainingModel);
                view.loadDeclareClassInfo(simpleDeclareClassTraining);
            }
        }, throwable -> {
            Timber.e(throwable.getLocalizedMessage());
            view.loadFailed(throwable.getLocalizedMessage());
        });
    }

    /**
     * Copies the course id, about text, teachers, title and picture from a simple course model and
     * attaches the lesson list.
     */
    private CourseDetailInfoViewModel transformClassModelToCourseModel(SimpleCourseViewModel simpleCourseViewModel, List<NgCourseCategoryItemViewModel> ngCourseCategoryItemViewModelList) {
        CourseDetailInfoViewModel viewModel = new CourseDetailInfoViewModel();
        viewModel.courseId = Integer.valueOf(simpleCourseViewModel.courseId);
        viewModel.about = simpleCourseViewModel.about;
        viewModel.teachers = simpleCourseViewModel.teachers;
        viewModel.title = simpleCourseViewModel.courseTitle;
        viewModel.largePicture = simpleCourseViewModel.picUrl;
        viewModel.yunClassCourseLessons = ngCourseCategoryItemViewModelList;
        return viewModel;
    }

    /**
     * Maps class fields onto the course detail model. courseId is set only when declareId is
     * non-empty and is parsed with Integer.valueOf, which throws NumberFormatException on
     * non-numeric text. The lesson list is kept by reference, and courseIdList is derived from it.
     */
    private CourseDetailInfoViewModel transformClassModelToCourseModel(MyNGClassTrainingSimpleViewModel myNGClassTrainingSimpleViewModel, List<NgCourseCategoryItemViewModel> ngCourseCategoryItemViewModelList, List<ClassDynamicItemView> classDynamicItemViewList) {
        CourseDetailInfoViewModel viewModel = new CourseDetailInfoViewModel();
        viewModel.classId = String.valueOf(myNGClassTrainingSimpleViewModel.yunClassId);
        if (!TextUtils.isEmpty(myNGClassTrainingSimpleViewModel.declareId)) {
            viewModel.courseId = Integer.valueOf(myNGClassTrainingSimpleViewModel.declareId);
        }
        viewModel.about = myNGClassTrainingSimpleViewModel.classIntroduction;
        // Class models carry no teachers, so an empty list is set.
        viewModel.teachers = new ArrayList<>();
        viewModel.title = myNGClassTrainingSimpleViewModel.className;
        viewModel.largePicture = myNGClassTrainingSimpleViewModel.classCover;
        viewModel.evaluateTitle = myNGClassTrainingSimpleViewModel.evaluateTitle;
        viewModel.classStatus = myNGClassTrainingSimpleViewModel.classStatus;
        viewModel.yunClassCourseLessons = ngCourseCategoryItemViewModelList;
        viewModel.courseIdList = buildCourseIdList(ngCourseCategoryItemViewModelList);
        viewModel.examSettingModel = myNGClassTrainingSimpleViewModel.examSettingModel;
        viewModel.needCaptchaVerify = myNGClassTrainingSimpleViewModel.needCaptchaVerify;
        viewModel.needPictureVerify = myNGClassTrainingSimpleViewModel.needPictureVerify;
        viewModel.deviceLimitted = myNGClassTrainingSimpleViewModel.deviceLimitted;
        viewModel.openCompulsory = myNGClassTrainingSimpleViewModel.openCompulsory;
        // Every returned dynamic is marked with type 1 before truncation. Two or more items keep
        // the first two; a single item is kept as is. The total count is read from the first item.
        if (Utility.listHasElement(classDynamicItemViewList)) {
            for (ClassDynamicItemView classDynamicItemView : classDynamicItemViewList) {
                ((ClassDynamicItemViewModel) classDynamicItemView).type = 1;
            }

            if (classDynamicItemViewList.size() >= 2) {
                viewModel.classDynamicItemViewList = classDynamicItemViewList.subList(0, 2);
            } else {
                viewModel.classDynamicItemViewList = classDynamicItemViewList;
            }

            viewModel.totalClassDynamicCount = ((ClassDynamicItemViewModel) classDynamicItemViewList.get(0)).totalDynamicCount;
        }

        return viewModel;
    }

    /**
     * Produces one course id per lesson, in list order, with duplicates kept. Each id is parsed
     * with Integer.valueOf. When listHasElement is false the result is an empty list.
     */
    private List<Integer> buildCourseIdList(List<NgCourseCategoryItemViewModel> ngCourseCategoryItemViewModelList) {
        List<Integer> courseIdList = new ArrayList<>();
        if (Utility.listHasElement(ngCourseCategoryItemViewModelList)) {
            for (NgCourseCategoryItemViewModel yunClassCourseLesson : ngCourseCategoryItemViewModelList) {
                courseIdList.add(Integer.valueOf(yunClassCourseLesson.courseId));
            }
        }
        return courseIdList;
    }
}
