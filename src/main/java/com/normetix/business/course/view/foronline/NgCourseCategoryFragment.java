/*
 * Shows a class's courses and their lessons in a RecyclerView, with a study-time header, an
 * optional final-exam entry and a two-level category filter. One of three newInstance factories
 * stores the arguments. onViewCreated reads them into courseLessons (the shown list) and allData
 * (the unfiltered list), marks lessons read from the local history store, then builds the adapter
 * and the selector data. Taps and state changes arrive as RxBus events, registered in
 * onCreateViewInner and unregistered in onDestroyView. The handlers update the matching models in
 * courseLessons and then in allData, so a later filter keeps the change. Favorite requests go
 * through the injected presenter, and courseLessonCollectionOperation applies the returned
 * favoriteId using the request saved in mEventModel.
 */
package com.normetix.business.course.view.foronline;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.apt.LPRouter;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseFragment;
import com.normetix.business.R;
import com.normetix.business.course.model.viewmodel.CourseLessonViewModel;
import com.normetix.business.course.model.viewmodel.FinalExamSettingModel;
import com.normetix.business.course.model.viewmodel.NgClassTestEntryRouterModel;
import com.normetix.business.course.model.viewmodel.NgCourseCategoryItemViewModel;
import com.normetix.business.course.model.viewmodel.NgLessonCollectEventModel;
import com.normetix.business.course.model.viewmodel.StudyTimeRuleViewModel;
import com.normetix.business.course.presenter.NgCourseCategoryPresenter;
import com.normetix.business.course.tool.ClassInfoTool;
import com.normetix.business.course.tool.CommonCallback;
import com.normetix.business.course.view.adapter.NgCourseCategoryAdapter;
import com.normetix.business.course.view.adapter.NgCourseLessonAdapter;
import com.normetix.business.databinding.FragmentNgCourseCategoryBinding;
import com.normetix.business.profarmer.model.CourseCategorySelectorModel;
import com.normetix.business.profarmer.tool.ProFarmerTool;
import com.normetix.business.profarmer.tool.ProFarmerToolCallBack;
import com.normetix.common.RxBus;
import com.normetix.common.utils.Utility;
import com.normetix.common.utils.ValueUtil;
import com.normetix.common.view.NormetixItemDecoration;
import com.normetix.common.view.hud.HudManagementTool;
import com.normetix.common.view.jdselector.ISelectAble;
import com.normetix.dbutil.CourseLessonDBFactory;
import com.normetix.dbutil.model.CourseLessonDBModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class NgCourseCategoryFragment extends BaseFragment<FragmentNgCourseCategoryBinding> implements NgCourseCategoryView {
    /**
     * Bundle keys written by the newInstance factories and read back in onViewCreated. Each
     * factory writes only some of them.
     */
    private static final String CURRENT_ID = "current_id";
    private static final String LESSONS = "lessons";
    private static final String COURSE_TITLE = "course_title";
    private static final String COURSE_IMAGE = "course_image";
    private static final String COURSE_RECOMMENDED = "course_recommended";
    private static final String COURSE_STATUS = "course_status";
    private static final String COURSE_LESSONS = "course_lessons";
    private static final String START_LESSON_INDEX = "start_lesson_index";
    private static final String START_COURSE_INDEX = "start_course_index";
    private static final String EXAM_SETTING = "exam_setting";
    private static final String CAN_PLAY_VIDEO = "can_play_video";
    private static final String IS_SEQUENCE_UNLOCK = "is_sequence_unlock";
    private static final String SHOW_CLASSROOM_TYPE_ICON = "show_classroom_type_icon";
    /**
     * Adapter for the course rows. It is created only in initAdapter, which runs inside
     * onViewCreated when arguments exist, so it stays null before that.
     */
    private NgCourseCategoryAdapter adapter;
    /**
     * Set only by initLessonAdapter, from the lesson list and course fields that the second
     * factory supplies.
     */
    private NgCourseLessonAdapter lessonAdapter;
    @Inject
    NgCourseCategoryPresenter presenter;
    @Inject
    UserInfoModel userInfoModel;
    /**
     * Class id used as the exam route's extra_id, as classId for class tests, and as the first
     * argument of every ClassInfoTool statistics load.
     */
    private int currentId = 0;
    private boolean courseRecommended = false;
    private String courseStatus = "";
    private List<CourseLessonViewModel> lessons;
    /**
     * List the adapter shows. After a category choice it holds only the allData items whose first
     * and second category ids match.
     */
    private List<NgCourseCategoryItemViewModel> courseLessons = new ArrayList<>();
    /**
     * Favorite request kept until courseLessonCollectionOperation runs, which uses its lessonId to
     * find the lesson that gets the new favoriteId.
     */
    private NgLessonCollectEventModel mEventModel = null;
    /**
     * Time in milliseconds of the last accepted lesson tap, used by canClickButton.
     */
    private long lastClickItemTime = 0;
    /**
     * Blank footer present only while canPlayVideo is false; null otherwise.
     */
    private View emptyFooterView;
    /**
     * Header view inflated in initAdapter. setTxtUserStudyTime looks up its text view here, so it
     * must not run before initAdapter.
     */
    private View llayoutStudyRule;
    /**
     * -1 means no starting lesson; only the third factory stores a real index.
     */
    private int startLessonIndex = -1;
    private int startCourseIndex = -1;
    /**
     * Null unless the third factory supplied it. Null hides the exam entry and counts as "no final
     * exam" everywhere it is checked.
     */
    private FinalExamSettingModel examSettingModel;
    /**
     * When false, lesson playback, the final exam and course tests are refused with a message, and
     * a blank footer is shown.
     */
    private boolean canPlayVideo = true;
    private boolean isSequenceUnlock = false;
    private boolean showClassroomTypeIcon = false;
    private String courseTitle = "";
    private String courseImage = "";
    /**
     * This instance's unfiltered list. The list-taking factory or onViewCreated replaces its
     * contents, and onDestroyView empties it.
     */
    private List<NgCourseCategoryItemViewModel> allData = new ArrayList<>();
    /**
     * Tree given to the category selector, rebuilt in place by initCourseCategorySelectorData.
     */
    private List<ISelectAble> courseCategorySelectorData = new ArrayList<>();


    /**
     * Stores only the class id and icon flag. No course list is stored, so the fragment shows the
     * adapter's empty view.
     */
    public static NgCourseCategoryFragment newInstance(int currentId, 
                                                       boolean showClassroomTypeIcon) {
        Bundle bundle = new Bundle();
        bundle.putInt(CURRENT_ID, currentId);
        bundle.putBoolean(SHOW_CLASSROOM_TYPE_ICON, showClassroomTypeIcon);

        NgCourseCategoryFragment fragment = new NgCourseCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The lessons list is cast to ArrayList, so it must be an ArrayList or null, or the cast
     * throws ClassCastException. courseTitle, courseImage, courseStatus and the recommended flag
     * are read back in onViewCreated for initLessonAdapter.
     */
    public static NgCourseCategoryFragment newInstance(int currentId, List<CourseLessonViewModel> lessons, 
    String courseTitle, String courseImage, 
    boolean courseRecommended, String courseStatus,
    boolean isSequenceUnlock, boolean showClassroomTypeIcon) {
        Bundle bundle = new Bundle();
        bundle.putInt(CURRENT_ID, currentId);
        bundle.putParcelableArrayList(LESSONS, (ArrayList<? extends Parcelable>) lessons);
        bundle.putString(COURSE_TITLE, courseTitle);
        bundle.putString(COURSE_IMAGE, courseImage);
        bundle.putBoolean(COURSE_RECOMMENDED, courseRecommended);
        bundle.putString(COURSE_STATUS, courseStatus);
        bundle.putBoolean(IS_SEQUENCE_UNLOCK, isSequenceUnlock);
        bundle.putBoolean(SHOW_CLASSROOM_TYPE_ICON, showClassroomTypeIcon);

        NgCourseCategoryFragment fragment = new NgCourseCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * courseLessons must be a non-null ArrayList: it is cast for the bundle and passed to addAll.
     * examSettingModel is stored as Serializable and read back with a cast to
     * FinalExamSettingModel.
     */
    public static NgCourseCategoryFragment newInstance(int currentId, 
                                                       List<NgCourseCategoryItemViewModel> courseLessons, 
                                                       List<CourseLessonViewModel> lessons, 
                                                       int startLessonIndex,
                                                       int startCourseIndex,
                                                       FinalExamSettingModel examSettingModel,
                                                       boolean canPlayVideo, 
                                                       boolean isSequenceUnlock,
                                                       boolean showClassroomTypeIcon) {
        Bundle bundle = new Bundle();
        bundle.putInt(CURRENT_ID, currentId);
        bundle.putInt(START_LESSON_INDEX, startLessonIndex);
        bundle.putInt(START_COURSE_INDEX, startCourseIndex);
        bundle.putParcelableArrayList(COURSE_LESSONS, (ArrayList<? extends Parcelable>) courseLessons);
        bundle.putSerializable(EXAM_SETTING, examSettingModel);
        bundle.putBoolean(CAN_PLAY_VIDEO, canPlayVideo);
        bundle.putBoolean(IS_SEQUENCE_UNLOCK, isSequenceUnlock);
        bundle.putBoolean(SHOW_CLASSROOM_TYPE_ICON, showClassroomTypeIcon);

        NgCourseCategoryFragment fragment = new NgCourseCategoryFragment();
        fragment.setArguments(bundle);
        // The fields are filled directly as well as through the bundle, so the list exists on the
        // instance before any view is created.
        fragment.currentId = currentId;
        fragment.courseLessons.addAll(courseLessons);

        // allData is the unfiltered source the category selector filters from.
        fragment.allData.clear();
        fragment.allData.addAll(courseLessons);

        return fragment;
    }

    /**
     * Layout id that the BaseFragment base class uses for the view binding.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_ng_course_category;
    }

    @Override
    @InjectComponent("CourseComponent")
    protected void onCreateViewInner(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // Registration lets the @Subscribe methods below receive events. It must be paired with
        // the unregister in onDestroyView.
        RxBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @NonNull Bundle savedInstanceState) {
        // All setup sits inside this null check. A fragment built without arguments gets no
        // adapter, no header and no exam entry.
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentId = bundle.getInt(CURRENT_ID);

            // Only the second factory stores lessons, title, image, recommended flag and status;
            // with the others these read as null or false.
            lessons = bundle.getParcelableArrayList(LESSONS);
            courseTitle = bundle.getString(COURSE_TITLE);
            courseImage = bundle.getString(COURSE_IMAGE);
            courseRecommended = bundle.getBoolean(COURSE_RECOMMENDED);
            courseStatus = bundle.getString(COURSE_STATUS);

            // Only the list-taking factory stores a list under COURSE_LESSONS. It replaces what
            // the factory copied in directly, so a recreated fragment shows the same list.
            List<NgCourseCategoryItemViewModel> courseLessons = bundle.getParcelableArrayList(COURSE_LESSONS);
            startLessonIndex = bundle.getInt(START_LESSON_INDEX, -1);
            startCourseIndex = bundle.getInt(START_COURSE_INDEX, -1);
            examSettingModel = (FinalExamSettingModel) bundle.getSerializable(EXAM_SETTING);
            // Keys the chosen factory did not store read as the fields' defaults: after the first
            // two factories, startLessonIndex and startCourseIndex are -1 and canPlayVideo is true.
            canPlayVideo = bundle.getBoolean(CAN_PLAY_VIDEO, true);
            isSequenceUnlock = bundle.getBoolean(IS_SEQUENCE_UNLOCK);
            showClassroomTypeIcon = bundle.getBoolean(SHOW_CLASSROOM_TYPE_ICON);

            // When the bundle list is used, both lists are filled from the same local list, so
            // courseLessons and allData refer to the same item objects.
            if (Utility.listHasElement(courseLessons)) {
                this.courseLessons.clear();
                this.courseLessons.addAll(courseLessons);

                allData.clear();
                allData.addAll(courseLessons);
            }

            // Runs before the adapter is built, so the first render already shows lessons read
            // earlier. It needs the injected userInfoModel.
            getUserCourseLessonReadHistory();

            // When playback is not allowed, every lesson's selected flag is cleared, so no lesson
            // is highlighted as the current one.
            if (!canPlayVideo) {
                for (NgCourseCategoryItemViewModel courseItem : this.courseLessons) {
                    if (Utility.listHasElement(courseItem.lessons)) {
                        for (CourseLessonViewModel lesson: courseItem.lessons) {
                            lesson.isSelected = false;
                        }
                    }
                }
            }

            // A vertical LinearLayoutManager; refreshCanPlayVideo and the header callbacks later
            // use it through getLayoutManager.
            viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            // initAdapter must come first: refreshCourseCategoryCount calls adapter.setNewData and
            // the header text needs llayoutStudyRule.
            initAdapter();
            // The count label starts with the 全部课程 label and the size of the full list.
            refreshCourseCategoryCount("全部课程", this.courseLessons.size());

            // Built from allData, which is filled only by a factory or by the bundle copy above;
            // with an empty allData the tree holds only the 全部课程 entry.
            initCourseCategorySelectorData();

            // The category icon opens the selector; the analytics call records the click after the
            // selector is shown.
            viewBinding.imageCourseCategory.setOnClickListener(view1 -> {
                showCourseCategorySelector();
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            });

            // The exam entry shows only when a setting exists and getNeedFinalExam is true;
            // otherwise it is hidden.
            if (examSettingModel != null && examSettingModel.getNeedFinalExam()) {
                viewBinding.llayoutExamEntry.llayoutExam.setVisibility(View.VISIBLE);

                viewBinding.llayoutExamEntry.txtQuestionTotalCount.setText(getContext().getResources().getString(R.string.label_final_exam_total_count, examSettingModel.getFinalExamQuestionsNumber()));

                // Only UNACTED, PASS and FAILED change the status badge; any other status keeps
                // the text and colors from the layout.
                switch (examSettingModel.getFinalExamStatus()) {
                    case "UNACTED":
                        viewBinding.llayoutExamEntry.txtExamStatus.setText(getString(R.string.label_normal_to_be_tested));
                        viewBinding.llayoutExamEntry.txtExamStatus.setTextColor(getResources().getColor(R.color.normetix_answer_card_current));
                        viewBinding.llayoutExamEntry.txtExamStatus.setNormalBackgroundColor(getResources().getColor(R.color.normetix_answer_card_current_20));
                        break;
                    case "PASS":
                        viewBinding.llayoutExamEntry.txtExamStatus.setText(getString(R.string.label_exam_succeed));
                        viewBinding.llayoutExamEntry.txtExamStatus.setTextColor(getResources().getColor(R.color.normetix_course_exam_right_text_color));
                        viewBinding.llayoutExamEntry.txtExamStatus.setNormalBackgroundColor(getResources().getColor(R.color.normetix_course_exam_right_text_color_20));
                        break;
                    case "FAILED":
                        viewBinding.llayoutExamEntry.txtExamStatus.setText(getString(R.string.label_exam_failed));
                        viewBinding.llayoutExamEntry.txtExamStatus.setTextColor(getResources().getColor(R.color.normetix_action_sheet_delete));
                        viewBinding.llayoutExamEntry.txtExamStatus.setNormalBackgroundColor(getResources().getColor(R.color.normetix_action_sheet_delete_20));
                        break;
                    default:
                        // do nothing
                }

                // Checks run in order: playback allowed, then isCanExam opens the exam entry
                // route, then an unfinished compulsory set (flag 1) gets its message, and any
                // other case gets the required-study-time message.
                viewBinding.llayoutExamEntry.llayoutExam.setOnClickListener(view1 -> {
                    if (!canPlayVideo) {
                        showHUD(getString(R.string.label_not_in_class_unable_exam), 0);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                        return;
                    }

                    if (examSettingModel.isCanExam()) {
                        HashMap<String, Object> params = new HashMap<>();
                        // The exam entry route receives the class id under extra_id.
                        params.put("extra_id", currentId);
                        LPRouter.go(getActivity(), "exam_entry", params);
                    } else if(examSettingModel.getIsCompulsoryCompleteToTakeExam() == 1 && !examSettingModel.isCompulsoryFinish()) {
                        HudManagementTool.getInstance().addElementForInfoView("您必修课未全部完成，无法参加考试");

                    } else {
                        String toastUnreachableStudyTime = getString(R.string.toast_unreachable_study_time, examSettingModel.getClassRequiredStudyTime());
                        HudManagementTool.getInstance().addElementForInfoView(toastUnreachableStudyTime);
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                });
            } else {
                viewBinding.llayoutExamEntry.llayoutExam.setVisibility(View.GONE);
            }

            // The header starts as 学时：0.0/0.0, because the study scores are doubles, until the
            // statistics load fills in real numbers.
            setTxtUserStudyTime(null);
        }
    }

    /**
     * Builds a two-level tree from allData. First-level entries are distinct categoryFirstId
     * values above 0, in order of first appearance. Each entry's children are the distinct
     * categorySecondId values above 0 found under it. For example, items (3,7), (3,8), (5,7),
     * (3,7) give 3 with children 7 and 8, and 5 with child 7. Items with a first id of 0 or less
     * appear only under 全部课程.
     */
    private void initCourseCategorySelectorData() {
        List<CourseCategorySelectorModel> data = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (NgCourseCategoryItemViewModel item : allData) {
            if (item.categoryFirstId > 0) {
                if (!ids.contains(item.categoryFirstId)) {
                    CourseCategorySelectorModel model = new CourseCategorySelectorModel();
                    model.targetId = item.categoryFirstId;
                    model.value = item.categoryFirstName;

                    data.add(model);

                    ids.add(item.categoryFirstId);
                }
            }
        }

        // Nested pass over allData for each first-level entry. childIdList removes duplicate
        // second ids, and childList holds the matching selector models in the same order.
        for (CourseCategorySelectorModel item : data) {
            for (NgCourseCategoryItemViewModel allDataItem : allData) {
                if (allDataItem.categoryFirstId == item.targetId) {
                    if (allDataItem.categorySecondId > 0) {
                        if (!item.childIdList.contains(allDataItem.categorySecondId)) {
                            item.childIdList.add(allDataItem.categorySecondId);

                            CourseCategorySelectorModel childModel = new CourseCategorySelectorModel();
                            childModel.targetId = allDataItem.categorySecondId;
                            childModel.value = allDataItem.categorySecondName;
                            item.childList.add(childModel);
                        }
                    }
                }
            }
        }

        // The 全部课程 entry has a single child. childIdList is built with Arrays.asList, a fixed-size
        // list, so adding to it throws UnsupportedOperationException.
        CourseCategorySelectorModel all = new CourseCategorySelectorModel();
        all.value = "全部课程";
        all.childIdList = Arrays.asList(new Integer[]{0});

        CourseCategorySelectorModel childAll = new CourseCategorySelectorModel();
        childAll.value = "全部课程";
        all.childList.add(childAll);

        // Inserted at index 0, so 全部课程 is always the first choice.
        data.add(0, all);

        // The same list instance is cleared and refilled rather than replaced.
        courseCategorySelectorData.clear();
        courseCategorySelectorData.addAll(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // allData is emptied with the view. A recreated view refills it only from a COURSE_LESSONS
        // list in the arguments.
        allData.clear();
        // An IllegalArgumentException from unregister is logged instead of thrown, so view
        // teardown still completes.
        try {
            RxBus.getDefault().unregister(this);
        } catch (IllegalArgumentException e) {
            Timber.e(e);
        }
    }

    @Override
    public void operationFailed(String msg) {
        showHUD(msg, -1);
    }

    /**
     * List data delivered through the view interface is ignored; the shown list comes only from
     * arguments and category filtering.
     */
    @Override
    public void receiveData(List<NgCourseCategoryItemViewModel> viewModels) {
        // do nothing
    }

    @Override
    public void receiveDataError(String msg) {
        showHUD(msg, -1);
    }

    @Override
    public void noMoreData() {
        // do nothing
    }

    /**
     * Two-second debounce. A tap is accepted only if more than 2000 ms have passed since the last
     * accepted tap; rejected taps do not move the window. Accepted at 10000, a tap at 11500 (1500
     * ms later) is refused and one at 12100 (2100 ms later) is accepted.
     */
    private Boolean canClickButton() {
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickItemTime) > 2 * 1000) {
            lastClickItemTime = currentClickTime;
            return true;
        }
        return false;
    }

    /**
     * A null data object, or a missing validStatementModel, leaves the matching score at 0.
     * Doubles are concatenated as-is, giving for example 学时：12.5/40.0.
     */
    private void setTxtUserStudyTime(StudyTimeRuleViewModel data) {
        double targetStudyScore = 0;
        double userStudyScore = 0;
        if (data != null) {
            targetStudyScore = data.targetStudyScore;

            if (data.validStatementModel != null){
                userStudyScore = data.validStatementModel.userStudyScore;
            }
        }

        TextView txtUserTime = llayoutStudyRule.findViewById(R.id.txt_user_study_time);

        txtUserTime.setText("学时：" + userStudyScore + "/" + targetStudyScore);
    }

    @Override
    public void courseLessonUnlockSuccess() {
        // do nothing;
    }

    /**
     * courseId 0 requests class-wide figures and passes whether a final exam applies. On success
     * the statement dialog opens and the header text is updated with the same data.
     */
    private void showStudyRuleDialog() {
        int courseId = 0;

        ClassInfoTool.getDefault().loadClassStudyStatisticData(currentId, courseId, examSettingModel != null && examSettingModel.getNeedFinalExam(),  new CommonCallback<StudyTimeRuleViewModel>() {
            @Override
            public void success(StudyTimeRuleViewModel data) {
                StudyTimeStatementDialog.getDefault().showClassStatement(getActivity(), data);

                setTxtUserStudyTime(data);
            }

            @Override
            public void failed(String message) {
                showHUD(message, -1);
            }
        });
    }

    /**
     * Per-course statement from the row's icon. The final-exam flag is always false here, and the
     * header text is left unchanged.
     */
    private void showCourseStatementDialog(int courseId) {
        ClassInfoTool.getDefault().loadClassStudyStatisticData(currentId, courseId, false, new CommonCallback<StudyTimeRuleViewModel>() {
            @Override
            public void success(StudyTimeRuleViewModel data) {
                StudyTimeStatementDialog.getDefault().showClassStatement(getActivity(), data);
            }

            @Override
            public void failed(String message) {
                showHUD(message, -1);
            }
        });
    }

    /**
     * A plain 60dp-tall, full-width View. It uses RecyclerView.LayoutParams because it is placed
     * inside the list as a footer.
     */
    private void buildEmptyFooterView() {
        emptyFooterView = new View(getContext());

        ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ValueUtil.dp2px(getContext(), 60));
        emptyFooterView.setLayoutParams(lp);
    }

    /**
     * Creates the adapter from the start lesson index, the final-exam flag, sequence unlock and
     * the icon flag, then sets footer, empty view, divider, child clicks and the header. The
     * header is added in both statistics callbacks, so it appears whether or not the numbers load,
     * and the list scrolls back to the top so it is visible.
     */
    private void initAdapter() {
        adapter = new NgCourseCategoryAdapter(startLessonIndex, examSettingModel != null && examSettingModel.getNeedFinalExam(), isSequenceUnlock, showClassroomTypeIcon);

        refreshFooterView();

        adapter.setEmptyView(R.layout.view_empty, viewBinding.llayoutRoot);
        viewBinding.recyclerView.addItemDecoration(
                new NormetixItemDecoration.Builder()
                        .setContext(getContext())
                        .setDeviderSpace(ValueUtil.dp2px(getContext(), 16))
                        .setColor(getContext().getResources().getColor(R.color.normetix_bg_window))
                        .setOrientation(LinearLayoutManager.VERTICAL)
                        .build()
        );

        // Only the statement icon inside a row reacts. It opens the statement for the courseId of
        // the row at that adapter position.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.image_course_statement) {
                showCourseStatementDialog(this.adapter.getData().get(position).courseId);
            }
        });

        // Inflated without a parent; it is attached to the list only by addHeaderView in the
        // statistics callbacks below.
        llayoutStudyRule = View.inflate(getActivity(), R.layout.view_header_class_study_rule, null);
        llayoutStudyRule.setOnClickListener(view -> {
            showStudyRuleDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        viewBinding.recyclerView.setAdapter(adapter);

        // A class-wide load (courseId 0) with no final-exam flag, used only to fill the header
        // text.
        ClassInfoTool.getDefault().loadClassStudyStatisticData(currentId, 0, false, new CommonCallback<StudyTimeRuleViewModel>() {
            @Override
            public void success(StudyTimeRuleViewModel data) {
                setTxtUserStudyTime(data);

                adapter.addHeaderView(llayoutStudyRule);
                viewBinding.recyclerView.getLayoutManager().scrollToPosition(0);
            }

            @Override
            public void failed(String message) {
                setTxtUserStudyTime(null);

                adapter.addHeaderView(llayoutStudyRule);
                viewBinding.recyclerView.getLayoutManager().scrollToPosition(0);
            }
        });
    }

    /**
     * Builds a lesson adapter from the second factory's course fields and lesson list, with the
     * class id passed as a string.
     */
    private void initLessonAdapter() {
        lessonAdapter = new NgCourseLessonAdapter(courseTitle, courseImage, String.valueOf(currentId), courseRecommended, courseStatus, false);

        lessonAdapter.setNewData(lessons);
        lessonAdapter.setEmptyView(R.layout.view_empty, viewBinding.llayoutRoot);
    }

    /**
     * Reads lessons.get(0), so lessons must be non-null and non-empty. The first lesson's isLocked
     * ends false whether or not it was locked.
     */
    private void changeLessonLockStatus() {
        // 如果第一节课是锁定状态的，解锁该课节
        if (lessons.get(0).isLocked) {
            courseLessonUnlock(lessons.get(0).id);
        }
        lessons.get(0).isLocked = false;
    }

    /**
     * Only the first course that has lessons is touched: its first lesson is unlocked, then the
     * loop stops.
     */
    private void changeCourseLessonLockStatus() {
        for (NgCourseCategoryItemViewModel courseItem : courseLessons) {
            if (Utility.listHasElement(courseItem.lessons)) {
                if (courseItem.lessons.get(0).isLocked) {
                    courseLessonUnlock(courseItem.lessons.get(0).id);
                }
                courseItem.lessons.get(0).isLocked = false;
                break;
            }
        }
    }

    /**
     * Loads every read record stored for this user under type "class". Any lesson whose id equals
     * a record's lesson id is marked read, in every course that contains it.
     */
    private void getUserCourseLessonReadHistory() {
        List<CourseLessonDBModel> userAllReadHistory = CourseLessonDBFactory.getUserAllReadHistory(userInfoModel.getUserId(), "class");

        if (Utility.listHasElement(userAllReadHistory)) {
            for (CourseLessonDBModel courseLesson: userAllReadHistory) {
                for (NgCourseCategoryItemViewModel courseItem : courseLessons) {
                    if (Utility.listHasElement(courseItem.lessons)) {
                        for (CourseLessonViewModel lesson: courseItem.lessons) {
                            if (lesson.id.equals(courseLesson.getLessonId())) {
                                lesson.isRead = true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Flattens the lessons of courseLessons in display order into a new list. It reflects the
     * current filter and is empty when no course has lessons.
     */
    private List<CourseLessonViewModel> buildLessonArray() {
        List<CourseLessonViewModel> lessons = new ArrayList<>();

        if (Utility.listHasElement(courseLessons)) {
            for (NgCourseCategoryItemViewModel item : courseLessons) {
                if (Utility.listHasElement(item.lessons)) {
                    lessons.addAll(item.lessons);
                }
            }
        }
        return lessons;
    }

    /**
     * Saves the request for courseLessonCollectionOperation. Type "create" adds a favorite by
     * lessonId; any other type removes the favorite by favoriteId.
     */
    public void courseLessonCollectionCreate(NgLessonCollectEventModel lessonCollectEventModel) {
        mEventModel = lessonCollectEventModel;

        if (lessonCollectEventModel.type.equals("create")) {
            presenter.lessonFavoriteAdd(lessonCollectEventModel.lessonId);
        } else {
            presenter.lessonFavoriteRemove(lessonCollectEventModel.favoriteId);
        }
    }

    /**
     * examDataList is matched to rows by position, so it must have at least as many entries as the
     * adapter has rows; its entries must also be non-null, because booleanValue is called on each.
     */
    public void refreshExamItem(List<Boolean> examDataList) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).hasExam = examDataList.get(i).booleanValue();
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * When playback becomes allowed and a position is given, the lesson at courseIndex and
     * lessonIndex in the adapter data is marked selected. Both keys must then be present, because
     * unboxing a missing Integer throws. The footer is refreshed in every case.
     */
    public void refreshCanPlayVideo(boolean canPlayVideo, HashMap<String, Integer> position) {
        this.canPlayVideo = canPlayVideo;

        if (canPlayVideo && position != null) {
            int courseIndex = position.get("courseIndex");
            int lessonIndex = position.get("lessonIndex");
            boolean isChange = false;

            // Rows and lessons are matched by indexOf, so the first row equal to an item decides
            // its index.
            for (NgCourseCategoryItemViewModel item: adapter.getData()) {
                if (adapter.getData().indexOf(item) == courseIndex) {
                    for (CourseLessonViewModel lesson : item.lessons) {
                        if (item.lessons.indexOf(lesson) == lessonIndex) {
                            lesson.isSelected = true;
                            isChange = true;
                            break;
                        }
                    }
                }
            }

            if (isChange) {
                adapter.notifyDataSetChanged();
            }
        }

        refreshFooterView();
    }

    /**
     * When video cannot play, a blank 60dp footer replaces the one added before. It goes at footer
     * index 1 when a final exam entry exists, otherwise it is appended (-1). When video can play,
     * any such footer is removed.
     */
    private void refreshFooterView() {
        if (canPlayVideo) {
            if (emptyFooterView != null) {
                adapter.removeFooterView(emptyFooterView);
                emptyFooterView = null;
            }
        } else {
            if (emptyFooterView != null) {
                // The old footer is removed before a new one is built, so at most one blank footer
                // is in the adapter.
                adapter.removeFooterView(emptyFooterView);
            }
            buildEmptyFooterView();

            int insertPosition = -1;
            if (examSettingModel != null && examSettingModel.getNeedFinalExam()) {
                insertPosition = 1;
            }

            adapter.addFooterView(emptyFooterView, insertPosition);
        }
    }

    /**
     * Updates the shown list first and redraws only the one course row, and only when the course
     * was found and the lesson did not already read 100%. allData is updated afterwards so the
     * unfiltered copy keeps the same progress.
     */
    public void refreshClassLessonWatchingProgress(int courseId, String lessonId, int actualProgress) {
        if (adapter != null && Utility.listHasElement(adapter.getData())) {
            Pair<Integer, Boolean> valuePair = this.getWatchProgressValue(adapter.getData(), courseId, lessonId, actualProgress);

            int index = valuePair.first;
            boolean isLessonReadEnd = valuePair.second;
            if (!isLessonReadEnd && index != -1) {
                adapter.itemChangedNotify(index);
            }
        }

        this.getWatchProgressValue(allData, courseId, lessonId, actualProgress);
    }

    /**
     * Updates the progress of the lesson matching courseId and lessonId. It then recomputes the
     * course's totalViewProgress as the sum of its lessons' actualProgress. Returns the course's
     * index in datas (-1 if not found) and whether the lesson already showed "100%" before this
     * update.
     */
    private Pair<Integer, Boolean> getWatchProgressValue(List<NgCourseCategoryItemViewModel> datas, int courseId, String lessonId, int actualProgress) {
        // Defaults: index -1 and false when no course has this id or none of its lessons matches.
        int index = -1;
        boolean isLessonReadEnd = false;
        int totalViewProgress = 0;

        for (NgCourseCategoryItemViewModel item : datas) {
            if (item.courseId == courseId) {
                for (CourseLessonViewModel lesson : item.lessons) {
                    if (lesson.id.equals(lessonId)) {
                        index = datas.indexOf(item);
                        isLessonReadEnd = lesson.getLessonWatchedProgress().equals("100%");

                        // Progress is capped at the lesson length and never goes down. With length
                        // 300 and a stored 120: a report of 90 keeps 120, 200 stores 200, and 350
                        // stores 300.
                        if (actualProgress >= lesson.length) {
                            lesson.actualProgress = lesson.length;
                        } else if (actualProgress >= lesson.actualProgress) {
                            lesson.actualProgress = actualProgress;
                        }
                    }

                    // 累计课节学时
                    totalViewProgress += lesson.actualProgress;
                }

                // 课程在页面显示的学时 = 课节学时总和
                item.totalViewProgress = totalViewProgress;
            }
        }

        return new Pair<>(index, isLessonReadEnd);
    }

    /**
     * Sets the label to name：count, then hands courseLessons to the adapter again. Every filter
     * change and the first setup go through here to refresh the rows.
     */
    private void refreshCourseCategoryCount(String categoryName, int number) {
        String textValue = categoryName + "：" + number;
        viewBinding.txtCourseCategoryCount.setText(textValue);

        adapter.setNewData(courseLessons);
    }

    /**
     * The selector returns the chosen first-level and second-level entries; data.get(1) is read,
     * so a non-empty result must have two entries. Ids 0 and 0 restore the full list. Otherwise
     * only items matching both ids are kept, and the label shows the second-level name.
     */
    private void showCourseCategorySelector() {
        ProFarmerTool.getDefault().showCourseCategorySelector(getActivity(), courseCategorySelectorData, new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> data) {
                String values = "";

                for (ISelectAble item: data) {
                    values = values + item.getId() + "," + item.getName() + "\n";
                }

                Timber.e("_dev_user >>> " + values);

                // courseLessons is cleared before the check, so an empty selection leaves it empty
                // without a label or adapter refresh.
                courseLessons.clear();
                if (Utility.listHasElement(data)) {
                    int firstId = data.get(0).getId();
                    int secondId = data.get(1).getId();
                    String title = data.get(1).getName();

                    int count = 0;
                    if (firstId == 0 && secondId == 0) {
                        courseLessons.addAll(allData);

                        count = courseLessons.size();
                    } else {
                        for (NgCourseCategoryItemViewModel item: allData) {
                            if (item.categoryFirstId == firstId && item.categorySecondId == secondId) {
                                count = count + 1;
                                courseLessons.add(item);
                            }
                        }
                    }

                    refreshCourseCategoryCount(title, count);

                    // 通知更新班级课程数据
                    HashMap<String, Object> params = new HashMap<>();
                    // The posted map holds the courseLessons list itself, not a copy, so receivers
                    // see later changes to it.
                    params.put("data", courseLessons);

                    RxBus.getDefault().post("refresh_class_course_data", params);
                }
            }

            @Override
            public void failure(String msg) {
                // do nothing
            }
        });
    }

    /**
     * Only resultCode 1 is handled. The matching lesson gets the new favoriteId in courseLessons
     * and again in allData; other codes show nothing and change nothing.
     */
    @Override
    public void courseLessonCollectionOperation(int resultCode, String favoriteId) {
        if (resultCode == 1) {
            showHUD(getString(R.string.toast_lesson_collect_success), 1);
            for (NgCourseCategoryItemViewModel item : courseLessons) {
                if (Utility.listHasElement(item.lessons)) {
                    for (CourseLessonViewModel lesson : item.lessons) {
                        // Lesson ids are strings, so the saved lessonId is turned into a string
                        // before comparing. Only the first match in each course is updated.
                        if (lesson.id.equals(String.valueOf(mEventModel.lessonId))) {
                            lesson.favoriteId = favoriteId;
                            break;
                        }
                    }
                }
            }

            resetCourseLessonFavoriteStatus(favoriteId, courseLessons);
            resetCourseLessonFavoriteStatus(favoriteId, allData);
        }
    }

    /**
     * Sets favoriteId on the lesson matching the saved request's lessonId, in each course of the
     * given list. It stops at the first match per course, and mEventModel must be non-null.
     */
    private void resetCourseLessonFavoriteStatus(String favoriteId, List<NgCourseCategoryItemViewModel> courseLessonItems) {
        for (NgCourseCategoryItemViewModel item : courseLessonItems) {
            if (Utility.listHasElement(item.lessons)) {
                for (CourseLessonViewModel lesson : item.lessons) {
                    if (lesson.id.equals(String.valueOf(mEventModel.lessonId))) {
                        lesson.favoriteId = favoriteId;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Receives ng_lesson_unlock_operation events on the main thread and takes no action; the
     * unlock helpers also call it directly with a lesson id.
     */
    @Subscribe(
            tags = {
                    @Tag("ng_lesson_unlock_operation")
            }, thread = EventThread.MAIN_THREAD
    )
    public void courseLessonUnlock(String fragmentName) {
        // do nothing
    }

    /**
     * Only the exact status "locked" shows the locked-lesson message; any other non-null string is
     * ignored, and a null status throws on equals.
     */
    @Subscribe(
            tags = {
                    @Tag("ng_lesson_islocked")
            }, thread = EventThread.MAIN_THREAD
    )
    public void lessonIsLocked(String status) {
        if (status.equals("locked")) {
            showHUD(getString(R.string.label_lesson_locked_unable_play), 0);
        }
    }

    /**
     * The debounce runs first, so a tap refused for playback still starts a new two-second window.
     * A tap that passes every check is reposted unchanged as ng_lesson_change.
     */
    @Subscribe(
            tags = {
                    @Tag("ng_lesson_item_tap")
            }, thread = EventThread.MAIN_THREAD
    )
    public void ngLessonItemTap(HashMap<String, Object> params) {
        if (!canClickButton()) {
            return;
        }

        if (!canPlayVideo) {
            showHUD(getString(R.string.label_not_in_class_unable_watch), 0);
            return;
        }

        CourseLessonViewModel lesson = (CourseLessonViewModel) params.get("lesson");
        int lessonIndex = (int) params.get("position");

        // 判断是否开启顺序解锁功能
        if (isSequenceUnlock && !lesson.isWebTypeLesson()) {
            if (!previousVideoLessonIsOver100(lesson)) {
                return;
            }
        }

        RxBus.getDefault().post("ng_lesson_change", params);
    }

    /**
     * With sequence unlock on, a video lesson may play only if the lesson before it reads "100%".
     * The previous lesson may be the last lesson of an earlier course. Web-type lessons are
     * skipped by checking the one before them in turn.
     */
    private boolean previousVideoLessonIsOver100(CourseLessonViewModel lesson) {
        // The lesson is located in courseLessons, so order follows the shown, possibly filtered,
        // list. lesson.courseId must parse as an int, or parseInt throws NumberFormatException.
        if (lesson == null) {
            return false;
        }

        int courseIndex = -1;
        int lessonIndex = -1;
        for (NgCourseCategoryItemViewModel item : courseLessons) {
            if (Integer.parseInt(lesson.courseId) == item.courseId) {
                courseIndex = courseLessons.indexOf(item);
                for (CourseLessonViewModel lessonItem : item.lessons) {
                    if (lessonItem.id.equals(lesson.id)) {
                        lessonIndex = item.lessons.indexOf(lessonItem);
                    }
                }

                // Only the first course with this id is searched; the loop stops there.
                break;
            }
        }

        if (courseIndex >= 0 && lessonIndex >= 0) {
            int previousCourseIndex = 0;
            int previousLessonIndex = 0;

            // The previous lesson is the last one of the nearest earlier course with lessons. A
            // first lesson with none before it may always play.
            if (lessonIndex == 0) {
                previousCourseIndex = courseIndex - 1;
                while (previousCourseIndex >= 0 && !Utility.listHasElement(courseLessons.get(previousCourseIndex).lessons)) {
                    previousCourseIndex--;
                }
                if (previousCourseIndex < 0) {
                    return true;
                } else {
                    previousLessonIndex = courseLessons.get(previousCourseIndex).lessons.size() - 1;
                }
            } else {
                previousCourseIndex = courseIndex;
                previousLessonIndex = lessonIndex - 1;
            }

            CourseLessonViewModel previousLesson = courseLessons.get(previousCourseIndex).lessons.get(previousLessonIndex);
            if (previousLesson.isWebTypeLesson()) {
                return previousVideoLessonIsOver100(previousLesson);
            } else {
                return previousLesson.getLessonWatchedProgress().equals("100%");
            }
        } else {
            // A lesson not found in courseLessons, for instance one whose course is filtered out,
            // is refused.
            return false;
        }
    }

    @Subscribe(
            tags = {
                    @Tag("ng_fragment_lesson_change")
            }, thread = EventThread.MAIN_THREAD
    )
    public void ngLessonChange(HashMap<String, Object> params) {
        // When the newly selected lesson is in the same course row as the old one, only that row
        // is redrawn. Otherwise the new course is expanded and the whole list is redrawn. allData
        // then gets the same selection.
        CourseLessonViewModel lesson = (CourseLessonViewModel) params.get("lesson");

        if (Utility.listHasElement(courseLessons) && adapter != null) {
            Pair<Integer, Integer> valuePair = getCourseLessonSelectedStatusValue(courseLessons, lesson);
            int newSelectedIndex = valuePair.first;
            int oldSelectedIndex = valuePair.second;

            if (newSelectedIndex == oldSelectedIndex) {
                adapter.itemChangedNotify(newSelectedIndex);
            } else {
                adapter.getData().get(newSelectedIndex).isExpand = true;
                adapter.notifyDataSetChanged();
            }

            getCourseLessonSelectedStatusValue(allData, lesson);
        }
    }

    /**
     * Marks the previously selected lesson read and unselected, selects the lesson whose id
     * matches, and collapses every course. Both indexes default to 0: with nothing selected before
     * and the lesson in course 2, old is 0 and new is 2. The lesson must be non-null, because its
     * id is read for each comparison.
     */
    private Pair<Integer, Integer> getCourseLessonSelectedStatusValue(List<NgCourseCategoryItemViewModel> datas, CourseLessonViewModel lesson) {
        int newSelectedIndex = 0;
        int oldSelectedIndex = 0;
        for (NgCourseCategoryItemViewModel item: datas) {
            if (Utility.listHasElement(item.lessons)) {
                for (CourseLessonViewModel lessonItem : item.lessons) {
                    if (lessonItem.isSelected) {
                        lessonItem.isSelected = false;
                        lessonItem.isRead = true;

                        oldSelectedIndex = datas.indexOf(item);
                    }

                    if (lessonItem.id.equals(lesson.id)) {
                        lessonItem.isSelected = true;

                        newSelectedIndex = datas.indexOf(item);
                    }
                }
            }

            // Collapse happens for every item, including courses without lessons.
            item.isExpand = false;
       }

        return new Pair<>(newSelectedIndex, oldSelectedIndex);
    }

    @Subscribe(
            tags = {
                    @Tag("to_exam_page")
            }, thread = EventThread.MAIN_THREAD
    )
    public void toExamPage(NgCourseCategoryItemViewModel data) {
        // Null course data is ignored; when playback is not allowed, the test page is refused with
        // a message.
        if (data == null) {
            return;
        }

        if (!canPlayVideo) {
            showHUD(getString(R.string.label_not_in_class_unable_test), 0);
            return;
        }

        HashMap<String, Object> params = new HashMap<>();

        // The class test entry route gets class id, course id, course description as its name, and
        // the course's pass rate.
        NgClassTestEntryRouterModel model = new NgClassTestEntryRouterModel();
        model.classId = currentId;
        model.courseId = data.courseId;
        model.courseName = data.courseDescription;
        model.classExamPassRule = data.getExaminationPassRate();

        params.put("extra_data", model);

        LPRouter.go(getActivity(), "ng_class_test_entry", params);
    }

    @Subscribe(
            tags = {
                    @Tag("random_test_list_status_change")
            }, thread = EventThread.MAIN_THREAD
    )
    public void randomTestListStatusChanged(HashMap<String, Object> params) {
        // params must carry an int courseId and a boolean isPass; a missing key fails when it is
        // unboxed. Only a course found in the shown list is redrawn, and allData is updated
        // afterwards.
        if (params == null) {
            return;
        }

        NgCourseCategoryItemViewModel itemViewModel = null;
        int index = -1;
        int courseId = (int) params.get("courseId");
        boolean isPass = (boolean) params.get("isPass");

        Pair<NgCourseCategoryItemViewModel, Integer> valuePair = refreshRandomTestStatus(courseLessons, courseId, isPass);
        itemViewModel = valuePair.first;
        index = valuePair.second;

        if (itemViewModel != null) {
            adapter.itemChangedNotify(index);
        }

        // 所有数据通知更新
        refreshRandomTestStatus(allData, courseId, isPass);
    }

    /**
     * Finds the first course with the id and updates randomExamStatus. PASS never changes. FAIL
     * becomes PASS only on a pass. Any other status becomes PASS or FAIL from isPass. Returns the
     * item and its index, or null and -1. randomExamStatus must be non-null for a found course.
     */
    private Pair<NgCourseCategoryItemViewModel, Integer> refreshRandomTestStatus(List<NgCourseCategoryItemViewModel> datas, int courseId, boolean isPass) {
        NgCourseCategoryItemViewModel itemViewModel = null;
        int index = -1;

        for (NgCourseCategoryItemViewModel item: datas) {
            if (item.courseId == courseId) {
                itemViewModel = item;
                index = datas.indexOf(item);
                break;
            }
        }

        if (itemViewModel != null) {
            if (!itemViewModel.randomExamStatus.equals("PASS")) {
                if (itemViewModel.randomExamStatus.equals("FAIL")) {
                    if (isPass) {
                        itemViewModel.randomExamStatus = "PASS";
                    }
                } else {
                    if (isPass) {
                        itemViewModel.randomExamStatus = "PASS";
                    } else {
                        itemViewModel.randomExamStatus = "FAIL";
                    }
                }
            }
        }

        return new Pair<>(itemViewModel, index);
    }




    /**
     * Nothing is loaded lazily; all setup happens in onViewCreated from the arguments.
     */
    @Override
    protected void lazyLoad() {

    }

}
