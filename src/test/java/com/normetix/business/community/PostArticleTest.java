/*
 * Posts articles as user 1 through PostArticleActivity, opened either from the community menu or
 * by open() with a post type, and checks what the server stores. consentGiven records how many
 * articles the server held, and removeThePosts cuts off everything appended after that count.
 * Tests that remove a server record, to provoke a refusal or a new-column offer, put it back in
 * finally. waitForScreen awaits screens, and assertStops checks refused posts through the latest
 * toast.
 */
package com.normetix.business.community;

import com.google.gson.JsonObject;
import com.normetix.aop.RouterTool;
import com.normetix.business.community.model.CommunityArticlePostViewModel;
import com.normetix.business.community.view.PostArticleActivity;
import com.normetix.business.maintab.MainTabActivity;
import com.normetix.common.view.PinchImageView.PinchImageActivity;
import com.normetix.host.AppHost;
import com.normetix.host.HostApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Posting as user 1 (certified): from the community menu with a picture, uploaded first, and the
 * position of the device; a long article with its topic and a new special column from their
 * screens, each rule that stops a post in its turn, and a question that needs an @expert; nine
 * pictures sent again after the server refused the post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.SignedIn.class)
public class PostArticleTest {
    private final AppHost host = new AppHost();
    private MainTabActivity main;
    /**
     * This is the size of community_articles before the test, and rows from this index on are
     * removed afterwards.
     */
    private int articlesBefore;

    @Before
    public void consentGiven() {
        articlesBefore = AppHost.server().data("community_articles").size();
        AppHost.giveConsent();
        main = host.launch(MainTabActivity.class);
    }

    /** The other tests see the seeded feed. */
    @After
    public void removeThePosts() {
        List<JsonObject> articles = AppHost.server().data("community_articles");
        synchronized (articles) {
            // Clearing the tail sublist removes every appended row, under the list's own lock. For
            // example, 20 rows before and 22 after clears indexes 20 and 21.
            articles.subList(articlesBefore, articles.size()).clear();
        }
    }

    /** Draws as the start does: the real BitmapFactory reads the picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void postWithAPicture_uploadsItFirst_andTheFeedShowsThePostOnTop() throws Exception {
        AppHost.photoInAlbum();
        // The position is given as latitude, longitude, province, city, district and street. It is
        // cleared in finally so that later tests get none.
        System.setProperty("normetix.location", "30.2741,120.1551,浙江省,杭州市,余杭区,文一西路");
        try {
            host.tap("社区");
            host.tap("fab");
            host.tap("发帖子");
            waitForScreen(PostArticleActivity.class);
            // Confirming the dialog and allowing the permission lets the page take the position.
            AppHost.waitFor(() -> AppHost.dialog() != null);
            host.tap("确定");
            host.allow();
        } finally {
            System.clearProperty("normetix.location");
        }
        // The province, city and district are shown joined by a middle dot.
        assertTrue(AppHost.text(host.screen()).contains("浙江省·杭州市·余杭区"));
        host.tap("添加图片");
        host.tap("photo.png");
        host.tap("完成(1/9)");
        host.type("edt_post_content", "冬小麦返青期要及时追肥浇水，防止倒春寒。");
        host.tap("txt_choose_column");
        AppHost.waitFor(() -> AppHost.dialog() != null);
        host.tap("小麦");
        host.tap("发布");
        waitForScreen(MainTabActivity.class);
        host.pause(500);

        JsonObject posted = AppHost.server().data("community_articles").stream()
                .filter(article -> article.get("content").getAsString().contains("冬小麦返青期")).findFirst().get();
        // The chosen industry is stored as 2, and the district becomes the region.
        assertEquals(2, posted.get("threadIndustry").getAsInt());
        assertEquals("余杭区", posted.get("region").getAsString());
        String picture = posted.get("pictureUrl").getAsString();
        // The picture was uploaded before the post, so its URL is on the server and fetching it
        // returns bytes.
        assertTrue(picture, picture.startsWith(AppHost.server().baseUrl() + "normetix/"));
        try (InputStream in = new URL(picture).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        String feed = AppHost.text(host.screen());
        // The new post's text comes before the first share label, so its row is at the top.
        assertTrue(feed, feed.contains("冬小麦返青期") && feed.indexOf("冬小麦返青期") < feed.indexOf("分享 "));
        host.tap("img_article_picture");
        assertTrue(host.top() instanceof PinchImageActivity);
    }

    /** The server refuses the first post; the second uploads the nine pictures anew. */
    @Test
    public void aRefusedPostWithNinePictures_isSentAgain() throws Exception {
        AppHost.photoInAlbum();
        open(21);
        // free counts the slots left. Each pass adds one picture, so the done label reads 1/9 on
        // the first pass and 1/1 on the ninth.
        for (int free = 9; free > 0; free--) {
            host.tap("添加图片");
            host.tap("photo.png");
            host.tap("完成(1/" + free + ")");
        }
        host.type("edt_post_content", "春茶采摘前要做好茶园病虫害防治。");
        host.tap("txt_choose_column");
        AppHost.waitFor(() -> AppHost.dialog() != null);
        host.tap("茶叶");
        JsonObject user = AppHost.server().find("users", "userId", "1");
        // Without the user record the server refuses the publish, which shows as a toast asking
        // the user to log in. The user is restored before the retry.
        AppHost.server().data("users").remove(user);
        try {
            host.tap("发布");
            AppHost.waitFor(() -> "发布失败：请先登录".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            AppHost.server().data("users").add(user);
        }
        host.tap("发布");
        waitForScreen(MainTabActivity.class);
        JsonObject posted = AppHost.server().data("community_articles").stream()
                .filter(article -> article.get("content").getAsString().contains("春茶采摘前")).findFirst().get();
        // The retry must send all nine pictures again.
        assertEquals(9, posted.getAsJsonArray("threadImgList").size());
    }

    @Test
    public void longArticle_needsTopicTitleContentIndustryAndLength_andSyncsToANewColumn() {
        // Removing user 1's special column makes the page offer to create one.
        JsonObject column = AppHost.server().find("special_columns", "userId", "1");
        AppHost.server().data("special_columns").remove(column);
        try {
            open(11);
            // With no column the sync label carries no name; after one is created, the label
            // carries its name.
            assertEquals("同步发布到专栏", text("txt_special_column_info"));
            host.tap("llayout_add_to_special_column");
            host.tap("确定");
            host.type("edt_column_name", "李农的新专栏");
            host.tap("确定");
            waitForScreen(PostArticleActivity.class);
            assertEquals("同步发布到专栏:李农的新专栏", text("txt_special_column_info"));
            host.tap("llayout_add_to_special_column");

            // Each publish tap is refused with the message for the first field still missing, in
            // the order topic, title, content, industry.
            assertStops("请选择话题");
            host.tap("llayout_topic");
            AppHost.waitFor(() -> AppHost.find(host.screen(), "病虫害防治") != null);
            host.tap("病虫害防治");
            assertEquals("病虫害防治", text("txt_topic"));
            assertStops("请输入标题");
            host.type("edt_post_title", "稻飞虱防治");
            assertStops("请输入内容");
            host.type("edt_post_content", "稻飞虱防治");
            assertStops("请选择行业");
            host.tap("txt_choose_column");
            AppHost.waitFor(() -> AppHost.dialog() != null);
            host.tap("水稻");
            // With every field filled, the five-character content is under the ten-character
            // minimum.
            host.tap("发布");
            assertTrue(AppHost.text(host.screen()).contains("内容不能少于10个字"));
            host.type("edt_post_content", "稻飞虱防治要抓住低龄若虫高峰期用药。");
            host.tap("发布");
            waitForScreen(MainTabActivity.class);
            JsonObject posted = AppHost.server().find("community_articles", "title", "稻飞虱防治");
            // The chosen topic is sent as subject id 2, and the post is flagged for the special
            // column.
            assertEquals(2, posted.getAsJsonArray("subjectIdList").get(0).getAsInt());
            assertEquals(1, posted.get("isSpecialColumn").getAsInt());
        } finally {
            // Drops any column user 1 now has, including the one just created, and restores the
            // original.
            AppHost.server().data("special_columns").removeIf(row -> row.get("userId").getAsInt() == 1);
            AppHost.server().data("special_columns").add(column);
        }
    }

    @Test
    public void aQuestionNeedsAnExpertTagged() {
        open(31);
        host.type("edt_post_content", "水稻叶片发黄是什么原因？");
        host.tap("txt_choose_column");
        AppHost.waitFor(() -> AppHost.dialog() != null);
        host.tap("水稻");
        // A question with content and an industry but no tagged expert is refused.
        assertStops("请至少@一位专家");
        AppHost.waitFor(() -> AppHost.find(host.screen(), "陈稻") != null);
        host.tap("陈稻");
        host.tap("发布");
        waitForScreen(MainTabActivity.class);
        JsonObject posted = AppHost.server().data("community_articles").stream()
                .filter(article -> article.get("content").getAsString().contains("叶片发黄")).findFirst().get();
        // The tagged expert is stored in the content as a link to user 11, followed by the name
        // after @.
        assertTrue(posted.get("content").getAsString().contains("<a href=\"normetix://user/11\">@陈稻</a>"));
    }

    /**
     * Opens the post page through RouterTool for user 1 with the given post type. The long-article
     * test uses 11, and the question test uses 31.
     */
    private void open(int postType) {
        CommunityArticlePostViewModel model = new CommunityArticlePostViewModel();
        model.postType = postType;
        model.userID = 1;
        RouterTool.jumpToPostArticlePage(main, model, 0, false);
        host.pause(300);
        // the location permission, unless given before
        if (AppHost.dialog() != null) {
            host.tap("取消");
        }
    }

    /**
     * Each poll settles pending main-thread work before checking the top activity, so a screen
     * started by a tap is seen.
     */
    private void waitForScreen(Class<?> screen) {
        AppHost.waitFor(() -> {
            host.settle();
            return screen.isInstance(host.top());
        });
    }

    /**
     * A refused post shows its reason as the latest toast and leaves the post page on top.
     */
    private void assertStops(String message) {
        host.tap("发布");
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof PostArticleActivity);
    }

    /**
     * The view found for this id must be a TextView, or the cast throws.
     */
    private String text(String id) {
        return ((android.widget.TextView) AppHost.find(host.screen(), id)).getText().toString();
    }
}
