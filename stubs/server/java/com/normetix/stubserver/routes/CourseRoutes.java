package com.normetix.stubserver.routes;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.normetix.stubserver.Routes;
import com.normetix.stubserver.StubServer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Courses, classrooms and training classes: classroom lookup, declared-class status, anti-spam
 * settings and reports, study devices, face certify ids, study records and statistics, class
 * evaluation state, lesson media and PPT pictures, and the farmer profile of a user.
 */
public class CourseRoutes implements Routes {
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.get("/course/single-classroom", request -> ExamRoutes.withExamSetting(server,
                classroom("yunClassId", request.query("classroomId")), request.query("userId")));
        server.post("/course/declare-user-status", request -> {
            JsonObject body = request.json(JsonObject.class);
            String userId = body.get("userId").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement classId : body.getAsJsonArray("classIds")) {
                JsonObject classroom = server.find("classrooms", "classId", classId.getAsString());
                if (classroom != null) {
                    JsonObject status = findRow("declare_user_status", "userId", userId, "classId", classId.getAsString());
                    rows.add(status == null ? classroom.deepCopy() : withStatus(classroom, status));
                }
            }
            return rows;
        });
        server.get("/course/edu-system-config", request -> {
            JsonObject config = server.find("edu_system_configs", "configCode", request.query("configCode"));
            return config == null ? result(false, "配置不存在") : result(true, config.get("configValue").getAsString());
        });
        server.get("/course/class-anti-spam-setting", request -> {
            JsonObject setting = classroom("yunClassId", request.query("classroomId")).getAsJsonObject("antiSpamSetting");
            return setting == null ? new JsonObject() : setting;
        });
        server.post("/course/classroom-meta-info", request -> {
            JsonObject body = request.json(JsonObject.class);
            List<JsonObject> devices = server.data("study_devices");
            synchronized (devices) {
                devices.removeIf(row -> row.get("userId").getAsString().equals(body.get("userId").getAsString()));
                devices.add(body);
            }
            return result(true, "");
        });
        server.get("/course/classroom-meta-info", request -> {
            JsonObject device = server.find("study_devices", "userId", request.query("userId"));
            boolean ready = device == null || device.get("metaInfo").getAsString().equals(request.query("metaInfo"));
            return result(ready, ready ? "" : "正在其他终端学习");
        });
        server.post("/course/face-certify-id", request -> {
            JsonObject certify = request.json(JsonObject.class);
            String certifyId = UUID.randomUUID().toString().replace("-", "");
            certify.addProperty("certifyId", certifyId);
            certify.addProperty("date", LocalDate.now().toString());
            server.data("face_certifies").add(certify);
            return result(true, certifyId);
        });
        server.get("/course/face-verify-result", request -> {
            if (server.find("face_certifies", "certifyId", request.query("certifyId")) == null) {
                throw new StubServer.HttpError(404, "认证记录不存在");
            }
            return result(false, "人脸验证未完成");
        });
        server.post("/course/study-behavior", request -> {
            server.data("study_behaviors").add(request.json(JsonObject.class));
            return result(true, "");
        });
        server.get("/course/class-statistic", request -> {
            JsonObject classroom = classroom("yunClassId", request.query("classId"));
            String courseId = request.query("courseId");
            double seconds = 0;
            synchronized (server.data("study_behaviors")) {
                for (JsonObject row : server.data("study_behaviors")) {
                    if (row.get("userId").getAsString().equals(request.query("userId"))
                            && row.get("classroomId").getAsString().equals(request.query("classId"))
                            && ("0".equals(courseId) || row.get("courseId").getAsString().equals(courseId))) {
                        seconds += row.get("duration").getAsDouble();
                    }
                }
            }
            JsonObject statement = new JsonObject();
            statement.addProperty("userStudyScore", Math.round(seconds / 360.0) / 10.0);
            JsonObject statistic = new JsonObject();
            statistic.addProperty("targetStudyScore", classroom.get("targetStudyScore").getAsDouble());
            statistic.add("validStatementModel", statement);
            return statistic;
        });
        server.get("/trainclass/ng-class-detail", request -> {
            JsonObject classroom = classroom("classId", request.query("classId"));
            JsonObject detail = new JsonObject();
            detail.add("classId", classroom.get("classId"));
            detail.addProperty("hadEvaluated", findRow("class_evaluations", "userId", request.query("userId"), "classId", request.query("classId")) != null);
            detail.add("section", classroom.get("evaluateSection"));
            return detail;
        });
        server.post("/course/category-courses", request -> {
            JsonObject body = request.json(JsonObject.class);
            String categoryId = body.has("categoryId") ? body.get("categoryId").getAsString() : "";
            List<JsonObject> found = courses(categoryId, body.has("search") ? body.get("search").getAsString() : "");
            return page(found, body.get("start").getAsInt(), body.get("limit").getAsInt());
        });
        server.post("/course/search", request -> {
            JsonObject body = request.json(JsonObject.class);
            List<JsonObject> found = courses("", body.get("searchWord").getAsString());
            int size = body.get("pageSize").getAsInt();
            JsonObject result = new JsonObject();
            result.add("courseList", new Gson().toJsonTree(page(found, (body.get("pageNum").getAsInt() - 1) * size, size)));
            result.addProperty("resultCount", found.size());
            return result;
        });
        server.get("/course/user-courses", request -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : rows("user_courses", "userId", request.query("userId"))) {
                if (row.get("kind").getAsString().equals(request.query("kind"))) {
                    found.add(course(row.get("courseId").getAsString()));
                }
            }
            return page(found, request.intQuery("start", 0), request.intQuery("limit", 8));
        });
        server.get("/course/lesson-favorites", request -> {
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonObject favorite : rows("lesson_favorites", "userId", request.query("userId"))) {
                JsonObject lesson = lesson(favorite.get("lessonId").getAsString());
                lesson.add("favoriteId", favorite.get("favoriteId"));
                lessons.add(lesson);
            }
            int size = request.intQuery("pageSize", 8);
            return page(lessons, (request.intQuery("pageNum", 1) - 1) * size, size);
        });
        server.post("/course/lesson-favorite", request -> {
            JsonObject favorite = request.json(JsonObject.class);
            lesson(favorite.get("lessonId").getAsString());
            favorite.addProperty("favoriteId", String.valueOf(System.nanoTime()));
            server.data("lesson_favorites").add(favorite);
            return result(true, favorite.get("favoriteId").getAsString());
        });
        server.post("/course/lesson-favorite-remove", request -> {
            String favoriteId = request.json(JsonObject.class).get("favoriteId").getAsString();
            return result(server.data("lesson_favorites").removeIf(row -> row.get("favoriteId").getAsString().equals(favoriteId)), "");
        });
        server.get("/community/thread-favorites", request -> {
            int size = request.intQuery("pageSize", 8);
            return page(rows("thread_favorites", "userId", request.query("userId")), (request.intQuery("pageNum", 1) - 1) * size, size);
        });
        server.get("/trainclass/my-classes", request -> {
            List<JsonObject> classes = new ArrayList<>();
            for (JsonObject status : rows("declare_user_status", "userId", request.query("userId"))) {
                classes.add(withStatus(classroom("classId", status.get("classId").getAsString()), status));
            }
            return classes;
        });
        server.get("/trainclass/my-class", request -> {
            JsonObject classroom = classroom("classId", request.query("classId"));
            JsonObject status = findRow("declare_user_status", "userId", request.query("userId"), "classId", request.query("classId"));
            if (status != null) {
                return withStatus(classroom, status);
            }
            // a student of the classroom stands as the classroom row says
            if (classroom.has("studentIds") && classroom.getAsJsonArray("studentIds").contains(new JsonPrimitive(request.intQuery("userId", 0)))) {
                return classroom;
            }
            throw new StubServer.HttpError(404, "您不在该班级中");
        });
        server.get("/trainclass/manage-info", request -> classroom("classId", request.query("classId")));
        server.get("/course/lesson-files", request -> {
            JsonObject lesson = lesson(request.query("lessonId"));
            List<String> files = new ArrayList<>();
            if ("image_ppt".equals(request.query("type")) && lesson.has("pptPictures")) {
                for (JsonElement picture : lesson.getAsJsonArray("pptPictures")) {
                    files.add(server.baseUrl() + picture.getAsString());
                }
            }
            return files;
        });
        // A course that names a refusal may not be studied on its own.
        server.post("/course/classroom-status-check", request -> {
            JsonObject course = course(request.json(JsonObject.class).get("courseId").getAsString());
            return course.has("classroomCheckMessage") ? result(false, course.get("classroomCheckMessage").getAsString()) : result(true, "");
        });
        server.post("/course/anti-spam", request -> {
            JsonObject report = request.json(JsonObject.class);
            server.data("anti_spam_reports").add(report);
            System.out.println("stand-in server: anti-spam report kept: " + report);
            return result(true, "");
        });
        server.get("/course/classrooms", request -> {
            List<JsonObject> classes = new ArrayList<>();
            for (JsonObject classroom : server.data("classrooms")) {
                if (classroom.has("studentIds") && classroom.getAsJsonArray("studentIds").contains(new JsonPrimitive(request.intQuery("studentId", 0)))) {
                    classes.add(classroom);
                }
            }
            return classes;
        });
        server.get("/user/course-user-info", request -> {
            JsonObject info = new JsonObject();
            info.addProperty("yunClassId", request.intQuery("classId", 0));
            info.addProperty("learningTime", Math.round(studySeconds(request.query("userId"), "classroomId", request.query("classId")) / 360.0) / 10.0);
            return info;
        });
        server.get("/course/detail", request -> {
            JsonObject course = course(request.query("courseId"));
            JsonObject detail = new JsonObject();
            detail.add("courseId", course.get("courseId"));
            detail.add("title", course.get("courseTitle"));
            detail.add("about", course.get("about"));
            detail.add("teachers", course.get("teachers"));
            JsonArray lessons = new JsonArray();
            lessons.add(categoryItem(course, request.query("userId"), new JsonArray()));
            detail.add("yunClassCourseLessons", lessons);
            return detail;
        });
        server.get("/course/classroom-lessons", request -> {
            JsonObject classroom = classroom("yunClassId", request.query("classroomId"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement courseId : classroom.getAsJsonArray("courseIds")) {
                items.add(categoryItem(course(courseId.getAsString()), request.query("userId"), classroom.getAsJsonArray("requiredCourseIds")));
            }
            return items;
        });
        server.get("/course/class-dynamics", request -> {
            List<JsonObject> posts = rows("class_dynamics", "classroomId", request.query("classroomId"));
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject post : page(posts, 0, request.intQuery("pageSize", 3))) {
                JsonObject row = post.deepCopy();
                JsonArray likes = post.getAsJsonArray("likeUserIds");
                row.addProperty("isLike", likes.contains(new JsonPrimitive(request.intQuery("likeUserId", 0))));
                row.addProperty("likeCount", likes.size());
                row.addProperty("totalDynamicCount", posts.size());
                page.add(row);
            }
            return page;
        });
        server.post("/course/class-dynamic-like", request -> {
            JsonObject body = request.json(JsonObject.class);
            JsonObject post = dynamic(body.get("articleId").getAsString());
            JsonArray likes = post.getAsJsonArray("likeUserIds");
            likes.remove(body.get("userId"));
            if (body.get("isLike").getAsInt() == 1) {
                likes.add(body.get("userId"));
            }
            return result(true, "");
        });
        server.post("/course/class-dynamic-delete", request -> {
            JsonObject body = request.json(JsonObject.class);
            JsonObject post = dynamic(body.get("articleId").getAsString());
            if (!post.getAsJsonObject("userInfo").get("userId").equals(body.get("userId"))) {
                throw new StubServer.HttpError(403, "只能删除自己的动态");
            }
            server.data("class_dynamics").remove(post);
            return result(true, "");
        });
        server.get("/trainclass/declare-class-info", request -> {
            JsonObject classroom = classroom("classId", request.query("classId"));
            JsonObject detail = new JsonObject();
            detail.add("title", classroom.get("className"));
            detail.add("about", classroom.get("classIntroduction"));
            detail.add("declareId", classroom.get("declareId"));
            detail.add("classId", classroom.get("classId"));
            return detail;
        });
        server.post("/trainclass/declare-class-join", request -> {
            classroom("classId", request.query("classId"));
            if (findRow("declare_user_status", "userId", request.query("userId"), "classId", request.query("classId")) == null) {
                JsonObject status = new JsonObject();
                status.addProperty("userId", Integer.parseInt(request.query("userId")));
                status.addProperty("classId", Integer.parseInt(request.query("classId")));
                status.addProperty("userStatus", "WAIT_APPROVE");
                status.addProperty("userClassStatus", "NOT_JOINED");
                status.addProperty("evaluateStatus", 0);
                server.data("declare_user_status").add(status);
            }
            return result(true, "");
        });
        server.get("/user/farmer-profile", request -> {
            JsonObject profile = server.find("farmer_profiles", "userId", request.query("userId"));
            if (profile == null) {
                throw new StubServer.HttpError(404, "未找到农户信息");
            }
            return profile;
        });
    }

    /**
     * A course of a catalogue for the user: lessons with the seconds watched (study records) and
     * favourite ids, the random test with the user's latest grade, required or not.
     */
    private JsonObject categoryItem(JsonObject course, String userId, JsonArray requiredCourseIds) {
        JsonObject item = new JsonObject();
        item.add("courseId", course.get("courseId"));
        item.add("courseDescription", course.get("courseTitle"));
        for (String key : new String[]{"categoryFirstId", "categoryFirstName", "categorySecondId", "categorySecondName"}) {
            item.add(key, course.get(key));
        }
        item.addProperty("classroomCourseType", requiredCourseIds.contains(course.get("courseId")) ? 1 : 2);
        JsonArray lessons = new JsonArray();
        int total = 0;
        for (JsonElement element : course.getAsJsonArray("lessons")) {
            JsonObject lesson = lesson(element.getAsJsonObject().get("id").getAsString());
            int watched = (int) Math.min(lesson.get("length").getAsInt(), studySeconds(userId, "lessonId", lesson.get("id").getAsString()));
            lesson.addProperty("actualProgress", watched);
            JsonObject favorite = findRow("lesson_favorites", "userId", userId, "lessonId", lesson.get("id").getAsString());
            if (favorite != null) {
                lesson.add("favoriteId", favorite.get("favoriteId"));
            }
            total += watched;
            lessons.add(lesson);
        }
        item.add("lessons", lessons);
        item.addProperty("totalViewProgress", total);
        JsonObject test = server.find("course_tests", "courseId", course.get("courseId").getAsString());
        item.addProperty("hasExam", test != null);
        if (test != null) {
            item.addProperty("randomExamQuestionCount", test.getAsJsonArray("questions").size());
            item.add("examinationPassRate", test.get("finalExamPassStandardRate"));
            String status = "UNACTED";
            for (JsonObject record : rows("exam_records", "userId", userId)) {
                if (course.get("courseId").equals(record.get("courseId")) && !record.get("examinationStatus").getAsString().equals("UNFINISHED")) {
                    status = record.get("examinationStatus").getAsString().equals("PASS") ? "PASS" : "FAIL";
                }
            }
            item.addProperty("randomExamStatus", status);
        }
        return item;
    }

    /** The seconds the user studied where the field (classroomId, lessonId) has that value. */
    private double studySeconds(String userId, String field, String value) {
        double seconds = 0;
        for (JsonObject row : rows("study_behaviors", "userId", userId)) {
            seconds += row.get(field).getAsString().equals(value) ? row.get("duration").getAsDouble() : 0;
        }
        return seconds;
    }

    /** The classroom with the user's standing of the status row. */
    private static JsonObject withStatus(JsonObject classroom, JsonObject status) {
        JsonObject row = classroom.deepCopy();
        for (String key : status.keySet()) {
            row.add(key, status.get(key));
        }
        return row;
    }

    private JsonObject dynamic(String articleId) {
        JsonObject post = server.find("class_dynamics", "articleId", articleId);
        if (post == null) {
            throw new StubServer.HttpError(404, "动态不存在");
        }
        return post;
    }

    /** The courses of the category ("": all) whose title holds the word. */
    private List<JsonObject> courses(String categoryId, String word) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject course : server.data("courses")) {
            if ((categoryId.isEmpty() || course.get("categoryId").getAsString().equals(categoryId))
                    && course.get("courseTitle").getAsString().contains(word)) {
                found.add(course);
            }
        }
        return found;
    }

    private JsonObject course(String courseId) {
        JsonObject course = server.find("courses", "courseId", courseId);
        if (course == null) {
            throw new StubServer.HttpError(404, "课程不存在");
        }
        return course;
    }

    /** The lesson with its course's id and title. */
    private JsonObject lesson(String lessonId) {
        for (JsonObject course : server.data("courses")) {
            for (JsonElement lesson : course.getAsJsonArray("lessons")) {
                if (lesson.getAsJsonObject().get("id").getAsString().equals(lessonId)) {
                    JsonObject copy = lesson.getAsJsonObject().deepCopy();
                    if (copy.has("mediaUri")) {
                        copy.addProperty("mediaUri", server.baseUrl() + copy.get("mediaUri").getAsString());
                    }
                    copy.add("courseId", course.get("courseId"));
                    copy.add("courseName", course.get("courseTitle"));
                    return copy;
                }
            }
        }
        throw new StubServer.HttpError(404, "课节不存在");
    }

    private static List<JsonObject> page(List<JsonObject> rows, int start, int limit) {
        return rows.subList(Math.min(start, rows.size()), Math.min(start + limit, rows.size()));
    }

    private List<JsonObject> rows(String collection, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (server.data(collection)) {
            for (JsonObject row : server.data(collection)) {
                if (row.get(field).getAsString().equals(value)) {
                    found.add(row);
                }
            }
        }
        return found;
    }

    /** The classroom whose field has that value; 404 when there is none. */
    private JsonObject classroom(String field, String value) {
        JsonObject classroom = value == null ? null : server.find("classrooms", field, value);
        if (classroom == null) {
            throw new StubServer.HttpError(404, "班级不存在");
        }
        return classroom;
    }

    private JsonObject findRow(String collection, String field, String value, String field2, String value2) {
        synchronized (server.data(collection)) {
            for (JsonObject row : server.data(collection)) {
                if (row.get(field).getAsString().equals(value) && row.get(field2).getAsString().equals(value2)) {
                    return row;
                }
            }
        }
        return null;
    }

    private static JsonObject result(boolean isSuccess, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("isSuccess", isSuccess);
        result.addProperty("message", message);
        return result;
    }
}
