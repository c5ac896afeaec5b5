package com.normetix.business.course.model.viewmodel;

import java.io.Serializable;

/**
 * A class's final exam: whether it has one, its questions, time limit, pass rate and attempts,
 * the user's status ("UNACTED", "PASS", "FAILED") and what the user must do before taking it.
 */
public class FinalExamSettingModel implements Serializable {
    private boolean needFinalExam;
    private int finalExamQuestionsNumber;
    private String finalExamStatus = "";
    private boolean canExam;
    private int isCompulsoryCompleteToTakeExam;
    private boolean compulsoryFinish;
    private double classRequiredStudyTime;
    private int finalExamDurationLimit;
    private double finalExamPassStandardRate;
    private int finalExamTimesLimit;
    private int userFinalExaminationTimes;

    public boolean getNeedFinalExam() {
        return needFinalExam;
    }

    public int getFinalExamQuestionsNumber() {
        return finalExamQuestionsNumber;
    }

    public String getFinalExamStatus() {
        return finalExamStatus;
    }

    public boolean isCanExam() {
        return canExam;
    }

    public int getIsCompulsoryCompleteToTakeExam() {
        return isCompulsoryCompleteToTakeExam;
    }

    public boolean isCompulsoryFinish() {
        return compulsoryFinish;
    }

    public double getClassRequiredStudyTime() {
        return classRequiredStudyTime;
    }

    public int getFinalExamDurationLimit() {
        return finalExamDurationLimit;
    }

    public double getFinalExamPassStandardRate() {
        return finalExamPassStandardRate;
    }

    public int getFinalExamTimesLimit() {
        return finalExamTimesLimit;
    }

    public int getUserFinalExaminationTimes() {
        return userFinalExaminationTimes;
    }
}
