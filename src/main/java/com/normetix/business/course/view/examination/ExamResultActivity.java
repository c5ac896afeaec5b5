/*
 * Fills one result screen from an ExamViewModel that either arrives with the route or comes back
 * from UserExamDetailPresenter for a record id. The answer card and the option list share that
 * model: the card holds every question, and tapping one rewrites the question text and swaps the
 * options for that question's answers. The first question opens as soon as the data arrives.
 */
package com.normetix.business.course.view.examination;

import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normetix.annotation.apt.Extra;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.apt.LPRouter;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.course.model.viewmodel.ExamRecordItemViewModel;
import com.normetix.business.course.model.viewmodel.ExamViewModel;
import com.normetix.business.course.presenter.UserExamDetailPresenter;
import com.normetix.business.course.view.adapter.AnswerCardItemAdapter;
import com.normetix.business.course.view.adapter.ExamOptionItemAdapter;

import javax.inject.Inject;

/**
 * A graded paper: score, pass state, the answer card and, for the question tapped there, the
 * options with the key. Route "exam_result" (extra_data) after handing in, or a past attempt
 * (extra_record) from the records.
 */
public class ExamResultActivity extends BaseActivity<ViewDataBinding> implements UserExamDetailView {
    @Extra("extra_data")
    public ExamViewModel examViewModel;
    @Extra("extra_record")
    public ExamRecordItemViewModel record;
    @Inject
    UserExamDetailPresenter presenter;
    /**
     * Made with the page so that the card-tap listener and loadExamDataSuccess work on the same
     * instance; the grid below lays it out five to a row.
     */
    private final AnswerCardItemAdapter cardAdapter = new AnswerCardItemAdapter(8, true);
    /**
     * Built only in onCreateSubView, after the extras are bound, because its page type depends on
     * whether a record came.
     */
    private ExamOptionItemAdapter optionAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_page;
    }

    @InjectComponent("CourseComponent")
    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        // Binds the extras first; everything below reads record or examViewModel.
        LPRouter.bind(this);
        // Without a record the screen follows a hand-in and the options render as a result; with
        // one they render as a past attempt's detail.
        optionAdapter = new ExamOptionItemAdapter(record == null ? "page_type_exam_result" : "page_type_exam_detail");
        RecyclerView cardView = findViewById(R.id.recycler_answer_card);
        cardView.setLayoutManager(new GridLayoutManager(this, 5));
        cardView.setAdapter(cardAdapter);
        cardAdapter.setOnItemClickListener((adapter, view, position) -> showQuestion(cardAdapter.getData().get(position)));
        RecyclerView optionView = findViewById(R.id.recycler_view);
        optionView.setLayoutManager(new LinearLayoutManager(this));
        optionView.setAdapter(optionAdapter);
        // Hand-in data is shown at once with no request; a record is fetched by recordId from the
        // course-test or the exam detail, chosen by isCourseTest, and the presenter answers
        // through loadExamDataSuccess or loadDataFailed.
        if (record == null) {
            loadExamDataSuccess(examViewModel);
        } else if (record.isCourseTest) {
            presenter.loadCourseTestDetail(record.recordId);
        } else {
            presenter.loadExamDetail(record.recordId);
        }
    }

    /**
     * The info line joins the score, a pass or fail label and, only when passRule is non-null, the
     * pass-rule sentence; a null rule puts an empty string in that slot.
     */
    @Override
    public void loadExamDataSuccess(ExamViewModel viewModel) {
        ((TextView) findViewById(R.id.txt_exam_info)).setText(getString(R.string.label_exam_score, viewModel.score,
                getString(viewModel.isPass ? R.string.label_exam_succeed : R.string.label_exam_failed),
                viewModel.passRule == null ? "" : getString(R.string.label_exam_pass_rule, viewModel.passRule)));
        // The card takes the whole question list, then the first question is opened, so the
        // options are filled without a tap.
        cardAdapter.setNewData(viewModel.questionList);
        showQuestion(viewModel.questionList.get(0));
    }

    @Override
    public void loadDataFailed(String msg) {
        showHUD(msg, -1);
    }

    /**
     * The analysis goes on a new line only when answerAnalysis is non-null; for example, index 3
     * with title "Q" and no analysis reads "3. Q".
     */
    private void showQuestion(ExamViewModel.QuestionAndAnswerModel question) {
        ((TextView) findViewById(R.id.txt_question_title)).setText(question.index + ". " + question.questionTitle
                + (question.answerAnalysis == null ? "" : "\n" + getString(R.string.label_answer_analysis, question.answerAnalysis)));
        optionAdapter.setNewData(question.answers);
    }
}
