package com.normetix.business.course;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.normetix.apt.LPRouter;
import com.normetix.business.R;
import com.normetix.business.course.model.viewmodel.ExamViewModel;
import com.normetix.business.course.model.viewmodel.NgClassTestEntryRouterModel;
import com.normetix.business.course.view.adapter.ExamOptionItemAdapter;
import com.normetix.business.course.view.examination.ExamActivity;
import com.normetix.business.course.view.examination.ExamEntryActivity;
import com.normetix.business.course.view.examination.ExamRecordListActivity;
import com.normetix.business.course.view.examination.ExamResultActivity;
import com.normetix.business.maintab.MainTabActivity;
import com.normetix.common.RxBus;
import com.normetix.common.view.hud.HudManagementTool;
import com.normetix.host.AppHost;
import com.normetix.host.HostApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Exams against the stand-in server: the final paper from the records of the user tab through
 * hand-in, grade, result and record detail; a course's random test; time-out; leaving; and the
 * rules the screen rests on (single and multi choice, the answer gate, the attempts left).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.SignedIn.class)
public class ExamTest {
    private final AppHost host = new AppHost();
    private final List<JsonObject> records = AppHost.server().data("exam_records");
    private Map<String, Object> testStatus;

    /**
     * Only the seeded attempt (not handed in) of user 1 in class 1002 is left: 2 attempts remain.
     * The HUD queue starts afresh: a HUD cut short by the end of an earlier test holds it.
     */
    @Before
    public void seedRecordsOnly() throws Exception {
        Field hud = HudManagementTool.class.getDeclaredField("instance");
        hud.setAccessible(true);
        hud.set(null, null);
        records.removeIf(record -> record.get("recordId").getAsInt() > 1);
        host.launch(MainTabActivity.class);
        host.tap("同意");
    }

    @Test
    public void finalPaper_fromTheRecords_isGradedByTheServer_andItsDetailShowsTheKey() {
        host.tap("我的");
        host.tap("我的考试记录");
        await("未完成");
        host.tap("未完成");
        await("剩余考试次数：2");
        host.tap("开始考试");
        await("1/3");
        assertTrue(host.top() instanceof ExamActivity);

        host.tap("嫩梢和嫩叶");
        host.tap("根系");
        assertEquals("[false, true, false]", selected());
        host.tap("下一题");
        host.tap("下一题");
        assertTrue(screen().contains("点得太快了"));
        host.tap("悬挂黄色粘虫板");
        host.tap("大剂量喷施化学农药");
        host.tap("保护和利用天敌");
        host.tap("大剂量喷施化学农药");
        assertEquals("[true, true, false]", selected());
        next();
        host.tap("错误");
        host.tap("交卷");
        assertTrue(screen().contains("题目已全部作答，确定交卷吗？"));
        host.tap("交卷");
        await("得分：67");
        assertTrue(host.top() instanceof ExamResultActivity);
        assertTrue(screen().contains("考试通过"));

        host.back();
        await("剩余考试次数：1");
        host.back();
        await("正确率：67%");
        assertTrue(host.top() instanceof ExamRecordListActivity);
        host.tap("考试通过");
        await("得分：67");
        host.tap("2");
        assertEquals("[true, true, false]", selected());
    }

    @Test
    public void randomTest_keepsOutTheMalformedQuestion_andGatesMovingOn() {
        RxBus.getDefault().register(this);
        NgClassTestEntryRouterModel routerModel = new NgClassTestEntryRouterModel();
        routerModel.classId = 1002;
        routerModel.courseId = 2001;
        routerModel.courseName = "茶饼病防治";
        routerModel.classExamPassRule = 0.6;
        HashMap<String, Object> map = new HashMap<>();
        map.put("extra_data", routerModel);
        LPRouter.go(host.top(), "ng_class_test_entry", map);
        host.settle();
        host.tap("开始测试");
        await("1/3");

        host.tap("下一题");
        assertTrue(screen().contains("请先选择答案"));
        for (int question = 1; question <= 3; question++) {
            host.tap("txt_option_content");
            if (question < 3) {
                next();
            }
        }
        host.back();
        assertTrue(screen().contains("还没有交卷，确定退出测试吗？"));
        host.tap("取消");
        host.tap("交卷");
        host.tap("交卷");
        await("得分：0");
        assertTrue(screen().contains("未通过"));
        assertEquals(Boolean.FALSE, testStatus.get("isPass"));
        assertEquals("FAIL", records.get(records.size() - 1).get("examinationStatus").getAsString());
        RxBus.getDefault().unregister(this);
    }

    @Subscribe(tags = {@Tag("random_test_list_status_change")})
    public void randomTestStatusChange(HashMap<String, Object> status) {
        testStatus = status;
    }

    @Test
    public void thePaper_isHandedInAtTimeOut_andLeavingAsksFirst() {
        openPaper();
        host.back();
        assertTrue(screen().contains("退出后，本次考试机会将被用掉。"));
        host.tap("取消");
        assertTrue(host.top() instanceof ExamActivity);

        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        await("得分：0");
        assertTrue(host.top() instanceof ExamResultActivity);

        openPaper();
        host.back();
        host.tap("确定");
        await("剩余考试次数：0");
        assertTrue(host.top() instanceof ExamEntryActivity);
        host.tap("开始考试");
        assertTrue(screen().contains("没有考试机会了"));
        assertFalse(host.top() instanceof ExamActivity);
    }

    private void openPaper() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("extra_id", 1002);
        LPRouter.go(host.top(), "exam_entry", map);
        await("剩余考试次数");
        host.tap("开始考试");
        await("剩余时间");
    }

    /** Waits for the server's answer to show the text. */
    private void await(String text) {
        AppHost.waitFor(() -> {
            host.settle();
            return screen().contains(text);
        });
        assertTrue(screen(), screen().contains(text));
    }

    /** Moves on once the 1 s between two moves is over. */
    private void next() {
        host.pause(1100);
        host.tap("下一题");
    }

    /** Whether each option of the question shown is selected. */
    private String selected() {
        List<Boolean> selected = new ArrayList<>();
        RecyclerView options = host.top().findViewById(R.id.recycler_view);
        for (ExamViewModel.OptionItemViewModel option : ((ExamOptionItemAdapter) options.getAdapter()).getData()) {
            selected.add(option.isSelected);
        }
        return selected.toString();
    }

    private String screen() {
        return AppHost.text(host.screen());
    }
}
