/*
 * Opens the community tab of MainTabActivity as user 1 before each test and waits for a seeded
 * forwarded article. It then checks rows through their views and the server's records. Deleting
 * and sharing change the server's lists, and the deleted article is put back in finally. tab()
 * finds the fragment's view, and row() walks up from a text to its article row.
 */
package com.normetix.business.community;

import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normetix.business.R;
import com.normetix.business.community.model.CommunityArticleRecyclerViewModel;
import com.normetix.business.community.tool.SNSArticleShareTool;
import com.normetix.business.community.view.CommunityMainFragment;
import com.normetix.business.community.view.adapter.CommunityArticleRecyclerAdapter;
import com.normetix.business.maintab.MainTabActivity;
import com.normetix.common.view.jzvd.NormetixVideoPlayer;
import com.normetix.host.AppHost;
import com.normetix.host.HostApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The community tab as user 1 sees it: the server's feed bound row by row, the own article
 * deleted on the server and from the list, a share to WeChat recorded with its credit, a
 * video's as a video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.SignedIn.class)
public class CommunityFeedTest {
    private final AppHost host = new AppHost();

    @Before
    public void openTheCommunityTab() {
        AppHost.giveConsent();
        host.launch(MainTabActivity.class);
        host.tap("社区");
        // The forwarded article's text shows that the feed has loaded.
        AppHost.waitFor(() -> AppHost.find(host.screen(), "转发：水稻分蘖期管理要点") != null);
    }

    @Test
    public void feedShowsTheServersArticles_andTheAuthorDeletesHisOwn() {
        String feed = AppHost.text(host.screen());
        assertTrue(feed, feed.contains("王审") && feed.contains("水稻分蘖期管理") && feed.contains("李农的种植笔记"));
        // the third row plays its video inline
        View tab = tab();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        // Scrolling and then pausing lets the list lay out the third row before row() looks for
        // it.
        list.scrollToPosition(2);
        host.pause(300);
        View row = row(tab, "稻田养鸭技术");
        NormetixVideoPlayer player = row.findViewById(R.id.video_player);
        assertTrue(player.isShown() && row.findViewById(R.id.img_play).isShown());
        // an education post (mode 22) has no bottom tool bar
        list.scrollToPosition(4);
        host.pause(300);
        assertFalse(row(tab, "农技课堂新课：黄瓜霜霉病的识别与防治。").findViewById(R.id.bottom_tool_bar).isShown());
        // Scrolling back to the top must leave the player bound to the same video URL.
        list.scrollToPosition(0);
        host.pause(300);
        assertEquals("normetix/video/rice-duck.mp4", player.jzDataSource.getCurrentUrl());
        // the delete menu shows on user 1's articles only: the topmost is his newest
        JsonObject own = AppHost.server().data("community_articles").stream()
                .filter(article -> article.get("userID").getAsInt() == 1)
                .max(Comparator.comparingDouble(article -> article.get("testTime").getAsDouble())).get();
        host.tap("btn_down_delete_menu");
        host.tap("确定");
        // The article leaving the server's list shows that the delete request ran.
        AppHost.waitFor(() -> !AppHost.server().data("community_articles").contains(own));
        host.pause(300);
        try {
            assertFalse(AppHost.text(host.screen()).contains(own.get("content").getAsString()));
            assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        } finally {
            // The article is put back so that the other tests find it.
            AppHost.server().data("community_articles").add(own);
        }
    }

    @Test
    public void shareToWechat_isRecordedOnTheServer_withItsCredit() {
        // Installing a package named com.tencent.mm makes the share sheet offer that platform.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(AppHost.app().getPackageManager()).installPackage(wechat);
        host.tap("txt_share");
        host.tap("微信");
        // The first share record means the request finished, and the pause lets the success toast
        // appear.
        AppHost.waitFor(() -> !AppHost.server().data("article_shares").isEmpty());
        host.pause(300);

        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> shares = AppHost.server().data("article_shares");
        // The newest record is this share. Its platform, user and article must match, and a SHARE
        // credit event must name the same article.
        JsonObject share = shares.get(shares.size() - 1);
        assertEquals("WECHAT", share.get("platform").getAsString());
        assertEquals("1", share.get("userId").getAsString());
        String articleId = share.get("articleId").getAsString();
        assertTrue(AppHost.server().data("userCreditEvents").stream().anyMatch(event ->
                event.get("eventCode").getAsString().equals("SHARE") && event.get("infoId").getAsString().equals(articleId)));

        // a video of the feed is credited as a video
        RecyclerView list = tab().findViewById(R.id.recycler_view);
        // Takes the first feed item with threadType 51 straight from the adapter and shares it
        // through SNSArticleShareTool, bypassing the sheet.
        CommunityArticleRecyclerViewModel video = ((CommunityArticleRecyclerAdapter) list.getAdapter()).getData().stream()
                .filter(article -> article.threadType == 51).findFirst().get();
        SNSArticleShareTool.getDefault().shareVideoToSNS((MainTabActivity) host.top(), "0", video);
        // The credit event is recorded asynchronously, so the test polls until it is found.
        AppHost.waitFor(() -> credit(video.articleId) != null);
        assertEquals(182, credit(video.articleId).get("infoType").getAsInt());
    }

    /**
     * Returns the first userCreditEvents record whose infoId is this article. The polling above
     * treats null as not yet recorded.
     */
    private static JsonObject credit(String articleId) {
        return AppHost.server().find("userCreditEvents", "infoId", articleId);
    }

    /**
     * Returns the view of the CommunityMainFragment among the activity's fragments. Optional.get
     * throws if no such fragment is attached.
     */
    private View tab() {
        return ((MainTabActivity) host.top()).getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof CommunityMainFragment).findFirst().get().getView();
    }

    /** The article row that shows this text. */
    private static View row(View tab, String text) {
        // Climbs from the view showing the text through its parents to the enclosing article item,
        // so the text must lie inside one.
        View row = AppHost.find(tab, text);
        while (row.getId() != R.id.view_community_article_item) {
            row = (View) row.getParent();
        }
        return row;
    }
}
