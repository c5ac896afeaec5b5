package com.normetix.business.course.model.viewmodel;

import java.io.Serializable;

/**
 * One lesson of a course. courseId and id are numeric strings.
 */
public class CourseLessonViewModel implements Serializable {
    public String id;
    public String courseId;
    public String title;
    public String courseName;
    public String categorySecondName;
    public String courseAttribute;
    public String institutionId;
    public String institutionName;
    public String mediaUri;
}
