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
 * Exams: a class's final paper (exam_papers.json), whose every load starts an attempt, a course's
 * random test (course_tests.json), grading against the key (the isCorrect of the options), and
 * each user's attempts (exam_records.json).
 */
public class ExamRoutes implements Routes {
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.get("/course/final-exam", request -> {
            JsonObject paper = server.find("exam_papers", "yunClassId", request.query("classroomId"));
            JsonObject answer = new JsonObject();
            boolean canExam = paper != null && examSetting(server, paper, request.query("userId")).get("canExam").getAsBoolean();
            answer.addProperty("isSuccess", canExam);
            if (!canExam) {
                answer.addProperty("apiMessage", paper == null ? "本班级没有结业考试" : "考试次数已用完");
                return answer;
            }
            JsonObject record = newRecord(request.query("userId"), request.query("classroomId"), false);
            record.addProperty("examinationStatus", "UNFINISHED");
            record.addProperty("accuracyDesc", "");
            JsonArray questionList = new JsonArray();
            for (JsonElement element : paper.getAsJsonArray("questions")) {
                JsonObject exam = element.getAsJsonObject();
                JsonObject question = new JsonObject();
                question.add("examId", exam.get("examId"));
                question.addProperty("index", questionList.size() + 1);
                question.add("questionTitle", exam.get("optionTitle"));
                question.add("examType", exam.get("examType"));
                question.add("answers", new JsonArray());
                for (JsonElement item : exam.getAsJsonArray("optionItemList")) {
                    JsonObject option = new JsonObject();
                    option.add("examId", exam.get("examId"));
                    option.add("optionId", item.getAsJsonObject().get("optionId"));
                    option.add("optionContent", item.getAsJsonObject().get("itemContent"));
                    option.addProperty("optionSequence", item.getAsJsonObject().get("index").getAsInt() - 1);
                    option.addProperty("isSingleOption", !"OPTION_MULT".equals(exam.get("examType").getAsString()));
                    question.getAsJsonArray("answers").add(option);
                }
                questionList.add(question);
            }
            answer.add("recordId", record.get("recordId"));
            answer.add("questionList", questionList);
            return answer;
        });
        server.post("/course/final-exam", request -> {
            JsonObject body = request.json(JsonObject.class);
            JsonObject record = server.find("exam_records", "recordId", body.get("recordId").getAsString());
            if (record == null || !record.get("userId").equals(body.get("userId"))
                    || !"UNFINISHED".equals(record.get("examinationStatus").getAsString())) {
                throw new StubServer.HttpError(400, "考试记录不存在或已交卷");
            }
            record.add("answers", body.getAsJsonArray("examList"));
            return grade(record);
        });
        server.get("/course/random-test", request -> {
            List<JsonObject> questions = new ArrayList<>();
            for (JsonElement element : courseTest("courseId", request.query("courseId")).getAsJsonArray("questions")) {
                JsonObject question = element.getAsJsonObject().deepCopy();
                question.getAsJsonArray("optionItemList").forEach(item -> item.getAsJsonObject().remove("isCorrect"));
                questions.add(question);
            }
            Collections.shuffle(questions);
            return questions.subList(0, Math.min(questions.size(), request.intQuery("num", questions.size())));
        });
        server.post("/course/random-test", request -> {
            JsonObject body = request.json(JsonObject.class);
            JsonArray examList = body.getAsJsonArray("examList");
            JsonObject record = newRecord(body.get("userId").getAsString(), body.get("classId").getAsString(), true);
            record.add("courseId", courseTest("examId", examList.get(0).getAsJsonObject().get("examId").getAsString()).get("courseId"));
            record.add("answers", examList);
            return grade(record);
        });
        server.get("/course/exam-records", request -> {
            List<JsonObject> records = new ArrayList<>();
            synchronized (server.data("exam_records")) {
                for (JsonObject record : server.data("exam_records")) {
                    if (record.get("userId").getAsString().equals(request.query("userId"))) {
                        records.add(0, record);
                    }
                }
            }
            return records;
        });
        server.get("/course/exam-detail", request -> grade(gradedRecord(request.query("recordId"), false)));
        server.get("/course/test-detail", request -> grade(gradedRecord(request.query("recordId"), true)));
    }

    /**
     * The paper's settings with the user's standing: attempts used, the best status, and whether
     * an attempt is left.
     */
    public static JsonObject examSetting(StubServer server, JsonObject paper, String userId) {
        int used = 0;
        String status = "UNACTED";
        synchronized (server.data("exam_records")) {
            for (JsonObject record : server.data("exam_records")) {
                if (record.get("userId").getAsString().equals(userId) && !record.get("isCourseTest").getAsBoolean()
                        && record.get("classId").equals(paper.get("yunClassId"))) {
                    used++;
                    String recordStatus = record.get("examinationStatus").getAsString();
                    status = recordStatus.equals("PASS") || (recordStatus.equals("FAILED") && status.equals("UNACTED")) ? recordStatus : status;
                }
            }
        }
        JsonObject setting = new JsonObject();
        setting.addProperty("needFinalExam", true);
        setting.addProperty("finalExamQuestionsNumber", paper.getAsJsonArray("questions").size());
        setting.addProperty("finalExamStatus", status);
        setting.addProperty("canExam", used < paper.get("finalExamTimesLimit").getAsInt());
        setting.addProperty("userFinalExaminationTimes", used);
        for (String key : new String[]{"classRequiredStudyTime", "finalExamDurationLimit", "finalExamPassStandardRate", "finalExamTimesLimit"}) {
            setting.add(key, paper.get(key));
        }
        return setting;
    }

    /** The classroom with its final exam settings for the user, when the class has a paper. */
    public static JsonObject withExamSetting(StubServer server, JsonObject classroom, String userId) {
        JsonObject paper = server.find("exam_papers", "yunClassId", classroom.get("yunClassId").getAsString());
        if (paper == null) {
            return classroom;
        }
        JsonObject copy = classroom.deepCopy();
        copy.add("examSettingModel", examSetting(server, paper, userId));
        return copy;
    }

    private JsonObject newRecord(String userId, String classId, boolean isCourseTest) {
        int recordId = 0;
        synchronized (server.data("exam_records")) {
            for (JsonObject record : server.data("exam_records")) {
                recordId = Math.max(recordId, record.get("recordId").getAsInt());
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("recordId", recordId + 1);
        record.addProperty("userId", Integer.parseInt(userId));
        record.addProperty("classId", Integer.parseInt(classId));
        record.addProperty("isCourseTest", isCourseTest);
        record.addProperty("examTime", System.currentTimeMillis());
        server.data("exam_records").add(record);
        return record;
    }

    /** The course test of that courseId, or holding the question of that examId. */
    private JsonObject courseTest(String field, String value) {
        synchronized (server.data("course_tests")) {
            for (JsonObject test : server.data("course_tests")) {
                for (JsonElement question : test.getAsJsonArray("questions")) {
                    if ((field.equals("courseId") ? test : question.getAsJsonObject()).get(field).getAsString().equals(value)) {
                        return test;
                    }
                }
            }
        }
        throw new StubServer.HttpError(404, "课程测试不存在");
    }

    private JsonObject gradedRecord(String recordId, boolean isCourseTest) {
        JsonObject record = recordId == null ? null : server.find("exam_records", "recordId", recordId);
        if (record == null || record.get("isCourseTest").getAsBoolean() != isCourseTest || !record.has("answers")) {
            throw new StubServer.HttpError(404, "考试记录不存在");
        }
        return record;
    }

    /**
     * Grades the record's answers and keeps the grade in it. A final paper counts all its
     * questions, a course test those handed in. A question is right when the chosen options are
     * exactly the key; the score is the share right, out of 100.
     */
    private JsonObject grade(JsonObject record) {
        boolean isCourseTest = record.get("isCourseTest").getAsBoolean();
        JsonObject source = isCourseTest ? courseTest("courseId", record.get("courseId").getAsString())
                : server.find("exam_papers", "yunClassId", record.get("classId").getAsString());
        JsonArray examList = new JsonArray();
        int right = 0;
        for (JsonElement element : source.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject().deepCopy();
            JsonArray chosen = null;
            for (JsonElement answer : record.getAsJsonArray("answers")) {
                if (answer.getAsJsonObject().get("examId").equals(question.get("examId"))) {
                    chosen = answer.getAsJsonObject().getAsJsonArray("optionIdList");
                }
            }
            if (chosen == null && isCourseTest) {
                continue;
            }
            boolean correct = true;
            for (JsonElement option : question.getAsJsonArray("optionItemList")) {
                JsonObject item = option.getAsJsonObject();
                item.addProperty("isSelected", chosen != null && chosen.contains(item.get("optionId")));
                correct &= item.get("isSelected").getAsBoolean() == (item.has("isCorrect") && item.get("isCorrect").getAsBoolean());
            }
            right += correct ? 1 : 0;
            examList.add(question);
        }
        int score = examList.size() == 0 ? 0 : Math.round(100f * right / examList.size());
        boolean isPass = score >= source.get(isCourseTest ? "passRate" : "finalExamPassStandardRate").getAsDouble() * 100;
        record.addProperty("examinationStatus", isPass ? "PASS" : isCourseTest ? "FAIL" : "FAILED");
        record.addProperty("accuracyDesc", score + "%");
        JsonObject result = new JsonObject();
        result.addProperty("isSubmitSuccess", true);
        result.add("recordId", record.get("recordId"));
        result.addProperty("isPass", isPass);
        result.addProperty("score", score);
        result.add("examList", examList);
        return result;
    }
}
