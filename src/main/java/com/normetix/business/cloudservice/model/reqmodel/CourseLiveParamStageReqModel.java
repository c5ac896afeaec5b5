/*
 * Holds the class lesson details sent to the server before a course live opens. Callers fill it
 * through Builder's chained setters, which write straight into one instance that build() returns.
 * Fields never set keep Java defaults: 0 for the ids, null for the strings.
 */
package com.normetix.business.cloudservice.model.reqmodel;

/**
 * The class lesson whose live is watched, staged on the server before the live page opens.
 */
public class CourseLiveParamStageReqModel {
    public int classId;
    public int courseId;
    public int lessonId;
    public String lessonTitle;
    public String courseTitle;
    public String courseSecondCate;
    public String courseAttribute;
    public String institutionId;
    public String institutionName;

    /**
     * The builder owns a single model from construction on. Setters change that model in place and
     * return the builder for chaining.
     */
    public static class Builder {
        private final CourseLiveParamStageReqModel model = new CourseLiveParamStageReqModel();

        public Builder setClassId(int classId) {
            model.classId = classId;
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

        public Builder setLessonTitle(String lessonTitle) {
            model.lessonTitle = lessonTitle;
            return this;
        }

        public Builder setCourseTitle(String courseTitle) {
            model.courseTitle = courseTitle;
            return this;
        }

        public Builder setCourseSecondCate(String courseSecondCate) {
            model.courseSecondCate = courseSecondCate;
            return this;
        }

        public Builder setCourseAttribute(String courseAttribute) {
            model.courseAttribute = courseAttribute;
            return this;
        }

        public Builder setInstitutionId(String institutionId) {
            model.institutionId = institutionId;
            return this;
        }

        public Builder setInstitutionName(String institutionName) {
            model.institutionName = institutionName;
            return this;
        }

        /**
         * The same instance comes back on every call, so a setter used after build() also changes
         * the model already returned.
         */
        public CourseLiveParamStageReqModel build() {
            return model;
        }
    }
}
