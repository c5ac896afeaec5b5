package com.normetix.business.course.model.viewmodel;

/**
 * A class's final exam as its entry shows it.
 */
public class ExamInfoViewModel {
    public int classId;
    public String className;
    public int classExamTime;
    public String classExamPassRule;
    public int canExamTimes;
    public boolean canExam;
    public double classRequiredStudyTime;
}
