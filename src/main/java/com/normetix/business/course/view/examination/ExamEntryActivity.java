/*
 * Shows the entry page for either a class's final exam or a course's random test, and opens the
 * exam screen with an ExamRouterModel filled for that case. For a final exam it loads the class
 * info through the presenter and fills the model in loadClassInfoSuccess; for a test it fills the
 * model at once from the router extra. It listens on RxBus for can_exam_count_reduce to reload the
 * attempts left, registering in onCreateSubView and unregistering in onDestroy.
 */
package com.normetix.business.course.view.examination;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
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
 * Route "exam_entry" (extra_id: classroom): a class's final exam, started while attempts are
 * left. Route "ng_class_test_entry" (extra_data): a course's random test.
 */
public class ExamEntryActivity extends BaseActivity<ViewDataBinding> implements ExamEntryView {
    @Extra("extra_id")
    public int classId;
    @Extra("extra_data")
    public NgClassTestEntryRouterModel testRouterModel;
    @Inject
    ExamEntryPresenter presenter;
    /**
     * One model serves every start: it is filled in place and each tap passes the same instance.
     */
    private final ExamRouterModel routerModel = new ExamRouterModel();
    private ExamInfoViewModel examInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_page;
    }

    @InjectComponent("CourseComponent")
    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        // Binds the extras before anything reads classId or testRouterModel.
        LPRouter.bind(this);
        RxBus.getDefault().register(this);
        findViewById(R.id.txt_start_exam).setVisibility(View.VISIBLE);
        findViewById(R.id.txt_start_exam).setOnClickListener(v -> {
            // A final exam with no attempts left only shows a toast. Until its info arrives,
            // examInfo and testRouterModel are both null, so a tap on the final-exam route does
            // nothing.
            if (examInfo != null && !examInfo.canExam) {
                showHUD(getString(R.string.toast_exam_no_chance), 0);
            } else if (examInfo != null || testRouterModel != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("extra_data", routerModel);
                LPRouter.go(this, "exam", map);
            }
        });
        // With no test extra this is the final-exam route: load the class info and stop, since the
        // lines below build a test's model.
        if (testRouterModel == null) {
            presenter.loadExamInfo(classId);
            return;
        }
        routerModel.courseId = testRouterModel.courseId;
        routerModel.classId = testRouterModel.classId;
        // The test's pass rule is multiplied by 100 into a string, e.g. 0.5 becomes "50.0";
        // examLimitedTime stays 0 (no limit) and isExam stays false.
        routerModel.passRule = testRouterModel.classExamPassRule * 100.0 + "";
        text(testRouterModel.courseName + "\n" + getString(R.string.label_exam_pass_rule, routerModel.passRule));
    }

    @Override
    public void loadClassInfoSuccess(ExamInfoViewModel viewModel) {
        examInfo = viewModel;
        routerModel.classId = viewModel.classId;
        routerModel.passRule = viewModel.classExamPassRule;
        routerModel.examLimitedTime = viewModel.classExamTime;
        // isExam true marks the final paper; the time limit is the class exam time as the server
        // gives it.
        routerModel.isExam = true;
        text(viewModel.className + "\n" + getString(R.string.label_exam_info, viewModel.classExamTime,
                viewModel.classExamPassRule, viewModel.canExamTimes, String.valueOf(viewModel.classRequiredStudyTime)));
    }

    @Override
    public void loadDataFailed(String msg) {
        showHUD(msg, -1);
    }

    /** A started paper uses an attempt. */
    @Subscribe(tags = {@Tag("can_exam_count_reduce")})
    public void examCountReduce(String tag) {
        // Only the final-exam route has attempts to count; reloading refreshes canExam and the
        // text showing the attempts left.
        if (testRouterModel == null) {
            presenter.loadExamInfo(classId);
        }
    }

    private void text(String text) {
        ((TextView) findViewById(R.id.txt_exam_info)).setText(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }
}
