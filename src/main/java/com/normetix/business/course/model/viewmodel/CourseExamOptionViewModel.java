package com.normetix.business.course.model.viewmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A test question as the server gives it.
 */
public class CourseExamOptionViewModel implements Serializable {
    public int examId;
    public String optionTitle;
    public String answerAnalysis;
    public String fixedSchedule;
    public String examType;
    public List<CourseExamOptionItemViewModel> optionItemList = new ArrayList<>();

    public static class CourseExamOptionItemViewModel implements Serializable {
        public int optionId;
        public String itemContent;
        /** 1-based position of the option. */
        public int index;
        /** In a graded paper: part of the key. */
        public boolean isCorrect;
        /** In a graded paper: chosen by the user. */
        public boolean isSelected;
    }
}
