package com.normetix.business.course.model.viewmodel;

import java.io.Serializable;

/**
 * What the class detail page ("ng_course_detail") is opened with.
 */
public class NgClassRouterModel implements Serializable {
    public int yunClassId;
    public int declareId;
    public String className;
    public String status;
    public boolean isShortVideoCourse;
    public boolean isDeclareScanCode;
    public String userClassStatus;
    public int trainingQuantity;
    public boolean isDeclare;
    /** The province sign-in config, loaded before a declared class opens. */
    public String eduSystemConfig;
}
