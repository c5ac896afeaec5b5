/*
 * Holds a graded submission; ExamViewModel.fromOldExamModel copies recordId, isPass and score and
 * walks examList, so examList must not be null there.
 */
package com.normetix.business.course.model.viewmodel;

import java.util.List;

/**
 * A graded paper or test.
 */
public class CourseExamResultViewModel {
    public boolean isSubmitSuccess;
    public String retMessage;
    public int recordId;
    public boolean isPass;
    public int score;
    public List<CourseExamOptionViewModel> examList;
}
