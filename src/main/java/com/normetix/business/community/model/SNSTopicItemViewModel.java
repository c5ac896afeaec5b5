package com.normetix.business.community.model;

/**
 * A topic that posts can belong to.
 */
public class SNSTopicItemViewModel {
    public int subjectId;
    public String subjectName;
    public String iconUrl;
}
