package com.normetix.business.course.model.viewmodel;

/**
 * A user's study score in a class (or one of its courses) against the score it requires.
 */
public class StudyTimeRuleViewModel {
    public double targetStudyScore;
    public ValidStatementModel validStatementModel;

    public static class ValidStatementModel {
        public double userStudyScore;
    }
}
