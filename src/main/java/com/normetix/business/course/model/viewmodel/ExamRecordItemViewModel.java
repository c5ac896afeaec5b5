package com.normetix.business.course.model.viewmodel;

import java.io.Serializable;

/**
 * One attempt at a final exam or a course test.
 */
public class ExamRecordItemViewModel implements Serializable {
    public int recordId;
    public int classId;
    public boolean isCourseTest;
    public long examTime;
    public String examinationStatus;
    public String accuracyDesc;
}
