/*
 * Runs a quiz screen that loads a list of questions, shows them one at a time with their options,
 * records which ones were answered and submits the set. A positive courseId selects a random test,
 * which is loaded with loadRandomExamTest, titled in the toolbar and submitted by submitExam; any
 * other value selects an exam paper, which is loaded by classId and submitted with its recordId.
 * The presenter calls back into loadExamDataSuccess, which attaches the header and calls
 * nextOption to move currentQuestionIndex from -1 to the first question. The buttons, the answer
 * card and RxBus events all move that shared index, and refreshQuestionInfo redraws from it.
 */
package com.normetix.business.course.view.examination;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.normetix.annotation.apt.Extra;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.course.model.viewmodel.ExamRouterModel;
import com.normetix.business.course.model.viewmodel.ExamViewModel;
import com.normetix.business.course.presenter.ExamPresenter;
import com.normetix.business.course.view.adapter.ExamOptionItemAdapter;
import com.normetix.business.databinding.ActivityExamBinding;
import com.normetix.business.maintab.tool.SensorEventTool;
import com.normetix.common.RxBus;
import com.normetix.common.utils.Utility;
import com.normetix.common.utils.ValueUtil;
import com.normetix.common.view.CenterAlignImageSpan;
import com.normetix.common.view.NormetixItemDecoration;
import com.normetix.common.view.NormetixSimpleDialog;
import com.normetix.common.view.hud.HudManagementTool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * 答题主页面
 */
public class ExamActivity extends BaseActivity<ActivityExamBinding> implements ExamView{

    /**
     * Filled by LPRouter.bind in onCreateSubView, so it must not be read before that call;
     * courseId, classId, isExam, passRule and examLimitedTime all steer the screen.
     */
    @Extra("extra_data")
    public ExamRouterModel routerModel;

    @Inject
    ExamPresenter presenter;
    @Inject
    UserInfoModel userInfoModel;

    private TextView optionHeaderView;
    private ExamOptionItemAdapter adapter;

    /**
     * Assigned only when a load returns a non-empty question list; the navigation, marking and
     * hand-in code all read it without a null check.
     */
    private ExamViewModel mExamViewModel;

    /**
     * Starts at -1 so the first nextOption call advances to question 0 without the answered check.
     */
    private int currentQuestionIndex = -1;
    /**
     * One timestamp is shared by the next and previous buttons, so a tap on either within 1000 ms
     * of the last accepted tap on either is rejected; rejected taps do not move the timestamp.
     */
    private long currentClickTime = 0, clickLimitTime = 1000;//一秒内多次点击无效


    /**
     * Placeholder text put into a title and then covered by an icon span; its length decides how
     * many characters the icon replaces.
     */
    private static final String OPTION_UNIT_PREFIX = "[normetix://UNIT]";
    private static final String OPTION_MULTI_PREFIX = "[normetix://MULTI]";
    private static final String OPTION_JUDGE_PREFIX = "[normetix://JUDGE]";

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam;
    }

    @InjectComponent("CourseComponent")
    @Override
    public void onCreateSubView(Bundle saveInstanceState) {
        // Must run first, because routerModel is read a few lines below.
        LPRouter.bind(this);
        // Paired with the unregister in onDestroy; the @Subscribe methods below only receive
        // events while registered.
        RxBus.getDefault().register(this);
        setTitle("");
        initViewClickListener();
        // The header and adapter are built before the load starts, because loadExamDataSuccess
        // attaches the header to the adapter.
        initOptionHeaderView();
        initAdapter();
        showProgressText(getString(R.string.txt_loading), false);
        if (routerModel.courseId > 0) {
            viewBinding.rlayoutTop.setVisibility(View.GONE);
            presenter.loadRandomExamTest(routerModel.courseId, routerModel.classId);
        } else {
            viewBinding.rlayoutTop.setVisibility(View.VISIBLE);
            presenter.loadExamPaperData(routerModel.classId);
        }
    }

    @Override
    public void onBackPressed() {
        // A random test always asks for confirmation; an exam paper asks only while the answer
        // card is closed, and while it is open this method does nothing.
        if (routerModel.courseId > 0) {
            new NormetixSimpleDialog.Builder()
                    .setContext(this)
                    .setMessage(getString(R.string.dialog_exit_befort_hang_up_exam))
                    .isShowCancelBtn(true)
                    .setOnDialogActionListener(new NormetixSimpleDialog.OnDiaglogActionListener() {
                        @Override
                        public void onConfirm() {
                            // Calls the superclass directly, since calling onBackPressed here
                            // would show the dialog again.
                            ExamActivity.super.onBackPressed();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).oldShow();
        } else if (!viewBinding.examAnswerCard.isCardViewOpen()){
            new NormetixSimpleDialog.Builder()
                    .setContext(this)
                    .setTitle(getString(R.string.label_exit_exam_or_not))
                    .setMessage(getString(R.string.toast_exit_exam_waste_change))
                    .isShowCancelBtn(true)
                    .setOnDialogActionListener(new NormetixSimpleDialog.OnDiaglogActionListener() {
                        @Override
                        public void onConfirm() {
                            ExamActivity.super.onBackPressed();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).oldShow();
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    private void initAdapter() {
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.addItemDecoration(new NormetixItemDecoration
                .Builder()
                .setContext(this)
                .setColor(getResources().getColor(R.color.normetix_bg_window))
                .setOrientation(LinearLayoutManager.VERTICAL)
                .setDeviderSpace(ValueUtil.dp2px(this, 16))
                .build());
        adapter = new ExamOptionItemAdapter("page_type_exam_ing");
        viewBinding.recyclerView.setAdapter(adapter);
        // A single-choice tap clears the first selected option and then selects the tapped one,
        // which gives at most one selection; a multi-choice tap toggles only the tapped option.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (this.adapter.getData().get(position).isSingleOption){
                int alreadySingleOptionSelectedIndex = -1;
                for (ExamViewModel.OptionItemViewModel item : this.adapter.getData()){
                    if (item.isSelected){
                        alreadySingleOptionSelectedIndex = this.adapter.getData().indexOf(item);
                        break;
                    }
                }
                if (alreadySingleOptionSelectedIndex != -1){
                    this.adapter.getData().get(alreadySingleOptionSelectedIndex).isSelected = false;
                }
                this.adapter.getData().get(position).isSelected = true;
                this.adapter.notifyDataSetChanged();
            } else {
                this.adapter.getData().get(position).isSelected = !this.adapter.getData().get(position).isSelected;
                this.adapter.notifyDataSetChanged();
            }
            // Any tap marks the question as answered, whether it selects or clears an option.
            changeQuestionStatusToAnswered(this.adapter.getData().get(position).examId);
        });
    }

    private void changeQuestionStatusToAnswered(int examId) {
         // Keeps scanning after a match, so every question that shares the examId is marked.
         for (ExamViewModel.QuestionAndAnswerModel question : mExamViewModel.questionList) {
            if (question.examId == examId) {
                question.questionHasBeenAnswered = true;
            }
         }
    }

    private void initViewClickListener() {
        viewBinding.txtNextOption.setOnClickListener(v -> {
            long time = System.currentTimeMillis();
            // Example: an accepted tap at 5000 ms followed by a tap at 5600 ms gives a gap of 600,
            // which is under 1000, so the toast is shown and the index does not change.
            if ((time - currentClickTime) < clickLimitTime) {
                HudManagementTool.getInstance().addElementForInfoView(getString(R.string.toast_click_too_fast));
            } else {
                nextOption();
                currentClickTime = time;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        viewBinding.llayoutLastOption.setOnClickListener(v -> {
            long time = System.currentTimeMillis();
            if ((time - currentClickTime) < clickLimitTime) {
                HudManagementTool.getInstance().addElementForInfoView(getString(R.string.toast_click_too_fast));
            } else {
                lastOption();
                currentClickTime = time;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Hand-in is not throttled; it only opens a confirmation dialog.
        viewBinding.txtExamHandIn.setOnClickListener(v -> {
            examHandInAction();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        viewBinding.llayoutAnswerCard.setOnClickListener(v -> {
            viewBinding.examAnswerCard.openAnswerCard();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void loadExamDataSuccess(ExamViewModel viewModel) {
        dismissProgressText();
        // Posted on every successful load, even when the returned list is empty.
        RxBus.getDefault().post("can_exam_count_reduce","can_exam_count_reduce");
        if (Utility.listHasElement(viewModel.questionList)) {
            mExamViewModel = viewModel;
            // passRule comes from the routing data and not from the server model, and
            // examSubmitSuccess later copies it onto the result.
            mExamViewModel.passRule = routerModel.passRule;
            if (routerModel.examLimitedTime > 0) {
                // examLimitedTime is in minutes; for example 30 becomes 30 * 60 * 1000 = 1,800,000
                // ms.
                viewBinding.examCountDownTimer.refreshTime(routerModel.examLimitedTime * 60 * 1000);
                viewBinding.examCountDownTimer.setVisibility(View.VISIBLE);
            } else {
                viewBinding.examCountDownTimer.setVisibility(View.GONE);
            }
            if (adapter != null) {
                // The header is added here once per successful load, and refreshQuestionInfo then
                // rewrites its text for each question.
                adapter.addHeaderView(optionHeaderView);
                nextOption();
            }
        }
        // Runs even when the list was empty; postWrongQuestion returns early if mExamViewModel was
        // never set.
        postWrongQuestion();
    }

    private void postWrongQuestion() {
        if(mExamViewModel == null || !Utility.listHasElement(mExamViewModel.wrongQuestionList)){
            return;
        }
        for(ExamViewModel.QuestionAndAnswerModel question :mExamViewModel.wrongQuestionList){
            SensorEventTool.getDefault().postWrongQuestion(question.examId, question.questionTitle, this.routerModel.classId, this.routerModel.courseId);
        }
    }

    @Override
    public void examSubmitSuccess(ExamViewModel viewModel) {
        dismissProgressText();
        // Only a non-exam run tells listeners the course's pass result, keyed by courseId.
        if (!routerModel.isExam){
            HashMap<String,Object> paramsMap = new HashMap<>();
            paramsMap.put("courseId",routerModel.courseId);
            paramsMap.put("isPass",viewModel.isPass);
            RxBus.getDefault().post("random_test_list_status_change",paramsMap);
        }
        // Carries the pass rule over from the loaded model onto the submit response before it is
        // sent to the result screen.
        viewModel.passRule = mExamViewModel.passRule;
        HashMap<String, Object> map = new HashMap<>();
        map.put("extra_data", viewModel);
        map.put("extra_intent", routerModel);
        LPRouter.go(this, "exam_result", map);
        // Finishing removes the quiz from the back stack, so back from the result screen does not
        // return here.
        finish();
    }

    @Override
    public void loadDataFailed(String msg) {
        dismissProgressText();
        showHUD(msg, -1);
    }

    public void examHandIn() {
        showProgressText(getString(R.string.toast_exam_handing), false);
        if (routerModel.courseId > 0) {
            // The two submit paths match the two load paths chosen in onCreateSubView: only the
            // exam-paper path sends recordId.
            presenter.submitExam(routerModel.classId, mExamViewModel.questionList);
        } else {
            presenter.examSubmit(routerModel.classId, mExamViewModel.recordId, mExamViewModel.questionList);
        }
    }

    private void initOptionHeaderView() {
        optionHeaderView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                ValueUtil.dp2px(this, 16),
                ValueUtil.dp2px(this, 16),
                ValueUtil.dp2px(this, 16),
                ValueUtil.dp2px(this, 8));
        optionHeaderView.setTextSize(16);
        optionHeaderView.setTextColor(getResources().getColor(R.color.normetix_text_color_gray));
        optionHeaderView.setTypeface(Typeface.DEFAULT_BOLD);
        optionHeaderView.setLineSpacing(10, 1f);
        optionHeaderView.setLayoutParams(layoutParams);
    }

    /**
     * Unknown exam types fall back to the single-choice placeholder and icon.
     */
    private SpannableString buildTitleFormat(ExamViewModel.QuestionAndAnswerModel questionsModel) {
        String questionType = "";
        if(questionsModel.examType.equals("OPTION_MULT")){
            questionType = OPTION_MULTI_PREFIX;
        }else if(questionsModel.examType.equals("OPTION_UNIT")){
            questionType = OPTION_UNIT_PREFIX;
        }else if(questionsModel.examType.equals("OPTION_JUDGE")){
            questionType = OPTION_JUDGE_PREFIX;
        } else {
            questionType = OPTION_UNIT_PREFIX;
        }
        String questionNumber = "";
        // Pads one-digit numbers; for example index 3 gives "03" and index 12 gives "12".
        if (questionsModel.index < 10) {
            questionNumber = "0" + questionsModel.index;
        } else {
            questionNumber = questionsModel.index + "";
        }
        String originTitle = questionNumber + ". " + questionType + " " + questionsModel.questionTitle;
        // The offset skips the number plus ". "; with "03" it is 2 + 2 = 4, which is where the
        // placeholder begins.
        return buildOptionTitle(originTitle, questionType, questionNumber.length() + 2);
    }

    private SpannableString buildOptionTitle(String originTitle, String flagString, int startIndex) {
        SpannableString spannableString = new SpannableString(originTitle);
        int iconResId = R.drawable.icon_option_unit;
        int typeStringLength = flagString.length();
        // The placeholder is compared with the constants, so any other string keeps the
        // single-choice icon.
        if (flagString.equals(OPTION_UNIT_PREFIX)) {
            iconResId = R.drawable.icon_option_unit;
        } else if (flagString.equals(OPTION_MULTI_PREFIX)) {
            iconResId = R.drawable.icon_option_multi;
        } else if (flagString.equals(OPTION_JUDGE_PREFIX)) {
            iconResId = R.drawable.icon_option_judge;
        }
        Drawable drawable = this.getResources().getDrawable(iconResId);
        // Bounds must be set before the span is drawn; intrinsic size keeps the icon at its
        // natural dimensions.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // The span covers exactly the placeholder; for the 17-character single-choice tag at
        // offset 4 it spans [4, 21), so the tag text is replaced by the icon.
        spannableString.setSpan(imageSpan, startIndex, startIndex + typeStringLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void nextOption() {
        // Exam mode and the very first call always advance; otherwise the current question must be
        // answered before moving on.
        if (-1 == currentQuestionIndex || routerModel.isExam) {
            currentQuestionIndex++;
            refreshQuestionInfo();
        } else {
            if (mExamViewModel.questionList.get(currentQuestionIndex).questionHasBeenAnswered) {
                currentQuestionIndex++;
                refreshQuestionInfo();
            } else {
                HudManagementTool.getInstance().addElementForInfoView(getString(R.string.toast_please_choose_answer));
            }
        }
    }

    private void lastOption() {
        // No bound check here; the button that calls this is hidden on question 0 by
        // refreshBottomBtn.
        currentQuestionIndex--;
        refreshQuestionInfo();
    }

    private void refreshQuestionInfo() {
        // Shows the question's own index field over the total, for example "3/10", and not the
        // list position.
        String titleString = mExamViewModel.questionList.get(currentQuestionIndex).index + "/" + mExamViewModel.questionList.size();
        // Random tests show the counter in the toolbar, because their top layout is hidden in
        // onCreateSubView.
        if (routerModel.courseId > 0) {
            setTitle(titleString);
        } else {
            viewBinding.txtExamNumber.setText(titleString);
        }
        if (optionHeaderView != null) {
            optionHeaderView.setText(buildTitleFormat(mExamViewModel.questionList.get(currentQuestionIndex)));
        }
        if (adapter != null) {
            // Replaces the adapter data with the current question's answer list, so option
            // selections stay on each question model.
            adapter.setNewData(mExamViewModel.questionList.get(currentQuestionIndex).answers);
        }
        // Keeps the answer card in step with the current position after every move.
        viewBinding.examAnswerCard.refreshCardData(mExamViewModel.questionList,currentQuestionIndex);
        refreshBottomBtn();
    }

    private void refreshBottomBtn() {
        // The first block sets the defaults; the last-question check then overrides them, so for a
        // one-question list only hand-in shows.
        if (currentQuestionIndex == 0) {
            viewBinding.llayoutLastOption.setVisibility(View.GONE);
            viewBinding.txtNextOption.setVisibility(View.VISIBLE);
            viewBinding.txtExamHandIn.setVisibility(View.GONE);
        } else {
            viewBinding.llayoutLastOption.setVisibility(View.VISIBLE);
            viewBinding.txtNextOption.setVisibility(View.VISIBLE);
            viewBinding.txtExamHandIn.setVisibility(View.GONE);
        }
        if (currentQuestionIndex == mExamViewModel.questionList.size() - 1) {
            // For a list of 5 at index 4, previous stays visible, next hides and hand-in shows;
            // for a list of 1, previous hides as well.
            viewBinding.llayoutLastOption.setVisibility(mExamViewModel.questionList.size() == 1 ? View.GONE : View.VISIBLE);
            viewBinding.txtNextOption.setVisibility(View.GONE);
            viewBinding.txtExamHandIn.setVisibility(View.VISIBLE);
        }
    }

    private void examHandInAction() {
        String tipsStr = "";
        int count = 0;
        // Counts answered questions, so the dialog can say either that all are answered or how
        // many are left; for example 7 answered of 10 passes 3 to the string.
        for (ExamViewModel.QuestionAndAnswerModel question : mExamViewModel.questionList) {
            if (question.questionHasBeenAnswered) {
                count++;
            }
        }
        if (count >= mExamViewModel.questionList.size()){
            tipsStr = getString(R.string.toast_exam_hand_in_full);
        } else {
            tipsStr = getString(R.string.toast_exam_hand_in_not_full,(mExamViewModel.questionList.size() - count));
        }
        new NormetixSimpleDialog.Builder()
                .setContext(this)
                .setTitle(getString(R.string.label_exam_hand_in_or_not))
                .setMessage(tipsStr)
                .isShowCancelBtn(true)
                .setPositiveBtnText(getString(R.string.label_exam_hand_in))
                .setOnDialogActionListener(new NormetixSimpleDialog.OnDiaglogActionListener() {
                    @Override
                    public void onConfirm() {
                        examHandIn();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).oldShow();
    }


    @Subscribe(tags = {@Tag("change_exam_question")}, thread = EventThread.MAIN_THREAD)
    public void changeExamQuestion(String questionIndex) {
        // Only acts when the foreground activity is an ExamActivity, so an instance in the
        // background ignores the event.
        Activity currentActivity = NormetixApp.getCurrentActivity();
        if (!(currentActivity instanceof ExamActivity)) {
            return;
        }
        if (!TextUtils.isEmpty(questionIndex)) {
            // The event carries a zero-based list position as text, and it replaces the index
            // directly without the answered check.
            currentQuestionIndex = Integer.valueOf(questionIndex);
            refreshQuestionInfo();
        }
    }


    @Subscribe(tags = {@Tag("hand_in_and_check")}, thread = EventThread.MAIN_THREAD)
    public void handInAndCheck(String handInString) {
        // Any non-empty payload opens the same confirmation dialog as the hand-in button.
        if (!TextUtils.isEmpty(handInString)) {
            examHandInAction();
        }
    }

    @Subscribe(tags = {@Tag("exam_finish")}, thread = EventThread.MAIN_THREAD)
    public void examFinish(String examFinishTag){
        // Submits straight away without a dialog.
        if (!TextUtils.isEmpty(examFinishTag)){
            examHandIn();
        }
    }
}
