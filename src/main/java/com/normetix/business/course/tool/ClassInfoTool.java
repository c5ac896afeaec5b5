/*
 * Routes a user into class detail, class evaluation or lesson playback, running anti-spam checks
 * on the way. A server-side anti-spam setting decides two things: whether this device must first
 * register as the one active terminal, and whether face verification is needed and in which mode.
 * Face verification first gets a certify id from the presenter, then branches by mode. It reads
 * per-user markers in shared preferences to skip repeat checks, and asks for camera permission
 * before starting the verifier. Lesson outcomes are posted on the event bus with the lesson map,
 * while class outcomes end at the class detail route. Course watching is also reported to behavior
 * tracking and to the study-behavior request, all through one lazily created instance that holds
 * the injected presenter and user info.
 */
package com.normetix.business.course.tool;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.normetix.aop.RouterTool;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.injection.BaseModule;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseActivity;
import com.normetix.base.view.BaseView;
import com.normetix.business.R;
import com.normetix.business.cloudservice.tool.flutter.FlutterModuleTool;
import com.normetix.business.course.injection.DaggerCourseComponent;
import com.normetix.business.course.model.requestmodel.CourseSensorEventModel;
import com.normetix.business.course.model.requestmodel.UserStudyBehaviorConfigModel;
import com.normetix.business.course.model.requestmodel.UserStudyBehaviorRequestModel;
import com.normetix.business.course.model.viewmodel.ClassAntiSpamSettingModel;
import com.normetix.business.course.model.viewmodel.CourseLessonViewModel;
import com.normetix.business.course.model.viewmodel.NgClassRouterModel;
import com.normetix.business.course.model.viewmodel.StudyTimeRuleViewModel;
import com.normetix.business.course.presenter.ClassInfoPresenter;
import com.normetix.business.trainclass.model.EvaluateViewParams;
import com.normetix.business.trainclass.model.viewmodel.MyNGClassTrainingSimpleViewModel;
import com.normetix.business.trainclass.model.viewmodel.NGClassDetailViewModel;
import com.normetix.business.trainclass.tool.TrainClassTool;
import com.normetix.business.trainclass.tool.TrainClassToolCallBack;
import com.normetix.common.AppFuncSwitcher;
import com.normetix.common.RxBus;
import com.normetix.common.UserBehaviorLogTool;
import com.normetix.common.utils.DateUtil;
import com.normetix.common.utils.DeviceInfoUtil;
import com.normetix.common.utils.IpHelper;
import com.normetix.common.utils.SharedPreferencesUtil;
import com.normetix.common.utils.TimeFormatUtil;
import com.normetix.common.utils.UIAction;
import com.normetix.common.utils.face.AliyunFaceUtil;
import com.normetix.common.utils.permission.PermissionCallback;
import com.normetix.common.utils.permission.PermissionUITool;
import com.normetix.common.view.NormetixSimpleDialog;
import com.normetix.common.view.hud.HudManagementTool;

import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements the view contract so this object can be placed in the module that its own presenter
 * is built with. Its view methods are empty, so each flow passes its own callback object to the
 * presenter to get results back.
 */
public class ClassInfoTool implements BaseView {
    /**
     * The single shared instance, created on the first getDefault call and reused afterwards.
     */
    private static ClassInfoTool tool;
    public static String CLASS_VERIFY_PRE = "class_verify_pre";
    /**
     * Filled by the component inject call in the constructor, and null before that call returns.
     */
    @Inject
    ClassInfoPresenter presenter;
    @Inject
    UserInfoModel userInfoModel;

    public ClassInfoTool() {
        // Builds the component from a module made of the current activity and this instance, then
        // injects the presenter and user info. Because getDefault creates one instance, this
        // module is built once, from whatever activity was current on the first call.
        DaggerCourseComponent.builder().baseModule(getBaseModule())
                .appComponent(NormetixApp.getAppComponent()).build().inject(this);
    }

    /**
     * Creates the instance on first use under a class-level lock. The second null check stops two
     * threads that both passed the first check from each building an instance.
     */
    public static ClassInfoTool getDefault() {
        if (tool == null) {
            synchronized (ClassInfoTool.class) {
                if (tool == null) {
                    tool = new ClassInfoTool();
                }
            }
        }
        return tool;
    }

    /**
     * Opens the class detail page, sometimes after loading the education system config. Example:
     * with declareId 0 it routes at once; with declareId 7 and the sign switch on it waits for the
     * config call.
     */
    public void jumpToClassDetailPage(final Context context, final NgClassRouterModel routerModel) {
        if (routerModel != null) {
            // Skips the config call when the class sign feature switch is off or the class has no
            // declaration id, meaning declareId is 0 or less.
            if (!AppFuncSwitcher.needClassSignFunc || routerModel.declareId <= 0) {
                straightToClassDetailPage(context, routerModel);
                return;
            }
            // load the edu system config before entering a declared class
            presenter.getEduSystemConfig(new EduSystemConfigContract() {
                @Override
                public void loadConfigSuccess(String eduSystemConfig) {
                    // The fetched config rides to the detail page inside the router model.
                    routerModel.eduSystemConfig = eduSystemConfig;
                    straightToClassDetailPage(context, routerModel);
                }

                @Override
                public void loadFailed(String msg) {
                    // A failed config load still opens the page; eduSystemConfig keeps whatever
                    // value the model already held.
                    straightToClassDetailPage(context, routerModel);
                }
            });

        } else {
            // A null router model shows the load-failed message instead of routing.
            UIAction.showHUD(context, context.getResources().getString(R.string.toast_load_info_failed), -1);
        }
    }

    private void realEnter(Context context, NgClassRouterModel model) {
        HashMap dataMap = new HashMap();
        // The detail route reads the router model from the "extra_data" entry.
        dataMap.put("extra_data", model);
        LPRouter.go(context, "ng_course_detail", dataMap);
        // Posted after the route is requested, so subscribers to this tag react once navigation
        // has started.
        RxBus.getDefault().post("close_middleware", "close_middleware");
    }

    private void straightToClassDetailPage(Context context, NgClassRouterModel model) {
        realEnter(context, model);
    }

    /**
     * Chooses the action by comparing the button's shown text with localized labels, so the result
     * follows the current string resources. btnText must be non-null. Not-started and over-time
     * texts show fixed info messages, and the declare-info and rejected texts open the declaration
     * page. The waiting-approval text does nothing, and any other text opens evaluation.
     */
    public void evaluateBtnClick(Context context, String btnText, int classId) {
        if (btnText.equals(context.getString(R.string.label_evaluate_not_start))) {
            HudManagementTool.getInstance().addElementForInfoView("\u73ed\u7ea7\u8bc4\u4ef7\u672a\u5f00\u542f");
        } else if (btnText.equals(context.getString(R.string.label_evaluate_over_time))) {
            HudManagementTool.getInstance().addElementForInfoView("\u73ed\u7ea7\u8bc4\u4ef7\u5df2\u7ed3\u675f");
        } else if (btnText.equals(context.getString(R.string.label_input_declare_detail_info))
                || btnText.equals(context.getString(R.string.label_normal_approve_reject))) {
            FlutterModuleTool.getDefault().jumpToDeclareSecondLevelPage(context, classId);
        } else if (!btnText.equals(context.getString(R.string.label_normal_wait_approve))) {
            toEvaluatePage(context, classId);
        }
    }

    /**
     * Loads the class detail for the current user and opens the evaluation page only from
     * loadNgClassDetailSuccess. The plain success callback does nothing, and failure shows the
     * message.
     */
    private void toEvaluatePage(Context context, int classId) {
        int userId = NormetixApp.getAppComponent().getUserInfo().getUserId();
        TrainClassTool.getDefault().loadNGClassDetailInfo(userId, classId, new TrainClassToolCallBack() {
            @Override
            public void success() {
            }

            @Override
            public void failure(String msg) {
                UIAction.showHUD(context, msg, -1);
            }

            @Override
            public void loadNgClassDetailSuccess(NGClassDetailViewModel viewModel) {
                HashMap map = new HashMap();
                // Builds evaluation params from the loaded detail (class id, evaluated flag,
                // section), with a fixed device commit counter of 3 and a verification code
                // required.
                map.put("extra_data", new EvaluateViewParams.Maker()
                        .setClassId(viewModel.classId)
                        .setDeviceCommitCounter(3)
                        .setDialogContent(context.getString(R.string.dialog_evaluate_content))
                        .setHadEvaluated(viewModel.hadEvaluated)
                        .setShouldGetVerifyCode(true)
                        .setSection(viewModel.section)
                        .make());
                LPRouter.go(context, "new_multi_evaluation", map);
            }
        });
    }

    /**
     * Checks the anti-spam setting before entering a class. Classes with yunClassId 0 or less skip
     * the check and route with a default settings model.
     */
    public void enterClassLoadAntiSpamSetting(final Context context, final MyNGClassTrainingSimpleViewModel viewModel) {
        if (viewModel.yunClassId > 0) {
            String deviceUUID = new DeviceInfoUtil(context).getDeviceUuid().toString();
            // Queries the class-level setting, with courseId 0, for this device's UUID.
            presenter.getClassAntiSpamSetting(viewModel.yunClassId,
                                              0, deviceUUID,
                                              new ClassAntiSpamConfigurationContract() {
                                                  @Override
                                                  public void callback(ClassAntiSpamSettingModel model) {
                                                      // If multiple terminals are allowed, terminal
                                                      // registration is skipped and the flow goes straight
                                                      // to the face check. Otherwise the device registers
                                                      // first and must be the active terminal.
                                                      if (model.allowMultiTerminal) {
                                                          faceVerifyProcess(context, model, viewModel);
                                                      } else {
                                                          saveUserClassMetaInfo(context, model, viewModel);
                                                      }
                                                  }
                                              });

        } else {
            RouterTool.goToClassDetailPage(context, viewModel, new ClassAntiSpamSettingModel());
        }
    }

    // single-terminal classes: register this device, then check it may study here
    private void saveUserClassMetaInfo(Context context, ClassAntiSpamSettingModel settingModel, MyNGClassTrainingSimpleViewModel viewModel) {
        // Captured when the call is made, before the async reply arrives. Messages go to that
        // activity, and nothing is shown if it is not a BaseActivity.
        Activity activity = NormetixApp.getCurrentActivity();
        presenter.saveUserClassMetaInfo(new ClassMetaInfoCheckContact() {
            @Override
            public void callback(boolean isReady) {
                // The isReady flag is not read here; readiness is decided by the follow-up query
                // in checkClassMetaInfo.
                checkClassMetaInfo(context, settingModel, viewModel);
            }

            @Override
            public void failed(String msg) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showHUD(msg, -1);
                }
            }
        });
    }

    /**
     * Asks whether this device may study the class now. If it may, the face check runs; if not, a
     * fixed message is shown and the flow stops without routing.
     */
    private void checkClassMetaInfo(Context context, ClassAntiSpamSettingModel settingModel, MyNGClassTrainingSimpleViewModel viewModel) {
        Activity activity = NormetixApp.getCurrentActivity();
        presenter.queryClassroomMetaInfo(new ClassMetaInfoCheckContact() {
            @Override
            public void callback(boolean isReady) {
                if (isReady) {
                    faceVerifyProcess(context, settingModel, viewModel);
                } else {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).showHUD("\u6b63\u5728\u5176\u4ed6\u7ec8\u7aef\u5b66\u4e60", -1);
                    }
                }
            }

            @Override
            public void failed(String msg) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showHUD(msg, -1);
                }
            }
        });
    }

    /**
     * A faceVerificationMode above 0 means a face check is required, and 0 or less opens the class
     * directly. Example: mode 2 fetches a certify id, then faceVerify dispatches to
     * verifyFaceWhenEnterClass.
     */
    private void faceVerifyProcess(Context context, ClassAntiSpamSettingModel settingModel, MyNGClassTrainingSimpleViewModel viewModel) {
        int mode = settingModel.faceVerificationMode;
        if (mode > 0) {
            // Copied onto the view model because faceVerify switches on viewModel.faceVerifyMode,
            // not on the settings model.
            viewModel.faceVerifyMode = mode;
            // Passes a null lesson map so faceVerify takes the class branch.
            getFaceCertifyId(context, viewModel.yunClassId, mode, viewModel, null, settingModel);
        } else {
            RouterTool.goToClassDetailPage(context, viewModel, settingModel);
        }
    }

    /**
     * Rechecks face verification when the lesson changes, using the course-level setting.
     * lessonMap must hold a "courseId" whose text is an integer; a missing key becomes the text
     * "null" and parseInt throws.
     */
    public void lessonChangeLoadFaceConfig(Context context, int yunClassId, HashMap<String, Object> lessonMap) {
        String deviceUUID = new DeviceInfoUtil(context).getDeviceUuid().toString();
        int courseId = Integer.parseInt(String.valueOf(lessonMap.get("courseId")));
        presenter.getClassAntiSpamSetting(yunClassId, courseId, deviceUUID,
                                          new ClassAntiSpamConfigurationContract() {
                                              @Override
                                              public void callback(ClassAntiSpamSettingModel model) {
                                                  if (model.faceVerificationMode > 0) {
                                                      // Always uses code 3, whatever the setting's mode
                                                      // is, and passes a null view model so faceVerify
                                                      // takes the lesson branch.
                                                      getFaceCertifyId(context, yunClassId, 3, null, lessonMap, model);
                                                  } else {
                                                      // With no face check required, success is reported
                                                      // at once on the same bus tag used by a completed
                                                      // lesson check.
                                                      lessonMap.put("verifyResult", "success");
                                                      RxBus.getDefault().post("face_verify_lesson_result", lessonMap);
                                                  }
                                              }
                                          });
    }

    // without a class view model the verification is for a lesson
    public void faceVerify(Context context, int yunClassId, String certifyId,
                           MyNGClassTrainingSimpleViewModel viewModel, HashMap<String, Object> lessonMap, ClassAntiSpamSettingModel settingModel) {

        if (viewModel == null) {
            lessonFaceVerify(context, certifyId, yunClassId, lessonMap, settingModel);
        } else {
            int mode = viewModel.faceVerifyMode;
            // Mode values other than 1, 2 or 3 do nothing, so the flow stops silently.
            switch (mode) {
                case 1:
                    verifyFaceEveryday(context, certifyId, viewModel, settingModel);
                    break;
                case 2:
                    verifyFaceWhenEnterClass(context, certifyId, settingModel);
                    break;
                case 3:
                    // Mode 3 opens the class without a check here; checks run when lessons change,
                    // through the lesson branch.
                    verifyFaceForLesson(context, viewModel, settingModel);
                    break;
            }
        }
    }

    /**
     * One entry per user and class. Example: user 12, class 34 gives "NORMETIX_FACE_ED_12_34".
     */
    private String getEverydayKey(int yunClassId) {
        return "NORMETIX_FACE_ED_" + NormetixApp.getAppComponent().getUserInfo().getUserId() + "_" + yunClassId;
    }

    /**
     * Stores today's date in the same format that verifyFaceEveryday compares against, so the two
     * must keep using dateOfYDM together.
     */
    public void everydayFaceVerifySave(Context context, int yunClassId) {
        SharedPreferencesUtil.putString(context, getEverydayKey(yunClassId), DateUtil.dateOfYDM());
    }

    private void verifyFaceEveryday(Context context, String certifyId, MyNGClassTrainingSimpleViewModel viewModel, ClassAntiSpamSettingModel settingModel) {
        Timber.e("_tristan_yan >>> key = " + (getEverydayKey(viewModel.yunClassId)));
        // Returns an empty default when the user has never been verified for this class.
        String verifyString = SharedPreferencesUtil.getString(context, getEverydayKey(viewModel.yunClassId), "");
        Timber.e("_tristan_yan >>> verifyDate = " + verifyString);
        // Only a stored value equal to today's date skips the prompt. A value saved on an earlier
        // day prompts again.
        if (!TextUtils.isEmpty(verifyString) && verifyString.equals(DateUtil.dateOfYDM())) {
            // already verified today
            RouterTool.goToClassDetailPage(context, viewModel, settingModel);
        } else {
            // The certify id has already been fetched at this point even when the prompt is
            // skipped. The class path passes a null lesson map.
            faceVerifyConfirm(context, certifyId, 1, null, settingModel);
        }
    }

    private void verifyFaceWhenEnterClass(Context context, String certifyId, ClassAntiSpamSettingModel settingModel) {
        // Mode 2 reads no stored marker, so it prompts on every class entry.
        faceVerifyConfirm(context, certifyId, 2, null, settingModel);
    }

    private void verifyFaceForLesson(Context context, MyNGClassTrainingSimpleViewModel viewModel, ClassAntiSpamSettingModel settingModel) {
        RouterTool.goToClassDetailPage(context, viewModel, settingModel);
    }

    /**
     * The key holds user, class and course only. lessonId takes no part, so one saved verification
     * covers every lesson of that course. Example: user 12, class 34, course 56 gives
     * "NORMETIX_FACE_LESSON_12_34_56".
     */
    private String keyForLessonFaceVerify(int classId, int courseId, int lessonId) {
        return "NORMETIX_FACE_LESSON_" + NormetixApp.getAppComponent().getUserInfo().getUserId() + "_" + classId + "_" + courseId;
    }

    /**
     * Saves today's date under the course-level key, which lessonFaceVerify later reads.
     */
    public void lessonFaceVerifySave(Context context, int classId, int courseId, int lessonId) {
        Timber.e("_tristan_yan >>> key = " + (keyForLessonFaceVerify(classId, courseId, lessonId)));
        SharedPreferencesUtil.putString(context, keyForLessonFaceVerify(classId, courseId, lessonId), DateUtil.dateOfYDM());
    }

    public void lessonFaceVerify(Context context, String certifyId, int classId, HashMap<String, Object> lessonMap,
    ClassAntiSpamSettingModel settingModel) {
        // lessonMap must hold a CourseLessonViewModel under "lesson", with courseId and id as
        // integer strings, or the cast or parseInt fails.
        CourseLessonViewModel lesson = (CourseLessonViewModel) lessonMap.get("lesson");
        String lessonVerifyDateStr = SharedPreferencesUtil.getString(context,
                keyForLessonFaceVerify(classId, Integer.parseInt(lesson.courseId), Integer.parseInt(lesson.id)), "");
        Timber.e("_tristan_yan >>> lessonVerifyDate = " + lessonVerifyDateStr);
        // Any non-empty stored value counts as verified. The stored date is not compared, unlike
        // the everyday check.
        if (TextUtils.isEmpty(lessonVerifyDateStr)) {
            faceVerifyConfirm(context, certifyId, 3, lessonMap, settingModel);
        } else {
            // Reports success by posting the same map, with verifyResult added, to the lesson
            // result tag.
            lessonMap.put("verifyResult", "success");
            RxBus.getDefault().post("face_verify_lesson_result", lessonMap);
        }
    }

    /**
     * Shows a confirm dialog before verification. Cancelling posts close_middleware, and
     * confirming asks for camera permission on the current activity.
     */
    private void faceVerifyConfirm(final Context context, final String certifyId, final int code, final HashMap<String,
                                   Object> hashMap, final ClassAntiSpamSettingModel settingModel) {
        new NormetixSimpleDialog.Builder()
                .setContext(context)
                .setTitle(context.getResources().getString(com.normetix.common.R.string.label_tips))
                .setMessage(context.getResources().getString(com.normetix.common.R.string.dialog_face_verify_tips))
                .isNormetixStyle()
                .setPositiveBtnText(context.getResources().getString(com.normetix.common.R.string.label_ok))
                .setOnDialogActionListener(new NormetixSimpleDialog.OnDiaglogActionListener() {
                    @Override
                    public void onCancel() {
                        RxBus.getDefault().post("close_middleware", "close_middleware");
                    }

                    @Override
                    public void onConfirm() {
                        // face verification needs the camera permission
                        new PermissionUITool.Builder().setActivity(NormetixApp.getCurrentActivity()).isCameraPermission().setCallback(new PermissionCallback() {
                            @Override
                            public void granted() {
                                // Starts the verifier with the certify id, the lesson map (null on
                                // the class paths), the mode code, and the heartbeat interval and
                                // sequence unlock flag from the settings.
                                AliyunFaceUtil.getDefault().verify(context, certifyId, hashMap, code, settingModel.heartbeatInterval, settingModel.isSequenceUnlock);
                            }

                            @Override
                            public void failed() {
                                // A denied permission leads to a dialog that points to system
                                // settings; verification does not start.
                                cameraPermissionDialog(context);
                            }
                        }).make();

                    }
                })
                .show();
    }

    /**
     * Requests a certify id, sending the user id, device meta info, the "APP" URL type, the IP
     * address and the device UUID. Success re-enters faceVerify with the same view model and
     * lesson map.
     */
    private void getFaceCertifyId(Context context, int yunClassId, int code, MyNGClassTrainingSimpleViewModel viewModel, HashMap<String, Object>
            lessonMap, ClassAntiSpamSettingModel settingModel) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("userId", NormetixApp.getAppComponent().getUserInfo().getUserId());
        paramMap.put("metaInfo", AliyunFaceUtil.getDefault().getMetaInfos(context));
        paramMap.put("certifyUrlType", "APP");
        paramMap.put("ipAddress", IpHelper.getIp(context));
        paramMap.put("deviceId", new DeviceInfoUtil(context).getDeviceUuid().toString());
        presenter.getFaceCertifyId(paramMap, new FaceCertifyIdCallback() {
            @Override
            public void getCertifyIdSuccess(String certifyId) {
                faceVerify(context, yunClassId, certifyId, viewModel, lessonMap, settingModel);
            }

            @Override
            public void faceVerifyDuplicate() {
                // On the duplicate reply the verifier's result callback is called directly with
                // 1000 and an empty id, carrying the same mode code and lesson map, so no new
                // verification is started.
                AliyunFaceUtil.getDefault().verifyCallback(1000, "", code, lessonMap,
                                                           settingModel.heartbeatInterval, settingModel.isSequenceUnlock);
            }

            @Override
            public void failed(String msg) {
                // Failure only shows the message; no lesson result is posted on the bus.
                UIAction.showHUD(context, msg, -1);
            }
        });
    }

    /**
     * Single-button dialog with no cancel button; confirming opens the system settings page.
     */
    private void cameraPermissionDialog(Context context) {
        new NormetixSimpleDialog.Builder()
                .setContext(context)
                .setTitle("\u63d0\u793a")
                .setMessage("\u201c\u672c\u73ed\u5b66\u4e60\u5df2\u5f00\u542f\u4eba\u8138\u9a8c\u8bc1\uff0c\u8bf7\u786e\u8ba4\u8bbe\u5907\u6709\u76f8\u5e94\u7684\u6444\u50cf\u5934\u8bbe\u5907\u5e76\u5141\u8bb8\u5f53\u524d\u9875\u9762\u83b7\u53d6\u8bbe\u5907\u6743\u9650")
                .isShowCancelBtn(false)
                .isNormetixStyle()
                .setPositiveBtnText("\u53bb\u8bbe\u7f6e")
                .setOnDialogActionListener(new NormetixSimpleDialog.OnDiaglogActionListener() {
                    @Override
                    public void onConfirm() {
                        RouterTool.goToSystemSettingPage(context);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show();
    }

    public void getFaceVerifyFailedMessage(Context context, String ticketId) {
        // Fetches the failure message for the given id from the presenter and shows it.
        presenter.getFaceVerifyFailedMessage(ticketId, new FaceVerifyResultCallback() {
            @Override
            public void resultMessage(String msg) {
                UIAction.showHUD(context, msg, -1);
            }
        });
    }

    /**
     * Runs one terminal-status query and passes both outcomes unchanged to the caller's contract.
     * Any repetition is up to the caller.
     */
    public void loopCheckClassMetaInfo(ClassMetaInfoCheckContact checkContact) {
        presenter.queryClassroomMetaInfo(new ClassMetaInfoCheckContact() {
            @Override
            public void callback(boolean isReady) {
                checkContact.callback(isReady);
            }

            @Override
            public void failed(String msg) {
                checkContact.failed(msg);
            }
        });
    }

    public void courseSensorEventStart() {
        // Starts the "startWatch" timer, which courseSensorEventEnd stops, so this must be called
        // first.
        UserBehaviorLogTool.getDefault().trackTime(true, "startWatch");
    }

    public void courseSensorEventEnd(CourseSensorEventModel eventModel) {

        // Sends the watch properties, then stops the timer. isMinePlanCourse is true whenever
        // classId is non-empty.
        UserBehaviorLogTool.getDefault().addProperties("courseID", eventModel.courseId)
                .addProperties("courseTitle", eventModel.courseTitle)
                .addProperties("lessonID", eventModel.lessonId)
                .addProperties("lessonTitle", eventModel.lessonTitle)
                .addProperties("isMinePlanCourse", !TextUtils.isEmpty(eventModel.classId))
                .addProperties("classID", eventModel.classId)
                .addProperties("isRecommend", eventModel.isRecommend)
                .addProperties("courseFirstCate", eventModel.courseFirstCate)
                .addProperties("courseSecondCate", eventModel.courseSecondCate)
                .addProperties("isLivecourese", eventModel.isLiveCourse)
                .addProperties("courseAttribute", eventModel.courseAttribute)
                .addProperties("institutionID", eventModel.institutionId)
                .addProperties("institutionName", eventModel.institutionName)
                .addProperties("originalPrice", eventModel.originalPrice)
                .addProperties("finalPrice", eventModel.finalPrice)
                .addProperties("startTime", eventModel.startTime)
                .addProperties("endTime", eventModel.endTime)
                .addProperties("startTimeShow", eventModel.startTimeShow)
                .addProperties("endTimeShow", eventModel.endTimeShow)
                .trackTime(false, "startWatch");

        // lessonId and courseId must be integer strings or parseInt throws; an empty classId maps
        // to 0.
        int lessonId = Integer.parseInt(eventModel.lessonId);
        int classId = TextUtils.isEmpty(eventModel.classId) ? 0 : Integer.parseInt(eventModel.classId);

        UserStudyBehaviorRequestModel requestModel = new UserStudyBehaviorRequestModel.Builder()
                .setUserId(userInfoModel.getUserId())
                .setClassroomId(classId)
                .setCourseId(Integer.parseInt(eventModel.courseId))
                .setLessonId(lessonId)
                .setStartTime(TimeFormatUtil.formatAll(new Date(eventModel.startTime)))
                .setEndTime(TimeFormatUtil.formatAll(new Date(eventModel.endTime)))
                .setDuration((eventModel.endTime - eventModel.startTime) / 1000.0)
                .setContent(new Gson().toJson(new UserStudyBehaviorConfigModel()))
                .build();
        presenter.recordUserStudyBehavior(requestModel);

    }

    public void loadClassStudyStatisticData(int classId, int courseId, boolean isOnline, CommonCallback<StudyTimeRuleViewModel> callback) {
        // Passes the query and the caller's callback to the presenter unchanged.
        presenter.loadClassStatisticData(classId, courseId, isOnline, callback);
    }

    @Override
    public void viewFinish() {

    }

    @Override
    public BaseModule getBaseModule() {
        // Called from the constructor, so the module is tied to the activity that was current when
        // the instance was created.
        return new BaseModule(NormetixApp.getCurrentActivity(), this);
    }

    @Override
    public void showProgressText(CharSequence progressView, boolean show) {

    }

    @Override
    public void dismissProgressText() {

    }

    @Override
    public void showToast(CharSequence message) {

    }

    @Override
    public void showLongToast(CharSequence message) {

    }
}
