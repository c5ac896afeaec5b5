package com.normetix.business.course.model.requestmodel;

/**
 * The content of a study record, sent as its JSON.
 */
public class UserStudyBehaviorConfigModel {
}
