package com.normetix.business.course.model.viewmodel;

/**
 * The user's learning time in a class, in hours.
 */
public class CourseUserInfoViewModel {
    public int yunClassId;
    public double learningTime;
}
