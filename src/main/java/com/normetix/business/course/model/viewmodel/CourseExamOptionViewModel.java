package com.normetix.business.course.model.viewmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A test question as the server gives it; graded, its options carry the key and the choice.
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
        public int index;
        public boolean isCorrect;
        public boolean isSelected;
    }
}
