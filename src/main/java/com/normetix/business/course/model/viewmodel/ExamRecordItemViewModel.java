package com.normetix.business.course.model.viewmodel;

import java.io.Serializable;

/**
 * One attempt at a final exam or a course test.
 */
public class ExamRecordItemViewModel implements Serializable {
    public int recordId;
    public int classId;
    public boolean isCourseTest;
    /** Epoch milliseconds. */
    public long examTime;
    /** PASS, FAILED / FAIL, or anything else for an attempt not handed in. */
    public String examinationStatus;
    public String accuracyDesc;
}
