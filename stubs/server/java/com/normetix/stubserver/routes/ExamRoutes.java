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
            if (!answer.get("isSuccess").getAsBoolean()) {
                answer.addProperty("apiMessage", paper == null ? "本班级没有结业考试" : "考试次数已用完");
                return answer;
            }
            JsonArray questionList = new JsonArray();
            for (JsonObject exam : list(paper, "questions")) {
                JsonObject question = new JsonObject();
                question.add("examId", exam.get("examId"));
                question.addProperty("index", questionList.size() + 1);
                question.add("questionTitle", exam.get("optionTitle"));
                question.add("examType", exam.get("examType"));
                question.add("answers", new JsonArray());
                for (JsonObject item : list(exam, "optionItemList")) {
                    JsonObject option = new JsonObject();
                    option.add("examId", exam.get("examId"));
                    option.add("optionId", item.get("optionId"));
                    option.add("optionContent", item.get("itemContent"));
                    option.addProperty("optionSequence", item.get("index").getAsInt() - 1);
                    option.addProperty("isSingleOption", !"OPTION_MULT".equals(exam.get("examType").getAsString()));
                    question.getAsJsonArray("answers").add(option);
                }
                questionList.add(question);
            }
            answer.add("recordId", record(request.query("userId"), paper, "UNFINISHED").get("recordId"));
            answer.add("questionList", questionList);
            return answer;
        });
        server.post("/course/final-exam", request -> {
            JsonObject body = request.json(JsonObject.class);
            JsonObject record = server.find("exam_records", "recordId", body.get("recordId").getAsString());
            if (record == null || !record.get("examinationStatus").getAsString().equals("UNFINISHED")) {
                throw new StubServer.HttpError(400, "考试记录不存在或已交卷");
            }
            record.add("answers", body.get("examList"));
            return grade(record);
        });
        server.get("/course/random-test", request -> {
            List<JsonObject> questions = new ArrayList<>();
            for (JsonObject question : list(find("courseId", request.query("courseId")), "questions")) {
                questions.add(question.deepCopy());
                list(questions.get(questions.size() - 1), "optionItemList").forEach(item -> item.remove("isCorrect"));
            }
            Collections.shuffle(questions);
            return questions.subList(0, Math.min(questions.size(), request.intQuery("num", 0)));
        });
        server.post("/course/random-test", request -> {
            JsonObject body = request.json(JsonObject.class);
            JsonArray examList = body.getAsJsonArray("examList");
            JsonObject record = record(body.get("userId").getAsString(), find("examId", examList.get(0).getAsJsonObject().get("examId").getAsString()), "");
            record.add("classId", body.get("classId"));
            record.add("answers", examList);
            return grade(record);
        });
        server.get("/course/exam-records", request -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject record : server.data("exam_records")) {
                if (record.get("userId").getAsString().equals(request.query("userId"))) {
                    records.add(0, record);
                }
            }
            return records;
        });
        StubServer.Handler detail = request -> {
            JsonObject record = server.find("exam_records", "recordId", request.query("recordId"));
            if (record == null || !record.has("answers")) {
                throw new StubServer.HttpError(404, "考试记录不存在");
            }
            return grade(record);
        };
        server.get("/course/exam-detail", detail);
        server.get("/course/test-detail", detail);
    }

    /** The paper's settings with the user's attempts (used, and whether one is left). */
    public static JsonObject examSetting(StubServer server, JsonObject paper, String userId) {
        int used = 0;
        for (JsonObject record : server.data("exam_records")) {
            used += record.get("userId").getAsString().equals(userId) && record.get("classId").equals(paper.get("yunClassId"))
                    && !record.get("isCourseTest").getAsBoolean() ? 1 : 0;
        }
        JsonObject setting = paper.deepCopy();
        setting.remove("questions");
        setting.addProperty("canExam", used < paper.get("finalExamTimesLimit").getAsInt());
        setting.addProperty("userFinalExaminationTimes", used);
        return setting;
    }

    /** The classroom with its final exam settings for the user, when the class has a paper. */
    public static JsonObject withExamSetting(StubServer server, JsonObject classroom, String userId) {
        JsonObject paper = server.find("exam_papers", "yunClassId", classroom.get("yunClassId").getAsString());
        JsonObject copy = classroom.deepCopy();
        if (paper != null) {
            copy.add("examSettingModel", examSetting(server, paper, userId));
        }
        return copy;
    }

    /** A new attempt at a paper (yunClassId) or a course test (courseId). */
    private JsonObject record(String userId, JsonObject source, String status) {
        JsonObject record = new JsonObject();
        record.addProperty("recordId", server.data("exam_records").size() + 1);
        record.addProperty("userId", Integer.parseInt(userId));
        record.add("classId", source.get("yunClassId"));
        record.add("courseId", source.get("courseId"));
        record.addProperty("isCourseTest", source.has("courseId"));
        record.addProperty("examTime", System.currentTimeMillis());
        record.addProperty("examinationStatus", status);
        server.data("exam_records").add(record);
        return record;
    }

    /** The course test of that courseId, or holding the question of that examId. */
    private JsonObject find(String field, String value) {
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
        JsonObject source = isCourseTest ? find("courseId", record.get("courseId").getAsString())
                : server.find("exam_papers", "yunClassId", record.get("classId").getAsString());
        JsonArray examList = new JsonArray();
        int right = 0;
        for (JsonObject question : list(source, "questions")) {
            JsonArray chosen = null;
            for (JsonObject answer : list(record, "answers")) {
                chosen = answer.get("examId").equals(question.get("examId")) ? answer.getAsJsonArray("optionIdList") : chosen;
            }
            if (chosen == null && isCourseTest) {
                continue;
            }
            question = question.deepCopy();
            boolean correct = true;
            for (JsonObject item : list(question, "optionItemList")) {
                item.addProperty("isSelected", chosen != null && chosen.contains(item.get("optionId")));
                correct &= item.get("isSelected").getAsBoolean() == item.has("isCorrect");
            }
            right += correct ? 1 : 0;
            examList.add(question);
        }
        JsonObject result = new JsonObject();
        result.addProperty("isSubmitSuccess", true);
        result.add("recordId", record.get("recordId"));
        result.addProperty("score", Math.round(100f * right / examList.size()));
        result.addProperty("isPass", result.get("score").getAsInt() >= source.get("finalExamPassStandardRate").getAsDouble() * 100);
        result.add("examList", examList);
        record.addProperty("examinationStatus", result.get("isPass").getAsBoolean() ? "PASS" : isCourseTest ? "FAIL" : "FAILED");
        record.addProperty("accuracyDesc", result.get("score") + "%");
        return result;
    }

    private static List<JsonObject> list(JsonObject object, String field) {
        List<JsonObject> list = new ArrayList<>();
        object.getAsJsonArray(field).forEach(element -> list.add(element.getAsJsonObject()));
        return list;
    }
}
