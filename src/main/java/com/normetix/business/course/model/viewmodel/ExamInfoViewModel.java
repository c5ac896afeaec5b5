package com.normetix.business.course.model.viewmodel;

/**
 * A class's final exam as its entry screen shows it.
 */
public class ExamInfoViewModel {
    public int classId;
    public String className;
    /** Minutes. */
    public int classExamTime;
    /** The pass score out of 100. */
    public String classExamPassRule;
    public int canExamTimes;
    public boolean canExam;
    public double classRequiredStudyTime;
}
