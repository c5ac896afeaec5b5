package com.normetix.business.course.model.viewmodel;

import com.normetix.business.trainclass.model.viewmodel.SimpleCourseViewModel;

import java.util.List;

/**
 * A page of the courses a keyword finds, with how many it finds in all.
 */
public class CourseSearchResultViewModel {
    public List<SimpleCourseViewModel> courseList;
    public int resultCount;
}
