package com.normetix.business.course.model.viewmodel;

import java.io.Serializable;

/**
 * A class's final exam settings with the user's standing in it.
 */
public class FinalExamSettingModel implements Serializable {
    private boolean needFinalExam;
    private int finalExamQuestionsNumber;
    /** UNACTED, PASS or FAILED. */
    private String finalExamStatus = "UNACTED";
    private boolean canExam;
    private int isCompulsoryCompleteToTakeExam;
    private boolean compulsoryFinish;
    private double classRequiredStudyTime;
    /** Minutes. */
    private int finalExamDurationLimit;
    /** A fraction: 0.6 is 60 of 100. */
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
