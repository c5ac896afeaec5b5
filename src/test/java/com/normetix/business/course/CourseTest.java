/*
 * Drives the course screens end to end under Robolectric with user 1 signed in through
 * HostApp.SignedIn. It taps and types through an AppHost and checks both the screen text and the
 * rows the StubServer stores. Each test starts on the main tab past the consent prompt and closes
 * every page afterwards, so no activity carries over between tests. Some tests skip navigation and
 * open pages straight through LPRouter with extras, or call the scan, class-info and
 * search-history tools directly. The await and screen helpers poll the settled view text, failOnce
 * makes one request fail, and studied scans the recorded study behaviour.
 */
package com.normetix.business.course;

import com.google.gson.JsonObject;
import com.normetix.apt.LPRouter;
import com.normetix.business.course.model.viewmodel.ClassAntiSpamSettingModel;
import com.normetix.business.course.tool.ClassInfoTool;
import com.normetix.business.course.tool.ScanQRCodeTool;
import com.normetix.business.course.view.examination.ExamEntryActivity;
import com.normetix.business.course.view.foronline.NgCourseDetailActivity;
import com.normetix.business.course.view.foronline.NgTrainingClassListActivity;
import com.normetix.business.maintab.MainTabActivity;
import com.normetix.business.trainclass.model.viewmodel.MyNGClassTrainingSimpleViewModel;
import com.normetix.dbutil.NgCourseSearchHistoryDBFactory;
import com.normetix.dbutil.model.NgCourseSearchHistoryDBModel;
import com.normetix.host.AppHost;
import com.normetix.host.HostApp;
import com.normetix.stubserver.StubServer;
import com.normetix.stubserver.routes.CourseRoutes;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The course tab, the user's course lists, my classes, the course detail page and a scanned class
 * code, with the stand-in server (user 1 signed in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = HostApp.SignedIn.class)
public class CourseTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own host.
     */
    private final AppHost host = new AppHost();

    @Before
    public void start() {
        host.launch(MainTabActivity.class);
        // Taps the agree button, so each test begins past the consent prompt.
        host.tap("同意");
    }

    @After
    public void closePages() {
        // Closes every activity the test opened, so the next test launches from an empty stack.
        host.closeAll();
    }

    @Test
    public void courseTab_pagesByEight_searchesWithItsHistory_andACourseGoesToTheReadHistory() {
        host.tap("课堂");
        // The first page holds the beef cattle course but not the farm finance one; after load
        // more, the end-of-list text and that course both appear.
        await("肉牛饲养管理");
        assertFalse(screen().contains("家庭农场财务管理"));
        host.tap("加载更多");
        await("没有更多了");
        assertTrue(screen().contains("家庭农场财务管理"));

        // A search for tea finds two courses and hides the rest; a search with no match shows the
        // empty message naming the keyword.
        host.type("edt_search", "茶");
        host.tap("搜索");
        await("找到 2 门课程");
        assertFalse(screen().contains("肉牛饲养管理"));
        host.type("edt_search", "西瓜");
        host.tap("搜索");
        await("没有找到与“西瓜”相关的课程");
        // Tapping the tea entry in the search history runs that search again and gives the same
        // two results.
        host.tap("茶");
        await("找到 2 门课程");
        await("茶园绿色防控技术");

        // Opening a course's detail and then the browse history under the user tab checks that the
        // opened course was recorded.
        host.tap("茶园绿色防控技术");
        await("粘虫板、天敌保护与科学用药");
        host.back();
        host.tap("我的");
        host.tap("浏览历史");
        await("茶园绿色防控技术");
    }

    @Test
    @Config(application = HostApp.class)
    public void aGuestWithoutLocation_seesTheCourseList() {
        host.tap("课堂");
        await("肉牛饲养管理");
    }

    @Test
    public void userTab_listsTheUsersCoursesAndFavourites() {
        // Each pair is an entry on the user tab and a title expected on its list; the loop opens
        // each entry and returns to the tab.
        String[][] lists = {{"学过的课程", "茶饼病识别与防治"}, {"收藏的课程", "水稻育秧技术"},
                {"收藏的课节", "粘虫板的使用 · 茶园绿色防控技术"}, {"收藏的帖子", "今年春茶采摘经验分享"}, {"已购课程", "茶园绿色防控技术"}};
        host.tap("我的");
        for (String[] list : lists) {
            host.tap(list[0]);
            await(list[1]);
            host.back();
        }
        host.tap("收藏的帖子");
        await("今年春茶采摘经验分享");
        // The next favourite-threads request fails, so load more first shows the server-busy text
        // and a second tap loads the following item.
        failOnce("/community/thread-favorites");
        host.tap("加载更多");
        await("服务器繁忙");
        host.tap("加载更多");
        await("茶园冬季修剪要点");
    }

    @Test
    public void myClasses_openAClass_playALesson_keepIt_likeAPost_andReachTheFinalExam() {
        // Errors that RxJava would pass to its global handler are collected while the class list
        // loads with the course-user-info request failing once.
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            failOnce("/user/course-user-info");
            host.tap("我的");
            host.tap("我的班级");
            await("学习时长：0.0小时");
            // Leaves time for late emissions to reach the collecting handler before it is reset.
            host.pause(300);
        } finally {
            // Reset in finally so later tests get RxJava's default handler back even if an await
            // fails.
            RxJavaPlugins.reset();
        }
        // Passes only if no error went undelivered; the message lists any that did.
        assertTrue(unhandled.toString(), unhandled.isEmpty());
        // The class detail shows two courses, three class posts and a three-question paper.
        host.tap("茶叶病虫害绿色防控班");
        await("全部课程：2");
        assertTrue(screen().contains("班级动态（3）"));
        assertTrue(screen().contains("共3题"));

        host.tap("茶饼病识别与防治");
        host.tap("茶饼病的症状");
        await("正在学习：茶饼病的症状");
        host.tap("收藏本节");
        await("收藏成功");
        host.tap("点赞");
        // Waits until the server's class_dynamics row with articleId 402 holds exactly one liking
        // user id, and then until the like button's text leaves the screen.
        AppHost.waitFor(() -> AppHost.server().find("class_dynamics", "articleId", "402").getAsJsonArray("likeUserIds").size() == 1);
        AppHost.waitFor(() -> {
            host.settle();
            return !screen().contains("点赞");
        });
        assertFalse(screen().contains("点赞"));

        host.tap("结业考试");
        await("开始考试");
        assertTrue(host.top() instanceof ExamEntryActivity);
        // The study record for lesson 20011 is checked only after both back presses, and waitFor
        // lets it arrive asynchronously.
        host.back();
        host.back();
        AppHost.waitFor(() -> studied("20011"));
        assertTrue(studied("20011"));
    }

    @Test
    public void aClassWithADailyFaceCheck_reportsTheStandInsFailure_andOpensOnceVerifiedToday() {
        host.tap("我的");
        host.tap("我的班级");
        await("2024年高素质农民培训班（水稻种植）");
        host.tap("2024年高素质农民培训班（水稻种植）");
        await("确定");
        // Confirming and granting the permission starts face verification, which reports that it
        // is unavailable on this device.
        host.tap("确定");
        host.allow();
        await("人脸验证在此设备上不可用");
        // Polls for the not-completed message at most three times, 1600 ms apart, before the
        // await; the list activity stays on top.
        for (int i = 0; i < 3 && !screen().contains("人脸验证未完成"); i++) {
            host.pause(1600);
        }
        await("人脸验证未完成");
        assertTrue(host.top() instanceof NgTrainingClassListActivity);

        // After this call with the top activity and 1001, the same tap opens
        // NgCourseDetailActivity instead of the check.
        ClassInfoTool.getDefault().everydayFaceVerifySave(host.top(), 1001);
        host.tap("2024年高素质农民培训班（水稻种植）");
        await("水稻育秧技术");
        assertTrue(host.top() instanceof NgCourseDetailActivity);
    }

    @Test
    public void aScannedDeclaredClassCode_opensItsDetail_withTheEvaluateButton() {
        // Hands the scanned text straight to ScanQRCodeTool without the camera; the detail it
        // opens shows the evaluate button, which reports that evaluation is not open.
        ScanQRCodeTool.getDefault().handleQRCodeResult("bm9ybWV0aXg6Ly9qb2luRGVjbGFyZUNsYXNzLzUwMQ==");
        await("评价未开始");
        await("水稻育秧技术");
        host.tap("评价未开始");
        await("班级评价未开启");
    }

    @Test
    public void withSequenceUnlock_aLessonWaitsForTheOneBefore_theFirstAlwaysPlays() {
        // Builds the router extras directly: class 1002 with multiple terminals allowed, sequence
        // unlock on and face verification mode 3.
        MyNGClassTrainingSimpleViewModel classModel = new MyNGClassTrainingSimpleViewModel();
        classModel.yunClassId = 1002;
        ClassAntiSpamSettingModel setting = new ClassAntiSpamSettingModel();
        setting.allowMultiTerminal = true;
        setting.isSequenceUnlock = true;
        setting.faceVerificationMode = 3;
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("extra_data", classModel);
        extras.put("extra_intent", setting);
        LPRouter.go(host.top(), "ng_course_detail", extras);
        await("全部课程：2");
        // A lesson in the second course does not start playing; the assertion message is the
        // screen text.
        host.tap("茶园绿色防控技术");
        host.tap("粘虫板的使用");
        host.pause(500);
        assertFalse(screen(), screen().contains("正在学习"));
        host.pause(2100);
        // The first lesson of the first course plays.
        host.tap("茶饼病识别与防治");
        host.tap("茶饼病的症状");
        await("正在学习：茶饼病的症状");
        host.back();
        // The extras map holds this same object, so changing its id makes the next route open
        // class 1003, where the lesson plays.
        classModel.yunClassId = 1003;
        LPRouter.go(host.top(), "ng_course_detail", extras);
        await("水稻育秧技术");
        host.tap("水稻育秧技术");
        host.tap("种子处理");
        await("正在学习：种子处理");
    }

    @Test
    public void aClassCatalogue_keepsItsCoursesWhenRotated_andItsCategoriesWhenAnotherCloses() {
        MyNGClassTrainingSimpleViewModel classModel = new MyNGClassTrainingSimpleViewModel();
        classModel.yunClassId = 1002;
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("extra_data", classModel);
        LPRouter.go(host.top(), "ng_course_detail", extras);
        await("全部课程：2");
        // Rotation reloads the catalogue with that request failing; the error text appears while
        // the course count stays on screen.
        failOnce("/course/single-classroom");
        host.top().recreate();
        await("服务器繁忙");
        assertTrue(screen(), screen().contains("全部课程：2"));
        HashMap<String, Object> course = new HashMap<>();
        course.put("extra_id", 2004);
        // Opens course 2004 on top and closes it again, then checks that the category picker still
        // filters to the two tea courses.
        LPRouter.go(host.top(), "ng_course_detail", course);
        await("稻瘟病与稻飞虱");
        host.back();
        host.tap("image_course_category");
        host.tap("种植技术");
        host.tap("茶叶");
        await("茶叶：2");
    }

    @Test
    public void aCourseAlone_playsALessonOnlyWhenTheServerAllowsIt() {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("extra_id", 2004);
        LPRouter.go(host.top(), "ng_course_detail", extras);
        await("稻瘟病与稻飞虱");
        // The arrow is tapped before the lesson entry in both courses.
        host.tap("›");
        host.tap("稻瘟病");
        // Course 2004 answers that it is only open to class students and nothing plays, while
        // course 2003 plays its lesson.
        await("该课程仅对班级学员开放");
        assertFalse(screen().contains("正在学习"));
        host.back();
        extras.put("extra_id", 2003);
        LPRouter.go(host.top(), "ng_course_detail", extras);
        await("工厂化育秧");
        host.tap("›");
        host.tap("种子处理");
        await("正在学习：种子处理");
    }

    @Test
    public void aClassWithCaptchaAndPictureChecks_playsALessonOnceBothPassed_andReportsEach() {
        // The assertions rely on this server list growing as reports arrive.
        List<JsonObject> reports = AppHost.server().data("anti_spam_reports");
        ScanQRCodeTool.getDefault().handleQRCodeResult("bm9ybWV0aXg6Ly9qb2luRGVjbGFyZUNsYXNzLzUwMQ==");
        await("全部课程：2");
        host.tap("水稻育秧技术");
        host.tap("种子处理");
        // A wrong picture code of 0 sends one report and does not start the lesson.
        host.tap("验证");
        host.type("edt_picture_code", "0");
        host.tap("确定");
        assertEquals(1, reports.size());
        assertFalse(screen().contains("正在学习"));
        // Reads the code shown in txt_picture_code and types it back, which starts the lesson.
        String code = ((android.widget.TextView) AppHost.find(host.screen(), "txt_picture_code")).getText().toString();
        host.type("edt_picture_code", code);
        host.tap("确定");
        await("正在学习：种子处理");
        AppHost.waitFor(() -> reports.size() == 2);
        // The first report is the CAPTCHA one; the second names lesson 20031 and carries the
        // picture code that was entered.
        assertEquals("CAPTCHA", reports.get(0).get("verifyType").getAsString());
        assertEquals(20031, reports.get(1).get("lessonId").getAsInt());
        assertEquals(code, reports.get(1).getAsJsonObject("antiSpamInfo").get("pictureCode").getAsString());
    }

    @Test
    public void searchHistory_isKeptPerUserAndApp_newestFirst_withoutRepeats() {
        // Saving tea again for user 1 and app A moves it to the front instead of adding a second
        // row; other users and app codes keep separate lists.
        save(1, "A", "茶");
        save(1, "A", "水稻");
        save(1, "A", "茶");
        save(2, "A", "果树");
        save(1, "B", "生猪");
        assertEquals("[茶, 水稻]", keys(1, "A"));
        assertEquals("[果树]", keys(2, "A"));
        assertEquals("[生猪]", keys(1, "B"));
    }

    private static void save(int userId, String appCode, String key) {
        NgCourseSearchHistoryDBModel model = new NgCourseSearchHistoryDBModel();
        model.setKeyName(key);
        // nanoTime gives each save a later read time, and the newest-first order depends on that.
        model.setReadTime(System.nanoTime());
        NgCourseSearchHistoryDBFactory.saveReadHistory(Collections.singletonList(model), userId, appCode);
    }

    private static String keys(int userId, String appCode) {
        // Builds the same "[a, b]" text as List.toString; a separator is added only once something
        // follows the opening bracket.
        StringBuilder keys = new StringBuilder("[");
        List<NgCourseSearchHistoryDBModel> rows = NgCourseSearchHistoryDBFactory.getUserAllReadHistory(userId, appCode);
        for (NgCourseSearchHistoryDBModel row : rows) {
            keys.append(keys.length() > 1 ? ", " : "").append(row.getKeyName());
        }
        return keys.append("]").toString();
    }

    /**
     * The next request to the path, one of CourseRoutes', fails with a server error; registering
     * CourseRoutes again then answers later ones as usual.
     */
    private static void failOnce(String path) {
        StubServer server = AppHost.server();
        server.get(path, request -> {
            // Re-registers CourseRoutes before throwing, so this request fails while the routes
            // are already back to normal for the next one.
            new CourseRoutes().register(server);
            throw new StubServer.HttpError(500, "服务器繁忙");
        });
    }

    private static boolean studied(String lessonId) {
        for (JsonObject row : AppHost.server().data("study_behaviors")) {
            // Compared as strings, so a lessonId stored as a JSON number or as a string both
            // match.
            if (row.get("lessonId").getAsString().equals(lessonId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Settles the main looper on every poll; the assertion afterwards fails with the screen text
     * as its message if the text never appeared.
     */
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
