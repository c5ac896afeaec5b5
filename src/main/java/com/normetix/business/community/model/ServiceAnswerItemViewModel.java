/*
 * Plain data holder for one agriculture service answer: the thread, its images, its author and its
 * publish time as a double.
 */
package com.normetix.business.community.model;

import java.util.List;

/**
 * One answer of the agriculture service.
 */
public class ServiceAnswerItemViewModel {
    public String threadId;
    public String threadTitle;
    public String threadContent;
    public List<String> nineImageList;
    public int threadType;
    public int userId;
    public String userNickname;
    public double publishTimeWithLong;
}
