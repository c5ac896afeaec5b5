package com.normetix.business.course.model.viewmodel;

import java.io.Serializable;

/**
 * What the random test entry of a class course is opened with.
 */
public class NgClassTestEntryRouterModel implements Serializable {
    public int classId;
    public int courseId;
    public String courseName;
    public double classExamPassRule;
}
