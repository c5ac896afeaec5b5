/*
 * Holds a class's final exam rules (duration, pass rate, attempts allowed, question count)
 * together with the user's standing against them: attempts used, whether an exam is allowed now
 * and whether the required courses are done. The fields are private and the class only reads them
 * through getters.
 */
package com.normetix.business.course.model.viewmodel;

import java.io.Serializable;

/**
 * A class's final exam with the user's attempts and standing (status UNACTED, PASS or FAILED);
 * isCompulsoryCompleteToTakeExam 1 asks for the required courses to be finished first.
 */
public class FinalExamSettingModel implements Serializable {
    private boolean canExam;
    private double classRequiredStudyTime;
    private int finalExamDurationLimit;
    private double finalExamPassStandardRate;
    private int finalExamTimesLimit;
    private int userFinalExaminationTimes;
    private boolean needFinalExam;
    private int finalExamQuestionsNumber;
    /**
     * Defaults to UNACTED, so a model that never gets a status reads as an exam not yet taken.
     */
    private String finalExamStatus = "UNACTED";
    /**
     * An int, not a boolean: 1 asks for the required courses first, and isCompulsoryFinish says
     * whether they are done.
     */
    private int isCompulsoryCompleteToTakeExam;
    private boolean compulsoryFinish;

    public boolean getNeedFinalExam() {
        return needFinalExam;
    }

    public int getFinalExamQuestionsNumber() {
        return finalExamQuestionsNumber;
    }

    public String getFinalExamStatus() {
        return finalExamStatus;
    }

    public int getIsCompulsoryCompleteToTakeExam() {
        return isCompulsoryCompleteToTakeExam;
    }

    public boolean isCompulsoryFinish() {
        return compulsoryFinish;
    }

    public boolean isCanExam() {
        return canExam;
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
