/*
 * Describes one course of a class catalogue: its lessons, categories, random-test state and
 * whether it is required. getTotalViewProgressInUI turns the watched seconds into a capped
 * percentage, and the Parcelable methods move the whole object, lessons included, through Java
 * serialization.
 */
package com.normetix.business.course.model.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A course of a class's catalogue with its lessons, its categories, its random test (status PASS,
 * FAIL or not taken) and whether it is required (classroomCourseType 1).
 */
public class NgCourseCategoryItemViewModel implements Serializable, Parcelable {
    public int courseId;
    public String courseDescription;
    public String courseImage;
    public boolean isRecommended;
    public List<CourseLessonViewModel> lessons = new ArrayList<>();
    public int categoryFirstId;
    public String categoryFirstName;
    public int categorySecondId;
    public String categorySecondName;
    public boolean hasExam;
    public boolean isExpand;
    public int totalViewProgress;
    public String randomExamStatus = "";
    public int randomExamQuestionCount;
    public int classroomCourseType;
    public double examinationPassRate;

    /** The share of the course's lesson time watched, e.g. "40%". */
    public String getTotalViewProgressInUI() {
        // Sums the seconds of every lesson; with no lessons the total stays 0 and the label is
        // "0%", so nothing is divided by zero.
        int length = 0;
        for (CourseLessonViewModel lesson : lessons) {
            length += lesson.length;
        }
        // Integer division, then a cap at 100: lessons of 300 and 200 seconds with 200 watched
        // give 200*100/500 = 40%, while 600 watched would give 120 and shows 100%.
        return (length > 0 ? Math.min(100, totalViewProgress * 100 / length) : 0) + "%";
    }

    public double getExaminationPassRate() {
        return examinationPassRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the object as one Serializable, so its lessons go along because
        // CourseLessonViewModel is Serializable too; createFromParcel reads it back the same way.
        dest.writeSerializable(this);
    }

    public static final Creator<NgCourseCategoryItemViewModel> CREATOR = new Creator<NgCourseCategoryItemViewModel>() {
        @Override
        public NgCourseCategoryItemViewModel createFromParcel(Parcel source) {
            return (NgCourseCategoryItemViewModel) source.readSerializable();
        }

        @Override
        public NgCourseCategoryItemViewModel[] newArray(int size) {
            return new NgCourseCategoryItemViewModel[size];
        }
    };
}
