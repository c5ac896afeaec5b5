/*
 * Plain data holder of a course's id, title, about text, picture URL and teachers, reusing the
 * teacher type of CourseDetailInfoViewModel.
 */
package com.normetix.business.trainclass.model.viewmodel;

import com.normetix.business.course.model.viewmodel.CourseDetailInfoViewModel;

import java.io.Serializable;
import java.util.List;

/**
 * A course as a list shows it.
 */
public class SimpleCourseViewModel implements Serializable {
    public String courseId;
    public String courseTitle;
    public String about;
    public List<CourseDetailInfoViewModel.Teacher> teachers;
    public String picUrl;
}
