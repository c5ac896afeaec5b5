/*
 * Builds a study record step by step: Builder fills one model through chained setters, and build()
 * hands it over. The model then goes out as the body of the study behavior call.
 */
package com.normetix.business.course.model.requestmodel;

/**
 * A study record: who watched which lesson, from when to when, for how many seconds.
 */
public class UserStudyBehaviorRequestModel {
    private int userId;
    private int classroomId;
    private int courseId;
    private int lessonId;
    private String startTime;
    private String endTime;
    private double duration;
    private String content;

    /**
     * Owns a single model created with the Builder. build() returns that same instance every time,
     * so a setter called after build() still changes a record already handed out, and each record
     * needs a fresh Builder. Fields never set stay at 0, 0.0 or null.
     */
    public static class Builder {
        private final UserStudyBehaviorRequestModel model = new UserStudyBehaviorRequestModel();

        public Builder setUserId(int userId) {
            model.userId = userId;
            return this;
        }

        public Builder setClassroomId(int classroomId) {
            model.classroomId = classroomId;
            return this;
        }

        public Builder setCourseId(int courseId) {
            model.courseId = courseId;
            return this;
        }

        public Builder setLessonId(int lessonId) {
            model.lessonId = lessonId;
            return this;
        }

        public Builder setStartTime(String startTime) {
            model.startTime = startTime;
            return this;
        }

        public Builder setEndTime(String endTime) {
            model.endTime = endTime;
            return this;
        }

        public Builder setDuration(double duration) {
            model.duration = duration;
            return this;
        }

        public Builder setContent(String content) {
            model.content = content;
            return this;
        }

        public UserStudyBehaviorRequestModel build() {
            return model;
        }
    }
}
