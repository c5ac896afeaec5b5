package com.normetix.business.course.model.viewmodel;

import java.io.Serializable;

/**
 * A class's final exam with the user's attempts.
 */
public class FinalExamSettingModel implements Serializable {
    private boolean canExam;
    private double classRequiredStudyTime;
    private int finalExamDurationLimit;
    private double finalExamPassStandardRate;
    private int finalExamTimesLimit;
    private int userFinalExaminationTimes;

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
