package com.normetix.business.course.model.viewmodel;

import java.io.Serializable;

/**
 * What the exam screen is opened for: a course's random test (courseId > 0) or a class's final
 * paper (classId).
 */
public class ExamRouterModel implements Serializable {
    public int courseId;
    public int classId;
    /** The pass score, shown with the result. */
    public String passRule;
    /** Minutes; 0 means no time limit. */
    public int examLimitedTime;
    /** A final exam: the user may move on without answering. */
    public boolean isExam;
}
