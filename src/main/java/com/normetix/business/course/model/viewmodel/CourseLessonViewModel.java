package com.normetix.business.course.model.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One lesson of a course. courseId and id are numeric strings; length and actualProgress are the
 * lesson's seconds and how many of them the user watched. A web lesson is a page, not a video.
 */
public class CourseLessonViewModel implements Serializable, Parcelable {
    public String id;
    public String courseId;
    public String title;
    public String courseName;
    public String categorySecondName;
    public String courseAttribute;
    public String institutionId;
    public String institutionName;
    public String mediaUri;
    public String lessonType;
    public int length;
    public int actualProgress;
    public boolean isSelected;
    public boolean isRead;
    public boolean isLocked;
    public String favoriteId;

    public boolean isWebTypeLesson() {
        return "WEB".equals(lessonType);
    }

    /** The share watched, e.g. "40%". */
    public String getLessonWatchedProgress() {
        return (length > 0 ? actualProgress * 100 / length : 0) + "%";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<CourseLessonViewModel> CREATOR = new Creator<CourseLessonViewModel>() {
        @Override
        public CourseLessonViewModel createFromParcel(Parcel source) {
            return (CourseLessonViewModel) source.readSerializable();
        }

        @Override
        public CourseLessonViewModel[] newArray(int size) {
            return new CourseLessonViewModel[size];
        }
    };
}
