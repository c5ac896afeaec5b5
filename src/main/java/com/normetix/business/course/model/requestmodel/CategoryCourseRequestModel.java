package com.normetix.business.course.model.requestmodel;

/**
 * A page (from 1) of the courses a keyword finds, with the user's area names; isPageResult 1 asks
 * for the total count too.
 */
public class CategoryCourseRequestModel {
    public int pageNum;
    public int pageSize;
    public int isPageResult;
    public String searchWord;
    public String province;
    public String city;
    public String region;
    public String appCode;
}
