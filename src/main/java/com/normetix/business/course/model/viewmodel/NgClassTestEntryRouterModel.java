package com.normetix.business.course.model.viewmodel;

import java.io.Serializable;

/**
 * A course's random test as the class catalogue opens its entry.
 */
public class NgClassTestEntryRouterModel implements Serializable {
    public int classId;
    public int courseId;
    public String courseName;
    public String classExamPassRule;
}
