package com.normetix.business.community.model;

/**
 * The head of a company video's detail page.
 */
public class CompanyVideoDetailHeadViewModel {
    public String articleId;
    public String title;
    public String videoImageUrl;
    public String userName;
    public int userId;
    public int threadType;
    public double publishTime;
}
