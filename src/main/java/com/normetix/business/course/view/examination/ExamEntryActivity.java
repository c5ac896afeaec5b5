package com.normetix.business.course.view.examination;

import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.normetix.annotation.apt.Extra;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.apt.LPRouter;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.course.model.viewmodel.ExamInfoViewModel;
import com.normetix.business.course.model.viewmodel.ExamRouterModel;
import com.normetix.business.course.model.viewmodel.NgClassTestEntryRouterModel;
import com.normetix.business.course.presenter.ExamEntryPresenter;
import com.normetix.common.RxBus;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The entry of an exam. Route "exam_entry" (extra_id: the classroom): the class's final exam with
 * its rules and the attempts left; it starts only while the user can take it. Route
 * "ng_class_test_entry" (extra_data): a course's random test.
 */
public class ExamEntryActivity extends BaseActivity<ViewDataBinding> implements ExamEntryView {
    @Extra("extra_id")
    public int classId;
    @Extra("extra_data")
    public NgClassTestEntryRouterModel testRouterModel;

    @Inject
    ExamEntryPresenter presenter;

    private ExamInfoViewModel examInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_entry;
    }

    @InjectComponent("CourseComponent")
    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        LPRouter.bind(this);
        findViewById(R.id.txt_start_exam).setOnClickListener(v -> startExam());
        if (testRouterModel != null) {
            text(R.id.txt_class_name, testRouterModel.courseName);
            text(R.id.txt_pass_rule, getString(R.string.label_exam_pass_rule, testRouterModel.classExamPassRule * 100.0 + ""));
            text(R.id.txt_start_exam, getString(R.string.label_start_test));
            return;
        }
        RxBus.getDefault().register(this);
        text(R.id.txt_start_exam, getString(R.string.label_start_exam));
        presenter.loadExamInfo(classId);
    }

    @Override
    public void loadClassInfoSuccess(ExamInfoViewModel viewModel) {
        examInfo = viewModel;
        text(R.id.txt_class_name, viewModel.className);
        text(R.id.txt_exam_time, getString(R.string.label_exam_time, viewModel.classExamTime));
        text(R.id.txt_pass_rule, getString(R.string.label_exam_pass_rule, viewModel.classExamPassRule));
        text(R.id.txt_times_left, getString(R.string.label_exam_times_left, viewModel.canExamTimes));
        text(R.id.txt_study_time, getString(R.string.label_exam_study_time, String.valueOf(viewModel.classRequiredStudyTime)));
    }

    @Override
    public void loadDataFailed(String msg) {
        showHUD(msg, -1);
    }

    /** A started paper uses an attempt: the figures are loaded again. */
    @Subscribe(tags = {@Tag("can_exam_count_reduce")}, thread = EventThread.MAIN_THREAD)
    public void examCountReduce(String tag) {
        presenter.loadExamInfo(classId);
    }

    private void startExam() {
        ExamRouterModel routerModel = new ExamRouterModel();
        if (testRouterModel != null) {
            routerModel.courseId = testRouterModel.courseId;
            routerModel.classId = testRouterModel.classId;
            routerModel.passRule = testRouterModel.classExamPassRule * 100.0 + "";
        } else if (examInfo == null) {
            return;
        } else if (!examInfo.canExam) {
            showHUD(getString(R.string.toast_exam_no_chance), 0);
            return;
        } else {
            routerModel.classId = examInfo.classId;
            routerModel.passRule = examInfo.classExamPassRule;
            routerModel.examLimitedTime = examInfo.classExamTime;
            routerModel.isExam = true;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("extra_data", routerModel);
        LPRouter.go(this, "exam", map);
    }

    private void text(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (testRouterModel == null) {
            RxBus.getDefault().unregister(this);
        }
    }
}
