package com.normetix.business.course.model.viewmodel;

import java.io.Serializable;

/**
 * What the exam screen opens: a course's random test (courseId > 0) or a class's final paper.
 */
public class ExamRouterModel implements Serializable {
    public int courseId;
    public int classId;
    public String passRule;
    /** Minutes; 0: no limit. */
    public int examLimitedTime;
    public boolean isExam;
}
