/*
 * Drives one detail page whose mode is set once in onCreateSubView from the routed extras: a
 * positive yunClassId means a class, zero a course alone. Requests go out through
 * NgCourseDetailPresenter and come back through the NgCourseDetailView callbacks, while lesson
 * choices and face-check results arrive over RxBus, so the page registers on create and
 * unregisters on destroy. The lesson playing, its start time and the catalogue fragment are shared
 * between playLesson, endStudy and the progress refreshes, and endStudy must run before
 * playingLesson is replaced. A Handler on the main looper repeats the device check until it stops
 * or the page is destroyed.
 */
package com.normetix.business.course.view.foronline;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.normetix.business.cloudservice.model.viewmodel.WebViewParams;
import com.normetix.business.cloudservice.tool.aliyunlive.NormetixLiveTool;
import com.normetix.business.community.tool.SNSArticleShareTool;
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
import com.normetix.common.utils.DateUtil;
import com.normetix.common.utils.ImageUtil;
import com.normetix.common.view.jzvd.NormetixVideoPlayer;
import com.normetix.dbutil.CourseLessonDBFactory;
import com.normetix.dbutil.ReadHistoryDBFactory;
import com.normetix.dbutil.model.ReadHistoryDBModel;
import com.normetix.stub.AntiSpamVerifyStandIn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import cn.jzvd.Jzvd;

/**
 * Route "ng_course_detail": a class (extra_data: ClassInfoTool's NgClassRouterModel, or a class of
 * my classes with its anti-spam setting in extra_intent) or a course (extra_id). It shows the
 * detail, a class's schedule and the user's standing in it (evaluate button, or join), the top of
 * the class feed, a share to WeChat, and the catalogue (NgCourseCategoryFragment). A lesson asked
 * for plays once a per-lesson face verification (mode 3) passed, and then, in a class, once its
 * captcha and picture checks passed, or, for a course alone, once the server allowed it: a video
 * in the page's player, a web lesson through "web_view", a live lesson on its H5 page, each with
 * its PPT pictures below. Its study time is recorded when another lesson starts or the page
 * closes. In a class for one device only, every heartbeat checks this device still is it.
 */
public class NgCourseDetailActivity extends BaseActivity<ViewDataBinding> implements NgCourseDetailView {
    /**
     * Either an NgClassRouterModel or a MyNGClassTrainingSimpleViewModel; any other value leaves
     * the class ids at zero, and the page then loads courseId as a course alone.
     */
    @Extra("extra_data")
    public Serializable routerData;
    /**
     * Read for the heartbeat, face mode 3 and sequence unlock; those reads check it for null,
     * except inside metaInfoCheck, which is only posted after such a check.
     */
    @Extra("extra_intent")
    public ClassAntiSpamSettingModel settingModel;
    /**
     * Used only when routerData gives no class id.
     */
    @Extra("extra_id")
    public int courseId;
    @Inject
    NgCourseDetailPresenter presenter;
    @Inject
    UserInfoModel userInfoModel;
    /**
     * Positive for a class; zero selects the course-alone branches throughout the page.
     */
    private int yunClassId;
    /**
     * Zero when absent or empty; onCreateSubView asks for the declared class only when it is
     * positive.
     */
    private int declareId;
    /** The training class of the schedule and the user's standing. */
    private int classId;
    /**
     * Set by loadNgCourseDetailSuccess; sharing and the captcha and picture flags in checkThenPlay
     * read it.
     */
    private CourseDetailInfoViewModel detailModel;
    /** The lesson of a course alone that waits for the server's check. */
    private CourseLessonViewModel checkingLesson;
    /**
     * Stays true except for a routed NgClassRouterModel whose status is not APPROVED; the value is
     * handed to the catalogue.
     */
    private boolean canPlayVideo = true;
    private NgCourseCategoryFragment categoryFragment;
    /**
     * Null while nothing plays; set by playLesson and cleared by endStudy.
     */
    private CourseLessonViewModel playingLesson;
    /**
     * Wall-clock milliseconds at which playingLesson began; endStudy subtracts it from the end
     * time.
     */
    private long lessonStartTime;
    private final ClassDynamicItemAdapter dynamicAdapter = new ClassDynamicItemAdapter(false);
    /**
     * Posts metaInfoCheck on the main looper; onDestroy removes any pending post.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run asks ClassInfoTool whether this device may still study the class. When ready, it
     * posts itself again after heartbeatInterval seconds (30 gives 30000 ms); otherwise it shows a
     * toast and ends the page. A failed check only shows its message and posts nothing, so the
     * heartbeat stops there.
     */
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
        // Extras must be bound before routerData and settingModel are read below.
        LPRouter.bind(this);
        // Registered before any lesson event can arrive; onDestroy unregisters.
        RxBus.getDefault().register(this);
        if (routerData instanceof NgClassRouterModel) {
            NgClassRouterModel routerModel = (NgClassRouterModel) routerData;
            yunClassId = routerModel.yunClassId;
            declareId = routerModel.declareId;
            classId = routerModel.declareId;
            // A routed class may play only when its status is exactly APPROVED; a null status also
            // blocks play.
            canPlayVideo = "APPROVED".equals(routerModel.status);
        } else if (routerData instanceof MyNGClassTrainingSimpleViewModel) {
            MyNGClassTrainingSimpleViewModel classModel = (MyNGClassTrainingSimpleViewModel) routerData;
            yunClassId = classModel.yunClassId;
            // Here declareId comes as a string; null or empty maps to zero, which skips the
            // declared-class request below.
            declareId = TextUtils.isEmpty(classModel.declareId) ? 0 : Integer.parseInt(classModel.declareId);
            classId = classModel.classId;
        }
        RecyclerView recyclerDynamic = findViewById(R.id.recycler_dynamic);
        recyclerDynamic.setLayoutManager(new LinearLayoutManager(this));
        recyclerDynamic.setAdapter(dynamicAdapter);
        // Child clicks in a feed row go back to the adapter with the view id and that row's item.
        dynamicAdapter.setOnItemChildClickListener((adapter, view, position) ->
                dynamicAdapter.onGlobalClickListener(view.getId(), dynamicAdapter.getData().get(position)));
        // The button's current label, set from evaluateTitle in loadDeclareClassInfo, is handed to
        // ClassInfoTool together with declareId.
        findViewById(R.id.btn_evaluate).setOnClickListener(v ->
                ClassInfoTool.getDefault().evaluateBtnClick(this, ((Button) v).getText().toString(), declareId));
        findViewById(R.id.btn_join).setOnClickListener(v -> presenter.declareClassJoin(declareId));
        findViewById(R.id.btn_collect).setOnClickListener(v -> collectLesson());
        findViewById(R.id.btn_share).setOnClickListener(v -> SNSArticleShareTool.getDefault().shareToWechatInClass(this, detailModel));
        if (yunClassId > 0) {
            presenter.loadYunClassDetailInfo(yunClassId, true, false, "");
            // Only a class starts the heartbeat, and only when the setting forbids several devices
            // and gives a positive interval; the first check runs after one interval, not at once.
            if (settingModel != null && !settingModel.allowMultiTerminal && settingModel.heartbeatInterval > 0) {
                handler.postDelayed(metaInfoCheck, settingModel.heartbeatInterval * 1000L);
            }
        } else {
            // A course alone is fetched by courseId together with the app code.
            presenter.loadCourseInfo(courseId, ServerUrlUtil.APP_CODE);
        }
        if (declareId > 0) {
            presenter.loadDeclareClassInfo(declareId);
        }
        if (classId > 0) {
            presenter.loadClassSchedule(classId);
            presenter.loadUserTrainingClassInfo(classId);
        }
    }

    @Override
    public void loadNgCourseDetailSuccess(CourseDetailInfoViewModel model) {
        detailModel = model;
        // Sharing is offered only for a class.
        findViewById(R.id.btn_share).setVisibility(yunClassId > 0 ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.txt_title)).setText(model.title);
        ((TextView) findViewById(R.id.txt_about)).setText(model.about);
        // The detail also carries the first feed page, so it fills the feed list without a
        // separate request.
        reloadDynamicListSuccess(model);
        // Only a course alone goes into the local read history, keyed by user and course id and
        // stamped with the time of this load.
        if (yunClassId == 0) {
            ReadHistoryDBModel history = new ReadHistoryDBModel();
            history.setUserId(userInfoModel.getUserId());
            history.setCourseId(String.valueOf(courseId));
            history.setCourseTitle(model.title);
            history.setReadTime(System.currentTimeMillis());
            ReadHistoryDBFactory.saveReadHistory(history);
        }
        // Each detail load builds a new catalogue, and the replace below swaps out any earlier
        // one, so categoryFragment refers to the fragment on screen; a null lesson list becomes
        // empty, and sequence unlock is on only when the setting exists and asks for it.
        categoryFragment = NgCourseCategoryFragment.newInstance(yunClassId,
                model.yunClassCourseLessons == null ? new ArrayList<>() : model.yunClassCourseLessons, new ArrayList<>(), -1, -1,
                model.examSettingModel, canPlayVideo, settingModel != null && settingModel.isSequenceUnlock, yunClassId > 0);
        getSupportFragmentManager().beginTransaction().replace(R.id.flayout_catalogue, categoryFragment).commit();
    }

    @Override
    public void loadDeclareClassInfo(CourseDetailInfoViewModel model) {
        // Any non-empty userStatus counts as declared: the evaluate button, labelled with
        // evaluateTitle, then replaces the join button.
        boolean declared = !TextUtils.isEmpty(model.userStatus);
        findViewById(R.id.btn_join).setVisibility(declared ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_evaluate).setVisibility(declared ? View.VISIBLE : View.GONE);
        ((Button) findViewById(R.id.btn_evaluate)).setText(model.evaluateTitle);
    }

    @Override
    public void applyJoinDeclareClassSuccess() {
        // Asks again for the declared class so the join and evaluate buttons match the new state.
        showHUD(getString(R.string.toast_apply_join_success), 1);
        presenter.loadDeclareClassInfo(declareId);
    }

    @Override
    public void reloadDynamicListSuccess(CourseDetailInfoViewModel model) {
        // Copies the list into a new one for the adapter; a null list shows an empty feed, and the
        // count line appears only for a class.
        dynamicAdapter.setNewData(new ArrayList<>(model.classDynamicItemViewList == null ? new ArrayList<>() : model.classDynamicItemViewList));
        TextView txtDynamicCount = findViewById(R.id.txt_dynamic_count);
        txtDynamicCount.setVisibility(yunClassId > 0 ? View.VISIBLE : View.GONE);
        txtDynamicCount.setText(getString(R.string.label_class_dynamic_count, model.totalClassDynamicCount));
    }

    @Subscribe(tags = {@Tag("class_dynamic_click_like"), @Tag("class_dynamic_remove")})
    public void classDynamicChanged(String articleId) {
        // Any like or removal reloads this class's whole feed.
        presenter.reloadDynamicList(yunClassId);
    }

    /** A lesson the catalogue lets through: in a class of per-lesson face checks, after one. */
    @Subscribe(tags = {@Tag("ng_lesson_change")})
    public void lessonChange(HashMap<String, Object> params) {
        CourseLessonViewModel lesson = (CourseLessonViewModel) params.get("lesson");
        // Face mode 3 checks each lesson; the outcome comes back to lessonFaceVerified, which
        // reads the lesson from the result's "lesson" key.
        if (yunClassId > 0 && settingModel != null && settingModel.faceVerificationMode == 3) {
            HashMap<String, Object> lessonMap = new HashMap<>();
            lessonMap.put("courseId", lesson.courseId);
            lessonMap.put("lesson", lesson);
            ClassInfoTool.getDefault().lessonChangeLoadFaceConfig(this, yunClassId, lessonMap);
        } else {
            checkThenPlay(lesson);
        }
    }

    @Subscribe(tags = {@Tag("face_verify_lesson_result")})
    public void lessonFaceVerified(HashMap<String, Object> result) {
        CourseLessonViewModel lesson = (CourseLessonViewModel) result.get("lesson");
        // Only a success that carries a lesson goes on to play, and a resultCode key also saves
        // the verification for that lesson. Another outcome with a certifyId asks for the failure
        // message, and one without it does nothing.
        if ("success".equals(result.get("verifyResult")) && lesson != null) {
            if (result.containsKey("resultCode")) {
                ClassInfoTool.getDefault().lessonFaceVerifySave(this, yunClassId, Integer.parseInt(lesson.courseId), Integer.parseInt(lesson.id));
            }
            checkThenPlay(lesson);
        } else if (result.get("certifyId") != null) {
            ClassInfoTool.getDefault().getFaceVerifyFailedMessage(this, (String) result.get("certifyId"));
        }
    }

    /**
     * A course alone asks the server whether its lesson may be studied; in a class with captcha
     * or picture checks, the lesson plays once each passed, and each is reported.
     */
    private void checkThenPlay(CourseLessonViewModel lesson) {
        // The lesson waits in checkingLesson; checkClassroomStatusSuccess plays it once the server
        // answers.
        if (yunClassId == 0) {
            checkingLesson = lesson;
            presenter.checkClassroomStatus(Integer.parseInt(lesson.courseId));
            return;
        }
        int lessonCourseId = Integer.parseInt(lesson.courseId);
        int lessonId = Integer.parseInt(lesson.id);
        // The picture check runs after the captcha, so with both flags the order is captcha,
        // report, picture, report, play, and each play call follows its report call directly.
        Runnable pictureCheck = () -> {
            if (detailModel.needPictureVerify) {
                AntiSpamVerifyStandIn.picture(this, (spamTime, pictureCode) -> {
                    presenter.pictureAntiSpam(yunClassId, lessonCourseId, lessonId, spamTime, pictureCode);
                    playLesson(lesson);
                });
            } else {
                playLesson(lesson);
            }
        };
        if (detailModel.needCaptchaVerify) {
            AntiSpamVerifyStandIn.captcha(this, (spamTime, goPuzzleTime) -> {
                presenter.verifyAntiSpam(yunClassId, lessonCourseId, lessonId, spamTime, goPuzzleTime);
                pictureCheck.run();
            });
        } else {
            pictureCheck.run();
        }
    }

    private void playLesson(CourseLessonViewModel lesson) {
        // The previous lesson's time is recorded first; after the assignment below, endStudy would
        // time the new lesson instead.
        endStudy();
        playingLesson = lesson;
        lessonStartTime = System.currentTimeMillis();
        ClassInfoTool.getDefault().courseSensorEventStart();
        ((TextView) findViewById(R.id.txt_lesson)).setText(getString(R.string.label_playing_lesson, lesson.title));
        findViewById(R.id.btn_collect).setVisibility(View.VISIBLE);
        CourseLessonDBFactory.saveReadHistory(userInfoModel.getUserId(), "class", lesson.id);
        HashMap<String, Object> params = new HashMap<>();
        params.put("lesson", lesson);
        // Posted under ng_fragment_lesson_change, a tag apart from the ng_lesson_change this page
        // subscribes to, so the post does not reach lessonChange here.
        RxBus.getDefault().post("ng_fragment_lesson_change", params);

        // Any video from the previous lesson stops before the player is reused or hidden.
        Jzvd.releaseAllVideos();
        NormetixVideoPlayer videoPlayer = findViewById(R.id.video_player);
        // A live lesson is recognised only by "liveId=" in its mediaUri: ".../play?liveId=7"
        // counts as live, while an empty uri does not.
        boolean isLiveLesson = !TextUtils.isEmpty(lesson.mediaUri) && lesson.mediaUri.contains("liveId=");
        // The player shows only for a lesson that is neither a web lesson nor live.
        videoPlayer.setVisibility(lesson.isWebTypeLesson() || isLiveLesson ? View.GONE : View.VISIBLE);
        if (lesson.isWebTypeLesson()) {
            HashMap<String, Object> extra = new HashMap<>(1);
            extra.put("extra_data", new WebViewParams.Maker().setUrl(lesson.mediaUri).make());
            LPRouter.go(this, "web_view", extra);
        } else if (isLiveLesson) {
            NormetixLiveTool.getDefault().classJumpToLivePage(this, yunClassId, lesson);
        } else {
            videoPlayer.setUp(lesson.mediaUri, lesson.title);
            videoPlayer.startVideo();
        }
        // The PPT pictures are requested for every kind of lesson; receiveImageFile draws them.
        presenter.getCourseImageFile(Integer.parseInt(lesson.id), lesson.courseId);
    }

    /** Records the study time of the lesson playing and shows it in the catalogue. */
    private void endStudy() {
        // With nothing playing, or its time already recorded, this returns at once, so onDestroy
        // after a playLesson counts that lesson once.
        if (playingLesson == null) {
            return;
        }
        CourseSensorEventModel eventModel = new CourseSensorEventModel();
        eventModel.courseId = playingLesson.courseId;
        eventModel.courseTitle = playingLesson.courseName;
        eventModel.lessonId = playingLesson.id;
        eventModel.lessonTitle = playingLesson.title;
        // A course alone reports an empty class id.
        eventModel.classId = yunClassId > 0 ? String.valueOf(yunClassId) : "";
        eventModel.startTime = lessonStartTime;
        eventModel.endTime = System.currentTimeMillis();
        ClassInfoTool.getDefault().courseSensorEventEnd(eventModel);
        if (categoryFragment != null) {
            // Whole seconds, truncated: 61500 ms counts as 61, which is added to the lesson's
            // actualProgress, so 120 becomes 181.
            int seconds = (int) ((eventModel.endTime - eventModel.startTime) / 1000);
            categoryFragment.refreshClassLessonWatchingProgress(Integer.parseInt(playingLesson.courseId), playingLesson.id,
                    playingLesson.actualProgress + seconds);
        }
        // Cleared so that a later call does not record the same lesson again.
        playingLesson = null;
    }

    private void collectLesson() {
        NgLessonCollectEventModel eventModel = new NgLessonCollectEventModel();
        // The collect button is shown only by playLesson. An empty favoriteId asks the catalogue
        // to create a favourite, and any other value removes that favourite.
        eventModel.type = TextUtils.isEmpty(playingLesson.favoriteId) ? "create" : "remove";
        eventModel.lessonId = Integer.parseInt(playingLesson.id);
        eventModel.favoriteId = playingLesson.favoriteId;
        categoryFragment.courseLessonCollectionCreate(eventModel);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (yunClassId > 0) {
            // Coming back to the page, for example from a web or live lesson, re-reads every
            // lesson's progress for a class; loadAllLesson applies it.
            presenter.refreshAllLessonProgress(yunClassId);
        }
    }

    @Override
    public void loadAllLesson(List<NgCourseCategoryItemViewModel> list) {
        // Pushes each lesson's progress from the server into the catalogue, by course and lesson
        // id.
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
        ((TextView) findViewById(R.id.txt_user_class_status)).setText(getString(R.string.label_user_class_status,
                getString("JOINED".equals(model.userClassStatus) ? R.string.label_user_joined : R.string.label_user_not_joined)));
    }

    @Override
    public void loadClassScheduleSuccess(MyNGClassTrainingSimpleViewModel model) {
        // Only NOT_STARTED and FINISHED are matched; any other status, null included, reads as
        // started.
        int status = "NOT_STARTED".equals(model.classStatus) ? R.string.label_class_not_started
                : "FINISHED".equals(model.classStatus) ? R.string.label_class_finished : R.string.label_class_started;
        ((TextView) findViewById(R.id.txt_class_schedule)).setText(getString(R.string.label_class_schedule,
                DateUtil.getDate(model.classBeginTime), getString(status)));
    }

    /** The PPT pictures of the lesson playing, below it. */
    @Override
    public void receiveImageFile(List<String> list) {
        LinearLayout llayoutPictures = findViewById(R.id.llayout_lesson_pictures);
        // Clears the earlier lesson's pictures so that a new reply replaces them rather than
        // adding to them.
        llayoutPictures.removeAllViews();
        for (String url : list) {
            ImageView imagePicture = new ImageView(this);
            imagePicture.setId(R.id.image_lesson_picture);
            imagePicture.setAdjustViewBounds(true);
            // Full width, with height following the image because adjustViewBounds is set.
            llayoutPictures.addView(imagePicture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ImageUtil.showImage(this, imagePicture, url);
        }
    }

    @Override
    public void checkClassroomStatusSuccess(String message) {
        // Plays the lesson that checkThenPlay left in checkingLesson.
        playLesson(checkingLesson);
    }

    @Override
    public void onBackPressed() {
        // Jzvd handles the back press first, for example leaving full screen; the page goes back
        // only when it did not.
        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Records the open lesson's time, stops video, cancels the pending heartbeat and leaves
        // RxBus before the base teardown.
        endStudy();
        Jzvd.releaseAllVideos();
        handler.removeCallbacks(metaInfoCheck);
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
