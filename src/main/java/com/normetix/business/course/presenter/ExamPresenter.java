/*
 * Drives the exam screen. It loads either a classroom's final exam paper or a random test for a
 * course, submits answers, and passes results or failures to ExamView. Both submit methods build
 * the same examList: one item per question that has options, carrying the ids of the selected
 * options. After submission, the returned model is rebuilt with exactly the correct options marked
 * selected, so the view shows the answer key. Random-test questions go through transformModel,
 * which numbers valid questions from 1 and sets aside those with a bad option sequence.
 */
package com.normetix.business.course.presenter;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.R;
import com.normetix.business.course.interactor.CourseInteractor;
import com.normetix.business.course.model.viewmodel.CourseExamOptionViewModel;
import com.normetix.business.course.model.viewmodel.CourseExamResultViewModel;
import com.normetix.business.course.model.viewmodel.ExamOptionSumitItem;
import com.normetix.business.course.model.viewmodel.ExamViewModel;
import com.normetix.business.course.view.examination.ExamView;
import com.normetix.common.utils.Utility;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class ExamPresenter extends BasePresenter<CourseInteractor, ExamView> {

    /**
     * The success model goes to the view unchanged, and a failed result shows its apiMessage.
     */
    public void loadExamPaperData(int classId) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("classroomId", classId);
        requestData.put("userId", userInfoModel.getUserId());
        interactor.loadFinalExamList(requestData)
                .subscribe(resultModel -> {
                    if (resultModel.isSuccess) {
                        view.loadExamDataSuccess(resultModel);
                    } else {
                        view.loadDataFailed(resultModel.apiMessage);
                    }
                }, throwable -> {
                    Timber.e(throwable.getLocalizedMessage());
                    view.loadDataFailed(currentContext().getString(R.string.toast_load_info_failed));
                });
    }

    /**
     * Asks for num random questions for the course and converts them before the view sees them.
     */
    public void loadRandomExamTest(int course_id, int num) {
        interactor.queryExaminationData(course_id, num)
                .subscribe(new Consumer<List<CourseExamOptionViewModel>>() {
                    @Override
                    public void accept(List<CourseExamOptionViewModel> courseExamOptionViewModels) throws Exception {
                        view.loadExamDataSuccess(transformModel(courseExamOptionViewModels));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable);
                        view.loadDataFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Final exam submission with a record id, sent through submitFinalExam. Any response is
     * treated as success, with no flag checked, unlike submitExam.
     */
    public void examSubmit(int classId, int recordId, List<ExamViewModel.QuestionAndAnswerModel> questionList) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("classId", classId);
        requestData.put("userId", userInfoModel.getUserId());
        requestData.put("recordId", recordId);

        List<ExamOptionSumitItem> examList = new ArrayList<>();
        for (ExamViewModel.QuestionAndAnswerModel questionAndAnswerModel : questionList) {
            // Questions with no options are left out of examList. A question with options but none
            // selected is still sent, with an empty optionIdList.
            if (!Utility.listHasElement(questionAndAnswerModel.answers)) {
                continue;
            }
            ExamOptionSumitItem examOptionSumitItem = new ExamOptionSumitItem();
            examOptionSumitItem.examId = questionAndAnswerModel.examId;
            for (ExamViewModel.OptionItemViewModel optionItemViewModel : questionAndAnswerModel.answers) {
                if (optionItemViewModel.isSelected)
                    examOptionSumitItem.optionIdList.add(optionItemViewModel.optionId);
            }
            examList.add(examOptionSumitItem);
        }

        requestData.put("examList", examList);
        interactor.submitFinalExam(requestData).subscribe(resultViewModel -> {
            ExamViewModel newExamViewModel = ExamViewModel.fromOldExamModel(resultViewModel);
            // Each option's isSelected is overwritten with its isCorrect, replacing the user's
            // choices with the answer key.
            for (ExamViewModel.QuestionAndAnswerModel questionAndAnswerModel : newExamViewModel.questionList) {
                for (ExamViewModel.OptionItemViewModel optionItemViewModel : questionAndAnswerModel.answers) {
                    optionItemViewModel.isSelected = false;
                    if (optionItemViewModel.isCorrect) {
                        optionItemViewModel.isSelected = true;
                    }
                }
            }
            view.examSubmitSuccess(newExamViewModel);
        }, throwable -> {
            Timber.e(throwable.getLocalizedMessage());
            view.loadDataFailed("提交考题失败");
        });
    }

    /**
     * Submission without a record id, sent through submitExamination. Here isSubmitSuccess is
     * checked, and a false result shows retMessage.
     */
    public void submitExam(int classId, List<ExamViewModel.QuestionAndAnswerModel> questionList) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("classId", classId);
        requestData.put("userId", userInfoModel.getUserId());

        List<ExamOptionSumitItem> examList = new ArrayList<>();
        for (ExamViewModel.QuestionAndAnswerModel questionAndAnswerModel : questionList) {
            if (!Utility.listHasElement(questionAndAnswerModel.answers)) {
                continue;
            }
            ExamOptionSumitItem examOptionSumitItem = new ExamOptionSumitItem();
            examOptionSumitItem.examId = questionAndAnswerModel.examId;
            for (ExamViewModel.OptionItemViewModel optionItemViewModel : questionAndAnswerModel.answers) {
                if (optionItemViewModel.isSelected)
                    examOptionSumitItem.optionIdList.add(optionItemViewModel.optionId);
            }
            examList.add(examOptionSumitItem);
        }

        requestData.put("examList", examList);
        interactor.submitExamination(requestData).subscribe(new Consumer<CourseExamResultViewModel>() {
            @Override
            public void accept(CourseExamResultViewModel resultViewModel) throws Exception {
                if (resultViewModel.isSubmitSuccess) {
                    ExamViewModel newExamViewModel = ExamViewModel.fromOldExamModel(resultViewModel);
                    for (ExamViewModel.QuestionAndAnswerModel questionAndAnswerModel : newExamViewModel.questionList) {
                        for (ExamViewModel.OptionItemViewModel optionItemViewModel : questionAndAnswerModel.answers) {
                            optionItemViewModel.isSelected = false;
                            if (optionItemViewModel.isCorrect) {
                                optionItemViewModel.isSelected = true;
                            }
                        }
                    }
                    view.examSubmitSuccess(newExamViewModel);
                } else {
                    view.loadDataFailed(resultViewModel.retMessage);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Timber.e(throwable);
                view.loadDataFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Converts server questions into ExamViewModel. Questions whose options all have a valid
     * sequence go to questionList, and the rest go to wrongQuestionList.
     */
    private ExamViewModel transformModel(List<CourseExamOptionViewModel> courseExamOptionViewModelList) {
        ExamViewModel examViewModel = new ExamViewModel();
        List<ExamViewModel.QuestionAndAnswerModel> newQuestionList = new ArrayList<>();
        List<ExamViewModel.QuestionAndAnswerModel> wrongQuestionList = new ArrayList<>();
        // Empty input leaves both lists empty rather than null.
        if (Utility.listHasElement(courseExamOptionViewModelList)) {
            int orderNum = 0;
            for (CourseExamOptionViewModel courseExamOptionViewModel : courseExamOptionViewModelList) {
                ExamViewModel.QuestionAndAnswerModel oldQuestionAndAnswerModel = new ExamViewModel.QuestionAndAnswerModel();
                oldQuestionAndAnswerModel.examId = courseExamOptionViewModel.examId;
                oldQuestionAndAnswerModel.questionTitle = courseExamOptionViewModel.optionTitle;
                oldQuestionAndAnswerModel.answerAnalysis = courseExamOptionViewModel.answerAnalysis;
                oldQuestionAndAnswerModel.fixedSchedule = courseExamOptionViewModel.fixedSchedule;
                oldQuestionAndAnswerModel.examType = courseExamOptionViewModel.examType;
                List<ExamViewModel.OptionItemViewModel> newAnswerList = new ArrayList<>();
                boolean hasBadSequence = false;
                for (CourseExamOptionViewModel.CourseExamOptionItemViewModel courseExamOptionItemViewModel : courseExamOptionViewModel.optionItemList) {
                    ExamViewModel.OptionItemViewModel optionItemViewModel = new ExamViewModel.OptionItemViewModel();
                    optionItemViewModel.examId = oldQuestionAndAnswerModel.examId;
                    optionItemViewModel.optionId = courseExamOptionItemViewModel.optionId;
                    optionItemViewModel.optionContent = courseExamOptionItemViewModel.itemContent;
                    // The server's option index is one-based and optionSequence is zero-based.
                    // Index 1 gives 0, while index 0 gives -1 and marks the question bad.
                    optionItemViewModel.optionSequence = courseExamOptionItemViewModel.index - 1;
                    if (optionItemViewModel.optionSequence < 0)
                        hasBadSequence = true;
                    // OPTION_UNIT and OPTION_JUDGE are single-choice, and other types keep the
                    // default isSingleOption. A null examType would throw here.
                    if (courseExamOptionViewModel.examType.equals("OPTION_UNIT") || (courseExamOptionViewModel.examType.equals("OPTION_JUDGE")))
                        optionItemViewModel.isSingleOption = true;
                    newAnswerList.add(optionItemViewModel);
                }
                oldQuestionAndAnswerModel.answers = newAnswerList;
                // orderNum counts only kept questions. With the second of three questions bad, the
                // kept ones are numbered 1 and 2.
                if (!hasBadSequence) {
                    orderNum++;
                    oldQuestionAndAnswerModel.index = orderNum;
                    newQuestionList.add(oldQuestionAndAnswerModel);
                } else {
                    wrongQuestionList.add(oldQuestionAndAnswerModel);
                }
            }

        }

        examViewModel.questionList = newQuestionList;
        examViewModel.wrongQuestionList = wrongQuestionList;
        return examViewModel;
    }

}
