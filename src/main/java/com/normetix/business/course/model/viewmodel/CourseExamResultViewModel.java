package com.normetix.business.course.model.viewmodel;

import java.io.Serializable;
import java.util.List;

/**
 * A graded paper or test: the grade, and each question with the user's choices and the key.
 */
public class CourseExamResultViewModel implements Serializable {
    public boolean isSubmitSuccess;
    public String retMessage;
    public int recordId;
    public boolean isPass;
    public int score;
    public List<CourseExamOptionViewModel> examList;
}
