package com.normetix.business.course.view.foronline;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.normetix.annotation.apt.Extra;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.api.ServerUrlUtil;
import com.normetix.apt.LPRouter;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.course.model.requestmodel.CourseSensorEventModel;
import com.normetix.business.course.model.viewmodel.ClassAntiSpamSettingModel;
import com.normetix.business.course.model.viewmodel.CourseDetailInfoViewModel;
import com.normetix.business.course.model.viewmodel.CourseLessonViewModel;
import com.normetix.business.course.model.viewmodel.NgClassRouterModel;
import com.normetix.business.course.model.viewmodel.NgCourseCategoryItemViewModel;
import com.normetix.business.course.model.viewmodel.NgLessonCollectEventModel;
import com.normetix.business.course.presenter.NgCourseDetailPresenter;
import com.normetix.business.course.tool.ClassInfoTool;
import com.normetix.business.course.tool.ClassMetaInfoCheckContact;
import com.normetix.business.course.view.adapter.ClassDynamicItemAdapter;
import com.normetix.business.trainclass.model.viewmodel.MyNGClassTrainingSimpleViewModel;
import com.normetix.common.RxBus;
import com.normetix.dbutil.CourseLessonDBFactory;
import com.normetix.dbutil.ReadHistoryDBFactory;
import com.normetix.dbutil.model.ReadHistoryDBModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Route "ng_course_detail": a class (extra_data: ClassInfoTool's NgClassRouterModel, or a class of
 * my classes with its anti-spam setting in extra_intent) or a course (extra_id). It shows the
 * detail, the user's standing in a declared class (evaluate button, or join), the top of the class
 * feed, and the catalogue (NgCourseCategoryFragment). A lesson asked for plays once a per-lesson
 * face verification (mode 3) passed; its study time is recorded when another lesson starts or the
 * page closes. In a class for one device only, every heartbeat checks this device still is it.
 */
public class NgCourseDetailActivity extends BaseActivity<ViewDataBinding> implements NgCourseDetailView {
    @Extra("extra_data")
    public Serializable routerData;
    @Extra("extra_intent")
    public ClassAntiSpamSettingModel settingModel;
    @Extra("extra_id")
    public int courseId;
    @Inject
    NgCourseDetailPresenter presenter;
    @Inject
    UserInfoModel userInfoModel;
    private int yunClassId;
    private int declareId;
    private boolean canPlayVideo = true;
    private NgCourseCategoryFragment categoryFragment;
    private CourseLessonViewModel playingLesson;
    private long lessonStartTime;
    private final ClassDynamicItemAdapter dynamicAdapter = new ClassDynamicItemAdapter(false);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable metaInfoCheck = new Runnable() {
        @Override
        public void run() {
            ClassInfoTool.getDefault().loopCheckClassMetaInfo(new ClassMetaInfoCheckContact() {
                @Override
                public void callback(boolean isReady) {
                    if (isReady) {
                        handler.postDelayed(metaInfoCheck, settingModel.heartbeatInterval * 1000L);
                    } else {
                        showHUD(getString(R.string.toast_studying_on_other_device), -1);
                        finish();
                    }
                }

                @Override
                public void failed(String msg) {
                    showHUD(msg, -1);
                }
            });
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_ng_course_detail;
    }

    @InjectComponent("CourseComponent")
    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        LPRouter.bind(this);
        RxBus.getDefault().register(this);
        if (routerData instanceof NgClassRouterModel) {
            NgClassRouterModel routerModel = (NgClassRouterModel) routerData;
            yunClassId = routerModel.yunClassId;
            declareId = routerModel.declareId;
            canPlayVideo = "APPROVED".equals(routerModel.status);
        } else if (routerData instanceof MyNGClassTrainingSimpleViewModel) {
            MyNGClassTrainingSimpleViewModel classModel = (MyNGClassTrainingSimpleViewModel) routerData;
            yunClassId = classModel.yunClassId;
            declareId = TextUtils.isEmpty(classModel.declareId) ? 0 : Integer.parseInt(classModel.declareId);
        }
        RecyclerView recyclerDynamic = findViewById(R.id.recycler_dynamic);
        recyclerDynamic.setLayoutManager(new LinearLayoutManager(this));
        recyclerDynamic.setAdapter(dynamicAdapter);
        dynamicAdapter.setOnItemChildClickListener((adapter, view, position) ->
                dynamicAdapter.onGlobalClickListener(view.getId(), dynamicAdapter.getData().get(position)));
        findViewById(R.id.btn_evaluate).setOnClickListener(v ->
                ClassInfoTool.getDefault().evaluateBtnClick(this, ((Button) v).getText().toString(), declareId));
        findViewById(R.id.btn_join).setOnClickListener(v -> presenter.declareClassJoin(declareId));
        findViewById(R.id.btn_collect).setOnClickListener(v -> collectLesson());
        if (yunClassId > 0) {
            presenter.loadYunClassDetailInfo(yunClassId, true, false, "");
            if (settingModel != null && !settingModel.allowMultiTerminal && settingModel.heartbeatInterval > 0) {
                handler.postDelayed(metaInfoCheck, settingModel.heartbeatInterval * 1000L);
            }
        } else {
            presenter.loadCourseInfo(courseId, ServerUrlUtil.APP_CODE);
        }
        if (declareId > 0) {
            presenter.loadDeclareClassInfo(declareId);
        }
    }

    @Override
    public void loadNgCourseDetailSuccess(CourseDetailInfoViewModel model) {
        ((TextView) findViewById(R.id.txt_title)).setText(model.title);
        ((TextView) findViewById(R.id.txt_about)).setText(model.about);
        reloadDynamicListSuccess(model);
        if (yunClassId == 0) {
            ReadHistoryDBModel history = new ReadHistoryDBModel();
            history.realmSet$userId(userInfoModel.getUserId());
            history.realmSet$courseId(String.valueOf(courseId));
            history.realmSet$courseTitle(model.title);
            history.realmSet$readTime(System.currentTimeMillis());
            ReadHistoryDBFactory.saveReadHistory(history);
        }
        categoryFragment = NgCourseCategoryFragment.newInstance(yunClassId,
                model.yunClassCourseLessons == null ? new ArrayList<>() : model.yunClassCourseLessons, new ArrayList<>(), -1, -1,
                model.examSettingModel, canPlayVideo, settingModel != null && settingModel.isSequenceUnlock, yunClassId > 0);
        getSupportFragmentManager().beginTransaction().replace(R.id.flayout_catalogue, categoryFragment).commit();
    }

    @Override
    public void loadDeclareClassInfo(CourseDetailInfoViewModel model) {
        boolean declared = !TextUtils.isEmpty(model.userStatus);
        findViewById(R.id.btn_join).setVisibility(declared ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_evaluate).setVisibility(declared ? View.VISIBLE : View.GONE);
        ((Button) findViewById(R.id.btn_evaluate)).setText(model.evaluateTitle);
    }

    @Override
    public void applyJoinDeclareClassSuccess() {
        showHUD(getString(R.string.toast_apply_join_success), 1);
        presenter.loadDeclareClassInfo(declareId);
    }

    @Override
    public void reloadDynamicListSuccess(CourseDetailInfoViewModel model) {
        dynamicAdapter.setNewData(new ArrayList<>(model.classDynamicItemViewList == null ? new ArrayList<>() : model.classDynamicItemViewList));
        TextView txtDynamicCount = findViewById(R.id.txt_dynamic_count);
        txtDynamicCount.setVisibility(yunClassId > 0 ? View.VISIBLE : View.GONE);
        txtDynamicCount.setText(getString(R.string.label_class_dynamic_count, model.totalClassDynamicCount));
    }

    @Subscribe(tags = {@Tag("class_dynamic_click_like"), @Tag("class_dynamic_remove")})
    public void classDynamicChanged(String articleId) {
        presenter.reloadDynamicList(yunClassId);
    }

    /** A lesson the catalogue lets through: in a class of per-lesson face checks, after one. */
    @Subscribe(tags = {@Tag("ng_lesson_change")})
    public void lessonChange(HashMap<String, Object> params) {
        CourseLessonViewModel lesson = (CourseLessonViewModel) params.get("lesson");
        if (yunClassId > 0 && settingModel != null && settingModel.faceVerificationMode == 3) {
            HashMap<String, Object> lessonMap = new HashMap<>();
            lessonMap.put("courseId", lesson.courseId);
            lessonMap.put("lesson", lesson);
            ClassInfoTool.getDefault().lessonChangeLoadFaceConfig(this, yunClassId, lessonMap);
        } else {
            playLesson(lesson);
        }
    }

    @Subscribe(tags = {@Tag("face_verify_lesson_result")})
    public void lessonFaceVerified(HashMap<String, Object> result) {
        CourseLessonViewModel lesson = (CourseLessonViewModel) result.get("lesson");
        if ("success".equals(result.get("verifyResult")) && lesson != null) {
            if (result.containsKey("resultCode")) {
                ClassInfoTool.getDefault().lessonFaceVerifySave(this, yunClassId, Integer.parseInt(lesson.courseId), Integer.parseInt(lesson.id));
            }
            playLesson(lesson);
        } else if (result.get("certifyId") != null) {
            ClassInfoTool.getDefault().getFaceVerifyFailedMessage(this, (String) result.get("certifyId"));
        }
    }

    private void playLesson(CourseLessonViewModel lesson) {
        endStudy();
        playingLesson = lesson;
        lessonStartTime = System.currentTimeMillis();
        ClassInfoTool.getDefault().courseSensorEventStart();
        ((TextView) findViewById(R.id.txt_lesson)).setText(getString(R.string.label_playing_lesson, lesson.title));
        findViewById(R.id.btn_collect).setVisibility(View.VISIBLE);
        CourseLessonDBFactory.saveReadHistory(userInfoModel.getUserId(), "class", lesson.id);
        HashMap<String, Object> params = new HashMap<>();
        params.put("lesson", lesson);
        RxBus.getDefault().post("ng_fragment_lesson_change", params);
    }

    /** Records the study time of the lesson playing and shows it in the catalogue. */
    private void endStudy() {
        if (playingLesson == null) {
            return;
        }
        CourseSensorEventModel eventModel = new CourseSensorEventModel();
        eventModel.courseId = playingLesson.courseId;
        eventModel.courseTitle = playingLesson.courseName;
        eventModel.lessonId = playingLesson.id;
        eventModel.lessonTitle = playingLesson.title;
        eventModel.classId = yunClassId > 0 ? String.valueOf(yunClassId) : "";
        eventModel.startTime = lessonStartTime;
        eventModel.endTime = System.currentTimeMillis();
        ClassInfoTool.getDefault().courseSensorEventEnd(eventModel);
        if (categoryFragment != null) {
            int seconds = (int) ((eventModel.endTime - eventModel.startTime) / 1000);
            categoryFragment.refreshClassLessonWatchingProgress(Integer.parseInt(playingLesson.courseId), playingLesson.id,
                    playingLesson.actualProgress + seconds);
        }
        playingLesson = null;
    }

    private void collectLesson() {
        NgLessonCollectEventModel eventModel = new NgLessonCollectEventModel();
        eventModel.type = TextUtils.isEmpty(playingLesson.favoriteId) ? "create" : "remove";
        eventModel.lessonId = Integer.parseInt(playingLesson.id);
        eventModel.favoriteId = playingLesson.favoriteId;
        categoryFragment.courseLessonCollectionCreate(eventModel);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (yunClassId > 0) {
            presenter.refreshAllLessonProgress(yunClassId);
        }
    }

    @Override
    public void loadAllLesson(List<NgCourseCategoryItemViewModel> list) {
        for (NgCourseCategoryItemViewModel course : list) {
            for (CourseLessonViewModel lesson : course.lessons) {
                categoryFragment.refreshClassLessonWatchingProgress(course.courseId, lesson.id, lesson.actualProgress);
            }
        }
    }

    @Override
    public void loadFailed(String message) {
        showHUD(message, -1);
    }

    @Override
    public void loadUserTrainingClassInfoSuccess(MyNGClassTrainingSimpleViewModel model) {
    }

    @Override
    public void loadClassScheduleSuccess(MyNGClassTrainingSimpleViewModel model) {
    }

    @Override
    public void receiveImageFile(List<String> list) {
    }

    @Override
    public void checkClassroomStatusSuccess(String message) {
    }

    @Override
    protected void onDestroy() {
        endStudy();
        handler.removeCallbacks(metaInfoCheck);
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
