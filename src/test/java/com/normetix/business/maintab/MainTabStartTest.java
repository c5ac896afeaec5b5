/*
 * Covers the first start of MainTabActivity: the consent screen, then the four-tab pager once "同意"
 * is tapped, with a check-in credit event sent even while consent is pending. It also covers
 * asking for consent again when the stored protocol version is older than
 * ServerUrlUtil.REQUIRED_PROTOCOL_VERSION, and the sign-in redirect of the user tab for a guest.
 * Consent is stored in shared preferences under the app name plus "_protocol_update".
 */
package com.normetix.business.maintab;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.normetix.api.ServerUrlUtil;
import com.normetix.business.R;
import com.normetix.common.utils.SharedPreferencesUtil;
import com.normetix.common.view.bottombar.BottomBar;
import com.normetix.host.AppHost;
import com.normetix.host.HostApp;
import com.normetix.stub.SignInStandInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start: consent on first start, the main tab screen after agreeing, the check-in credit
 * event that the screen sends, and the sign-in gate of the user tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.SignedIn.class)
public class MainTabStartTest {
    private final AppHost host = new AppHost();

    @Test
    public void firstStart_asksConsent_thenBuildsTheTabsAndChecksIn() {
        // The count is taken before launch. The check-in arrives asynchronously while the consent
        // screen is on top, and its newest entry must belong to user 1.
        int before = checkIns().size();
        host.launch(MainTabActivity.class);
        assertTrue(host.top() instanceof AppProtocolUpdateActivity);
        AppHost.waitFor(() -> checkIns().size() > before);
        assertEquals(1, checkIns().get(checkIns().size() - 1).get("userId").getAsInt());

        host.tap("同意");
        assertTrue(host.top() instanceof MainTabActivity);
        // Agreeing stores the required protocol version, so the next launch skips the consent
        // screen.
        assertEquals(ServerUrlUtil.REQUIRED_PROTOCOL_VERSION, SharedPreferencesUtil.getInt(host.top(), appName() + "_protocol_update", 0));
        ViewPager pager = host.top().findViewById(R.id.pager_main_tab);
        // Four pages, starting at page 0. "社区" is the third tab, so tapping it selects page 2.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        String screen = AppHost.text(host.screen());
        for (String tab : new String[]{"首页", "课堂", "社区", "我的"}) {
            assertTrue(screen, screen.contains(tab));
        }
        assertNotNull(AppHost.find(host.screen(), "img_post"));

        host.tap("社区");
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void consentIsAskedAgainOnlyForAnOlderProtocolVersion() {
        // A stored version one below the required one makes the consent screen appear again. Once
        // giveConsent stores current consent, a new AppHost launch opens the main tab directly.
        SharedPreferencesUtil.putInt(AppHost.app(), appName() + "_protocol_update", ServerUrlUtil.REQUIRED_PROTOCOL_VERSION - 1);
        host.launch(MainTabActivity.class);
        assertTrue(host.top() instanceof AppProtocolUpdateActivity);

        AppHost current = new AppHost();
        AppHost.giveConsent();
        current.launch(MainTabActivity.class);
        assertTrue(current.top() instanceof MainTabActivity);
    }

    @Test
    @Config(application = HostApp.class)
    public void userTab_sendsAGuestToSignIn_andCancellingGoesBack() {
        AppHost.giveConsent();
        MainTabActivity main = host.launch(MainTabActivity.class);
        host.tap("我的");
        assertTrue(host.top() instanceof SignInStandInActivity);
        host.tap("取消");
        // Cancelling sign-in returns to the same main activity, with both the pager and the bottom
        // bar still at position 0, not the user tab.
        assertTrue(host.top() == main);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.pager_main_tab)).getCurrentItem());
        assertEquals(0, ((BottomBar) main.findViewById(R.id.bottom_bar)).getCurrentTabPosition());
    }

    private static String appName() {
        return AppHost.app().getString(R.string.app_name);
    }

    /**
     * Copies the CHECK_IN events while holding the server list's monitor, and returns a separate
     * list that callers can size and index.
     */
    private static List<JsonObject> checkIns() {
        List<JsonObject> checkIns = new ArrayList<>();
        synchronized (AppHost.server().data("userCreditEvents")) {
            for (JsonObject event : AppHost.server().data("userCreditEvents")) {
                if ("CHECK_IN".equals(event.get("eventCode").getAsString())) {
                    checkIns.add(event);
                }
            }
        }
        return checkIns;
    }
}
