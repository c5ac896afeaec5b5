/*
 * Runs exams end to end under Robolectric with user 1 signed in, against the server's exam_records
 * list. Before each test, records with a recordId above 1 are removed so remaining-attempt counts
 * do not depend on earlier tests. The tests cover the final paper from the user tab's records
 * through its grade and detail, a class test opened directly through LPRouter, time-out and
 * leaving. Helpers wait past the answer-speed guard, read the option selection from the adapter
 * and poll the screen text.
 */
package com.normetix.business.course;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normetix.apt.LPRouter;
import com.normetix.business.R;
import com.normetix.business.course.model.viewmodel.ExamViewModel;
import com.normetix.business.course.model.viewmodel.NgClassTestEntryRouterModel;
import com.normetix.business.course.view.adapter.ExamOptionItemAdapter;
import com.normetix.business.course.view.examination.ExamActivity;
import com.normetix.business.course.view.examination.ExamEntryActivity;
import com.normetix.business.course.view.examination.ExamResultActivity;
import com.normetix.business.maintab.MainTabActivity;
import com.normetix.host.AppHost;
import com.normetix.host.HostApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Exams with the stand-in server: the final paper from the user tab's records through grade and
 * detail, a course's random test, time-out, leaving, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.SignedIn.class)
public class ExamTest {
    private final AppHost host = new AppHost();
    private final List<JsonObject> records = AppHost.server().data("exam_records");

    /** Only the seed's attempt is left. */
    @Before
    public void start() {
        // Keeps only the seeded record, so the entry page starts with two attempts left.
        records.removeIf(record -> record.get("recordId").getAsInt() > 1);
        host.launch(MainTabActivity.class);
        host.tap("同意");
    }

    @Test
    public void finalPaper_fromTheRecords_isGraded_andItsDetailShowsTheKey() {
        host.tap("我的");
        host.tap("我的考试记录");
        await("未完成");
        host.tap("未完成");
        await("剩余考试次数：2");
        host.tap("开始考试");
        await("1/3");
        // Tapping two options on the first question leaves only the second selected.
        host.tap("嫩梢嫩叶");
        host.tap("根系");
        assertEquals("[false, true]", selected());
        host.tap("下一题");
        // Two quick taps on next bring up the too-fast message, which the next helper waits past.
        host.tap("下一题");
        assertTrue(screen().contains("点得太快了"));
        host.tap("粘虫板");
        // Tapping the same option twice deselects it, leaving the first two selected.
        host.tap("大量施药");
        host.tap("保护天敌");
        host.tap("大量施药");
        assertEquals("[true, true, false]", selected());
        next();
        host.tap("错误");
        // The first hand-in shows that every question is answered; the second tap confirms, and
        // the paper scores 67 and passes.
        host.tap("交卷");
        assertTrue(screen().contains("题目已全部作答"));
        host.tap("交卷");
        await("得分：67\n考试通过");

        // Back shows one attempt left; back again reaches the records at 67% accuracy, and the
        // passed record's detail on question 2 keeps the earlier choices.
        host.back();
        await("剩余考试次数：1");
        host.back();
        await("正确率：67%");
        host.tap("考试通过");
        await("得分：67");
        host.tap("2");
        assertEquals("[true, true, false]", selected());
    }

    @Test
    public void randomTest_leavesOutTheMalformedQuestion_andAsksForAnswers() {
        // Opens the class test entry directly for class 1002 and course 2001 with a pass rule of
        // 0.6.
        NgClassTestEntryRouterModel routerModel = new NgClassTestEntryRouterModel();
        routerModel.classId = 1002;
        routerModel.courseId = 2001;
        routerModel.classExamPassRule = 0.6;
        HashMap<String, Object> map = new HashMap<>();
        map.put("extra_data", routerModel);
        LPRouter.go(host.top(), "ng_class_test_entry", map);
        host.settle();
        host.tap("开始考试");
        await("1/3");
        host.tap("下一题");
        // Next without an answer asks for one first.
        assertTrue(screen().contains("请先选择答案"));
        host.tap("txt_option_content");
        next();
        host.tap("txt_option_content");
        next();
        host.tap("txt_option_content");
        // Back warns that the paper is not handed in; cancel keeps it open.
        host.back();
        assertTrue(screen().contains("还没有交卷"));
        host.tap("取消");
        host.tap("交卷");
        host.tap("交卷");
        await("得分：0\n未通过");
        // The newest record stored on the server is FAILED.
        assertEquals("FAILED", records.get(records.size() - 1).get("examinationStatus").getAsString());
    }

    @Test
    public void paper_isHandedInAtTimeOut_leavingAsksFirst_andNoAttemptLeftStartsNothing() {
        openPaper();
        host.back();
        assertTrue(screen().contains("本次考试机会将被用掉"));
        host.tap("取消");
        // After cancelling the leave prompt, idling the main looper ten minutes hands the paper in
        // at time-out with a score of 0.
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        await("得分：0");
        assertTrue(host.top() instanceof ExamResultActivity);

        openPaper();
        // Confirming the leave uses the attempt; with none left, start shows a refusal and the
        // entry page stays on top.
        host.back();
        host.tap("确定");
        await("剩余考试次数：0");
        host.tap("开始考试");
        assertTrue(screen().contains("没有考试机会了"));
        assertTrue(host.top() instanceof ExamEntryActivity);
    }

    /**
     * Opens the exam entry for 1002 and starts the paper.
     */
    private void openPaper() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("extra_id", 1002);
        LPRouter.go(host.top(), "exam_entry", map);
        await("剩余考试次数");
        host.tap("开始考试");
        await("1/3");
        assertTrue(host.top() instanceof ExamActivity);
    }

    private void next() {
        // The 1100 ms pause gets past the guard that shows the too-fast message.
        host.pause(1100);
        host.tap("下一题");
    }

    /**
     * Reads isSelected from each option in the adapter of the top activity's recycler_view,
     * formatted as in List.toString.
     */
    private String selected() {
        List<Boolean> selected = new ArrayList<>();
        RecyclerView options = host.top().findViewById(R.id.recycler_view);
        for (ExamViewModel.OptionItemViewModel option : ((ExamOptionItemAdapter) options.getAdapter()).getData()) {
            selected.add(option.isSelected);
        }
        return selected.toString();
    }

    private void await(String text) {
        AppHost.waitFor(() -> {
            host.settle();
            return screen().contains(text);
        });
        assertTrue(screen(), screen().contains(text));
    }

    private String screen() {
        return AppHost.text(host.screen());
    }
}
