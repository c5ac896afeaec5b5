/*
 * Opens the agriculture service search either from the community tab or through LPRouter with
 * extra_type 2 plus a keyword or extra_type 3, and checks its lists against the seeded server
 * data. The keyword test adds an expert and twelve articles to the server and removes them in
 * finally, so other tests still see the seeded data.
 */
package com.normetix.business.community;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.normetix.apt.LPRouter;
import com.normetix.business.R;
import com.normetix.business.community.view.agricultureservice.AgricultureServiceSearchActivity;
import com.normetix.business.maintab.MainTabActivity;
import com.normetix.host.AppHost;
import com.normetix.host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The agriculture service search in its three modes: recommended industries and experts with
 * the grid's expand; an industry matched while typing, opened in keyword mode and searched;
 * keyword searches' experts and their articles page by page; all experts page by page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.SignedIn.class)
public class AgricultureServiceSearchTest {
    private final AppHost host = new AppHost();

    @Test
    public void recommended_thenAMatchedIndustry_thenKeywords() {
        AppHost.giveConsent();
        host.launch(MainTabActivity.class);
        host.tap("社区");
        host.tap("搜索问答和专家");
        // The seeded expert's name appearing means the first load has finished.
        AppHost.waitFor(() -> AppHost.find(host.screen(), "陈稻") != null);
        String screen = AppHost.text(host.screen());
        assertTrue(screen, screen.contains("展开") && screen.contains("推荐专家") && screen.contains("孙菜"));
        // Before expanding, the grid hides some industries, and one seeded expert is not among
        // those recommended.
        assertFalse(screen.contains("花卉") || screen.contains("周果"));
        host.tap("展开");
        assertTrue(AppHost.text(host.screen()).contains("花卉"));

        // Typing a single character lists the industries whose names contain it.
        host.type("view_searchbar", "水");
        AppHost.waitFor(() -> AppHost.find(host.screen(), "水产") != null);
        host.pause(300);
        // Choosing a matched industry switches the page to that industry's experts and articles.
        host.tap("水稻");
        AppHost.waitFor(() -> AppHost.find(host.screen(), "沈稻") != null);
        screen = AppHost.text(host.screen());
        // The industry's content now shows, including a forwarded article, while an expert from
        // the recommended list is gone.
        assertTrue(screen, screen.contains("陈稻") && screen.contains("转发：水稻分蘖期管理要点") && !screen.contains("孙菜"));

        host.type("view_searchbar", "稻飞虱");
        host.tap("搜索");
        // The industry's expert vanishing shows that the keyword results have replaced the list.
        AppHost.waitFor(() -> AppHost.find(host.screen(), "陈稻") == null);
        screen = AppHost.text(host.screen());
        // The keyword results hold a matching post but not the forwarded article.
        assertTrue(screen, screen.contains("今年的早稻长势不错") && !screen.contains("转发"));
        host.type("view_searchbar", "小龙虾");
        host.tap("搜索");
        // A keyword with no match shows the empty-result message.
        AppHost.waitFor(() -> AppHost.find(host.screen(), "没有找到相关内容") != null);
    }

    @Test
    public void keywordSearches_countTheirOwnExperts_andPageTheirArticles() {
        List<JsonObject> articles = AppHost.server().data("community_articles");
        List<JsonObject> added = new ArrayList<>();
        JsonObject expert = AppHost.server().find("experts", "userName", "褚渔").deepCopy();
        expert.addProperty("userName", "钱渔");
        // The twelve copies of article 101 get ids 201 to 209, then 2010, 2011 and 2012 through
        // string concatenation. Their testTime falls by one per copy, so copy 1 is the newest.
        for (int i = 1; i <= 12; i++) {
            JsonObject article = AppHost.server().find("community_articles", "articleId", "101").deepCopy();
            article.addProperty("articleId", "20" + i);
            article.addProperty("content", "陈稻讲稻田管理第" + i + "讲");
            article.addProperty("testTime", 1764000000000L - i);
            added.add(article);
        }
        articles.addAll(added);
        AppHost.server().data("experts").add(expert);
        try {
            MainTabActivity main = host.launch(MainTabActivity.class);
            // Opens the search in mode 2 with "水" as its keyword.
            LPRouter.go(main, "agriculture_service_search", Map.of("extra_type", 2, "extra_data", "水"));
            host.settle();
            // four experts: three shown, and the link to the rest
            AppHost.waitFor(() -> AppHost.find(host.screen(), "查看更多专家") != null);
            host.type("view_searchbar", "陈稻");
            host.tap("搜索");
            AppHost.waitFor(() -> AppHost.find(host.screen(), "褚渔") == null);
            // Searching for the expert's name matches too few experts to need the link to the
            // rest.
            assertNull(AppHost.find(host.screen(), "查看更多专家"));

            RecyclerView list = host.top().findViewById(R.id.recycler_view_main);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            // The first page holds ten articles, and scrolling to its end loads a second page that
            // brings the list to twelve.
            assertEquals(10, adapter.getData().size());
            list.scrollToPosition(adapter.getItemCount() - 1);
            AppHost.waitFor(() -> adapter.getData().size() == 12);
            assertEquals(12, adapter.getData().size());
        } finally {
            articles.removeAll(added);
            AppHost.server().data("experts").remove(expert);
        }
    }

    @Test
    public void allExperts_pageByPage() {
        MainTabActivity main = host.launch(MainTabActivity.class);
        // Mode 3 lists experts with no keyword.
        LPRouter.go(main, "agriculture_service_search", Map.of("extra_type", 3));
        host.settle();
        AppHost.waitFor(() -> AppHost.find(host.screen(), "陈稻") != null);
        RecyclerView experts = host.top().findViewById(R.id.recycler_view_find_expert);
        // the industries, ten experts, and the row that loads more
        assertEquals(12, experts.getAdapter().getItemCount());
        // Position 11 is the load-more row, and showing it fetches the next page.
        experts.scrollToPosition(11);
        AppHost.waitFor(() -> AppHost.find(host.screen(), "没有更多了") != null);
        // There is one row more than before, and the end-of-list message is on screen.
        assertEquals(13, experts.getAdapter().getItemCount());
        assertTrue(host.top() instanceof AgricultureServiceSearchActivity);
    }
}
