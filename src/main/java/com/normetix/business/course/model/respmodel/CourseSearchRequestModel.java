package com.normetix.business.course.model.respmodel;

/**
 * A page of a category's courses (or of a keyword's): start is the offset, limit the page size;
 * the area codes tell where the user is.
 */
public class CourseSearchRequestModel {
    public int start;
    public int limit;
    public String categoryId;
    public String search;
    public String region_code;
    public String city_code;
    public String province_code;
}
