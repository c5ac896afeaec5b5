package com.normetix.business.course.model.viewmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An exam paper as the exam, result and detail screens show it.
 */
public class ExamViewModel implements Serializable {
    public boolean isSuccess;
    public String apiMessage;
    /** The attempt this paper belongs to. */
    public int recordId;
    public List<QuestionAndAnswerModel> questionList = new ArrayList<>();
    /** Questions that can't be shown (an option without a valid sequence). */
    public List<QuestionAndAnswerModel> wrongQuestionList = new ArrayList<>();
    public String passRule;
    public boolean isPass;
    public int score;

    public static class QuestionAndAnswerModel implements Serializable {
        public int examId;
        /** 1-based number shown to the user. */
        public int index;
        public String questionTitle;
        public String answerAnalysis;
        public String fixedSchedule;
        /** OPTION_UNIT, OPTION_MULT or OPTION_JUDGE. */
        public String examType;
        public List<OptionItemViewModel> answers = new ArrayList<>();
        public boolean questionHasBeenAnswered;
        public boolean isCorrect;
    }

    public static class OptionItemViewModel implements Serializable {
        public int examId;
        public int optionId;
        public String optionContent;
        /** 0-based: 0 is shown as A. */
        public int optionSequence;
        public boolean isSingleOption;
        public boolean isSelected;
        public boolean isCorrect;
    }

    /**
     * A graded paper as the server gives it: the user's choices are selected, the key is in
     * isCorrect; a question counts as answered when something is chosen, and as correct when the
     * choice is exactly the key.
     */
    public static ExamViewModel fromOldExamModel(CourseExamResultViewModel resultModel) {
        ExamViewModel examViewModel = new ExamViewModel();
        examViewModel.isSuccess = resultModel.isSubmitSuccess;
        examViewModel.apiMessage = resultModel.retMessage;
        examViewModel.recordId = resultModel.recordId;
        examViewModel.isPass = resultModel.isPass;
        examViewModel.score = resultModel.score;
        if (resultModel.examList == null) {
            return examViewModel;
        }
        for (CourseExamOptionViewModel exam : resultModel.examList) {
            QuestionAndAnswerModel question = new QuestionAndAnswerModel();
            question.examId = exam.examId;
            question.index = examViewModel.questionList.size() + 1;
            question.questionTitle = exam.optionTitle;
            question.answerAnalysis = exam.answerAnalysis;
            question.fixedSchedule = exam.fixedSchedule;
            question.examType = exam.examType;
            question.isCorrect = true;
            for (CourseExamOptionViewModel.CourseExamOptionItemViewModel item : exam.optionItemList) {
                OptionItemViewModel option = new OptionItemViewModel();
                option.examId = exam.examId;
                option.optionId = item.optionId;
                option.optionContent = item.itemContent;
                option.optionSequence = item.index - 1;
                option.isSingleOption = "OPTION_UNIT".equals(exam.examType) || "OPTION_JUDGE".equals(exam.examType);
                option.isSelected = item.isSelected;
                option.isCorrect = item.isCorrect;
                question.questionHasBeenAnswered |= item.isSelected;
                question.isCorrect &= item.isSelected == item.isCorrect;
                question.answers.add(option);
            }
            examViewModel.questionList.add(question);
        }
        return examViewModel;
    }
}
