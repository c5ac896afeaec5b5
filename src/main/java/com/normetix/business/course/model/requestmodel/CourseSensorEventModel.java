package com.normetix.business.course.model.requestmodel;

/**
 * One watch of a lesson, for analytics and the study record. courseId and lessonId are numeric
 * strings, classId one too or empty; startTime and endTime are epoch milliseconds.
 */
public class CourseSensorEventModel {
    public String courseId;
    public String courseTitle;
    public String lessonId;
    public String lessonTitle;
    public String classId;
    public boolean isRecommend;
    public String courseFirstCate;
    public String courseSecondCate;
    public boolean isLiveCourse;
    public String courseAttribute;
    public String institutionId;
    public String institutionName;
    public String originalPrice;
    public String finalPrice;
    public long startTime;
    public long endTime;
    public String startTimeShow;
    public String endTimeShow;
}
