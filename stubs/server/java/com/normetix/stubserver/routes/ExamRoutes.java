package com.normetix.stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.normetix.stubserver.Routes;
import com.normetix.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Exams: final papers (exam_papers.json; each load starts an attempt), course tests
 * (course_tests.json), grading against the options' isCorrect, and attempts (exam_records.json).
 */
public class ExamRoutes implements Routes {
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.get("/course/final-exam", request -> {
            JsonObject paper = server.find("exam_papers", "yunClassId", request.query("classroomId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("isSuccess", paper != null && examSetting(server, paper, request.query("userId")).get("canExam").getAsBoolean());
            answer.addProperty("apiMessage", paper == null ? "没有结业考试" : "考试次数已用完");
            if (answer.get("isSuccess").getAsBoolean()) {
                answer.add("recordId", record(request.query("userId"), paper).get("recordId"));
                answer.add("questionList", new JsonArray());
                for (JsonObject exam : list(paper, "questions")) {
                    JsonObject question = new JsonObject();
                    question.add("examId", exam.get("examId"));
                    question.addProperty("index", answer.getAsJsonArray("questionList").size() + 1);
                    question.add("questionTitle", exam.get("optionTitle"));
                    question.add("examType", exam.get("examType"));
                    question.add("answers", new JsonArray());
                    for (JsonObject item : list(exam, "optionItemList")) {
                        JsonObject option = new JsonObject();
                        option.add("examId", exam.get("examId"));
                        option.add("optionId", item.get("optionId"));
                        option.add("optionContent", item.get("itemContent"));
                        option.addProperty("optionSequence", item.get("index").getAsInt() - 1);
                        option.addProperty("isSingleOption", !exam.get("examType").getAsString().equals("OPTION_MULT"));
                        question.getAsJsonArray("answers").add(option);
                    }
                    answer.getAsJsonArray("questionList").add(question);
                }
            }
            return answer;
        });
        server.get("/course/random-test", request -> {
            List<JsonObject> questions = new ArrayList<>();
            for (JsonObject question : list(test("courseId", request.query("courseId")), "questions")) {
                questions.add(question.deepCopy());
                list(questions.get(questions.size() - 1), "optionItemList").forEach(item -> item.remove("isCorrect"));
            }
            Collections.shuffle(questions);
            return questions.subList(0, Math.min(questions.size(), request.intQuery("num", 0)));
        });
        StubServer.Handler submit = request -> {
            JsonObject body = request.json(JsonObject.class);
            JsonArray examList = body.getAsJsonArray("examList");
            JsonObject record = body.has("recordId") ? server.find("exam_records", "recordId", body.get("recordId").getAsString())
                    : record(body.get("userId").getAsString(), test("examId", examList.get(0).getAsJsonObject().get("examId").getAsString()));
            if (record.has("answers")) {
                throw new StubServer.HttpError(400, "已交卷");
            }
            record.add("answers", examList);
            return grade(record);
        };
        server.post("/course/final-exam", submit);
        server.post("/course/random-test", submit);
        server.get("/course/exam-records", request -> {
            List<JsonObject> records = new ArrayList<>();
            server.data("exam_records").forEach(record -> {
                if (record.get("userId").getAsString().equals(request.query("userId"))) {
                    records.add(0, record);
                }
            });
            return records;
        });
        StubServer.Handler detail = request -> grade(server.find("exam_records", "recordId", request.query("recordId")));
        server.get("/course/exam-detail", detail);
        server.get("/course/test-detail", detail);
    }

    /** The paper's settings with the user's attempts: used, and whether one is left. */
    public static JsonObject examSetting(StubServer server, JsonObject paper, String userId) {
        int used = 0;
        for (JsonObject record : server.data("exam_records")) {
            used += record.get("userId").getAsString().equals(userId) && paper.get("yunClassId").equals(record.get("classId")) ? 1 : 0;
        }
        JsonObject setting = paper.deepCopy();
        setting.addProperty("canExam", used < paper.get("finalExamTimesLimit").getAsInt());
        setting.addProperty("userFinalExaminationTimes", used);
        setting.addProperty("needFinalExam", true);
        setting.addProperty("finalExamQuestionsNumber", paper.getAsJsonArray("questions").size());
        String status = "UNACTED";
        for (JsonObject record : server.data("exam_records")) {
            if (record.get("userId").getAsString().equals(userId) && paper.get("yunClassId").equals(record.get("classId"))
                    && !"PASS".equals(status) && !record.get("examinationStatus").getAsString().equals("UNFINISHED")) {
                status = record.get("examinationStatus").getAsString();
            }
        }
        setting.addProperty("finalExamStatus", status);
        return setting;
    }

    /** The classroom with its final exam settings for the user, when it has a paper. */
    public static JsonObject withExamSetting(StubServer server, JsonObject classroom, String userId) {
        JsonObject paper = server.find("exam_papers", "yunClassId", classroom.get("yunClassId").getAsString());
        JsonObject copy = classroom.deepCopy();
        copy.add("examSettingModel", paper == null ? null : examSetting(server, paper, userId));
        return copy;
    }

    /** A new attempt at a paper (classId) or a course test (courseId). */
    private JsonObject record(String userId, JsonObject source) {
        JsonObject record = new JsonObject();
        record.addProperty("recordId", server.data("exam_records").size() + 1);
        record.addProperty("userId", Integer.parseInt(userId));
        record.add("classId", source.get("yunClassId"));
        record.add("courseId", source.get("courseId"));
        record.addProperty("isCourseTest", source.has("courseId"));
        record.addProperty("examTime", System.currentTimeMillis());
        record.addProperty("examinationStatus", "UNFINISHED");
        server.data("exam_records").add(record);
        return record;
    }

    /** The course test of that courseId, or holding the question of that examId. */
    private JsonObject test(String field, String value) {
        for (JsonObject test : server.data("course_tests")) {
            for (JsonObject question : list(test, "questions")) {
                if ((field.equals("courseId") ? test : question).get(field).getAsString().equals(value)) {
                    return test;
                }
            }
        }
        throw new StubServer.HttpError(404, "课程测试不存在");
    }

    /**
     * Grades the record's answers into it: a question is right when the chosen options are the
     * key; a paper counts all its questions, a test those handed in.
     */
    private JsonObject grade(JsonObject record) {
        boolean isCourseTest = record.get("isCourseTest").getAsBoolean();
        JsonObject source = isCourseTest ? test("courseId", record.get("courseId").getAsString())
                : server.find("exam_papers", "yunClassId", record.get("classId").getAsString());
        JsonObject result = new JsonObject();
        result.add("examList", new JsonArray());
        int right = 0;
        for (JsonObject question : list(source, "questions")) {
            JsonArray chosen = isCourseTest ? null : new JsonArray();
            for (JsonObject answer : list(record, "answers")) {
                chosen = answer.get("examId").equals(question.get("examId")) ? answer.getAsJsonArray("optionIdList") : chosen;
            }
            if (chosen != null) {
                question = question.deepCopy();
                boolean correct = true;
                for (JsonObject item : list(question, "optionItemList")) {
                    item.addProperty("isSelected", chosen.contains(item.get("optionId")));
                    correct &= chosen.contains(item.get("optionId")) == item.has("isCorrect");
                }
                right += correct ? 1 : 0;
                result.getAsJsonArray("examList").add(question);
            }
        }
        int score = Math.round(100f * right / result.getAsJsonArray("examList").size());
        result.addProperty("isSubmitSuccess", true);
        result.add("recordId", record.get("recordId"));
        result.addProperty("score", score);
        result.addProperty("isPass", score >= source.get("finalExamPassStandardRate").getAsDouble() * 100);
        record.addProperty("examinationStatus", score >= source.get("finalExamPassStandardRate").getAsDouble() * 100 ? "PASS" : "FAILED");
        record.addProperty("accuracyDesc", score + "%");
        return result;
    }

    private static List<JsonObject> list(JsonObject object, String field) {
        List<JsonObject> list = new ArrayList<>();
        object.getAsJsonArray(field).forEach(element -> list.add(element.getAsJsonObject()));
        return list;
    }
}
