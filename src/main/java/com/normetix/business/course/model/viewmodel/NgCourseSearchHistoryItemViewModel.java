package com.normetix.business.course.model.viewmodel;

/**
 * A keyword searched before.
 */
public class NgCourseSearchHistoryItemViewModel {
    public String key;
}
