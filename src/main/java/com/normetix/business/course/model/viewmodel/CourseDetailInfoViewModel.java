package com.normetix.business.course.model.viewmodel;

import java.io.Serializable;
import java.util.List;

/**
 * What the course detail page shows of a course or a class: its catalogue, its final exam, its
 * checks, the top of its feed and the user's standing (userStatus, evaluateTitle).
 */
public class CourseDetailInfoViewModel {
    public int courseId;
    public String classId;
    public String declareId;
    public String title;
    public String about;
    public List<Teacher> teachers;
    public String largePicture;
    public String evaluateTitle;
    public String classStatus;
    public String userStatus;
    public List<NgCourseCategoryItemViewModel> yunClassCourseLessons;
    public List<Integer> courseIdList;
    public FinalExamSettingModel examSettingModel;
    public boolean needCaptchaVerify;
    public boolean needPictureVerify;
    public boolean deviceLimitted;
    public boolean openCompulsory;
    public List<ClassDynamicItemView> classDynamicItemViewList;
    public int totalClassDynamicCount;

    public static class Teacher implements Serializable {
        public String nickname;
    }
}
