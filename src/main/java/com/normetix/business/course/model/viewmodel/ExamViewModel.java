/*
 * Carries an exam paper between screens as a tree of questions, each holding its options with the
 * user's choice and the key; being Serializable throughout, the whole tree serializes with it.
 * fromOldExamModel builds one from a graded CourseExamResultViewModel, numbering the questions and
 * working out each question's answered and correct flags from its options.
 */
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
    public int recordId;
    public List<QuestionAndAnswerModel> questionList = new ArrayList<>();
    public List<QuestionAndAnswerModel> wrongQuestionList = new ArrayList<>();
    public String passRule;
    public boolean isPass;
    public int score;

    public static class QuestionAndAnswerModel implements Serializable {
        public int examId;
        public int index;
        public String questionTitle;
        public String answerAnalysis;
        public String fixedSchedule;
        public String examType;
        public List<OptionItemViewModel> answers = new ArrayList<>();
        public boolean questionHasBeenAnswered;
        public boolean isCorrect;
    }

    public static class OptionItemViewModel implements Serializable {
        public int examId;
        public int optionId;
        public String optionContent;
        public int optionSequence;
        public boolean isSingleOption;
        public boolean isSelected;
        public boolean isCorrect;
    }

    /**
     * A graded paper: the user's choices selected, the key in isCorrect; a question is answered
     * when something is chosen, correct when the choice is the key.
     */
    public static ExamViewModel fromOldExamModel(CourseExamResultViewModel resultModel) {
        ExamViewModel examViewModel = new ExamViewModel();
        examViewModel.recordId = resultModel.recordId;
        examViewModel.isPass = resultModel.isPass;
        examViewModel.score = resultModel.score;
        for (CourseExamOptionViewModel exam : resultModel.examList) {
            QuestionAndAnswerModel question = new QuestionAndAnswerModel();
            question.examId = exam.examId;
            // Numbers from 1 in list order: the first question gets 0 + 1 = 1, the second 2.
            question.index = examViewModel.questionList.size() + 1;
            question.questionTitle = exam.optionTitle;
            question.answerAnalysis = exam.answerAnalysis;
            question.examType = exam.examType;
            // Starts true and is ANDed once per option, so it stays true only when every option's
            // selection equals its key; a question with no options counts as correct and
            // unanswered.
            question.isCorrect = true;
            for (CourseExamOptionViewModel.CourseExamOptionItemViewModel item : exam.optionItemList) {
                OptionItemViewModel option = new OptionItemViewModel();
                option.optionContent = item.itemContent;
                // The server index is 1-based and optionSequence 0-based: index 1 becomes 0.
                option.optionSequence = item.index - 1;
                option.isSelected = item.isSelected;
                option.isCorrect = item.isCorrect;
                question.questionHasBeenAnswered |= item.isSelected;
                // Example: the key is A and C and the user picked only A; option C is unselected
                // but correct, so the question turns false.
                question.isCorrect &= item.isSelected == item.isCorrect;
                question.answers.add(option);
            }
            examViewModel.questionList.add(question);
        }
        return examViewModel;
    }
}
