/*
 * Tests scan-only mode, the state entered by declining consent. It is stored as "1" under the app
 * name plus "_appScanMode" in shared preferences and leaves the protocol version unset. In that
 * mode the community and user tabs show a prompt with btn_close_scan_mode instead of switching
 * pages. Closing the mode from that prompt shows the consent screen: declining keeps the mode,
 * while agreeing clears it, stores the protocol version and starts a new MainTabActivity.
 */
package com.normetix.business.maintab;

import androidx.viewpager.widget.ViewPager;

import com.normetix.api.ServerUrlUtil;
import com.normetix.business.R;
import com.normetix.common.utils.SharedPreferencesUtil;
import com.normetix.host.AppHost;
import com.normetix.host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Declining consent enters scan-only mode, which holds the community and user tabs behind a
 * prompt; leaving it asks for consent again and relaunches the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.SignedIn.class)
public class ScanOnlyModeTest {
    private final AppHost host = new AppHost();
    private final String appName = AppHost.app().getString(R.string.app_name);

    @Test
    public void decliningConsent_entersScanOnlyMode_whichGatesTheLaterTabs() {
        host.launch(MainTabActivity.class);
        // Declining shows the "温馨提示" reminder first. Only "进入仅浏览模式" enters the mode, and the
        // protocol version stays at the default 0.
        host.tap("不同意");
        assertTrue(AppHost.text(host.screen()).contains("温馨提示"));
        host.tap("进入仅浏览模式");
        assertTrue(host.top() instanceof MainTabActivity);
        assertEquals("1", SharedPreferencesUtil.getString(host.top(), appName + "_appScanMode", ""));
        assertEquals(0, SharedPreferencesUtil.getInt(host.top(), appName + "_protocol_update", 0));

        ViewPager pager = host.top().findViewById(R.id.pager_main_tab);
        // The community tab is held behind the prompt with the pager left at 0. Continuing
        // dismisses the prompt, and the classroom tab (page 1) switches normally.
        host.tap("社区");
        assertNotNull(AppHost.find(host.screen(), "btn_close_scan_mode"));
        assertEquals(0, pager.getCurrentItem());
        host.tap("继续使用仅浏览模式");
        assertNull(AppHost.dialog());

        host.tap("课堂");
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void leavingScanOnlyMode_asksConsent_andAgreeingRelaunches() {
        // An older protocol version plus stored scan mode makes the launch show the consent
        // screen. After backing out of it, the user tab offers the scan-mode exit.
        SharedPreferencesUtil.putInt(AppHost.app(), appName + "_protocol_update", ServerUrlUtil.REQUIRED_PROTOCOL_VERSION - 1);
        SharedPreferencesUtil.putString(AppHost.app(), appName + "_appScanMode", "1");
        MainTabActivity first = host.launch(MainTabActivity.class);
        host.back();
        host.tap("我的");
        host.tap("btn_close_scan_mode");
        assertTrue(AppHost.text(host.screen()).contains("欢迎使用" + appName));

        // Declining from this consent screen leaves the stored mode at "1".
        host.tap("不同意");
        assertEquals("1", SharedPreferencesUtil.getString(first, appName + "_appScanMode", ""));

        host.tap("btn_close_scan_mode");
        // Agreeing clears the mode, which then reads as the "" default, stores the required
        // version and a protocol string beginning with the app name. It then relaunches, so the
        // top MainTabActivity is a new instance, not `first`.
        host.tap("同意");
        assertEquals("", SharedPreferencesUtil.getString(first, appName + "_appScanMode", ""));
        assertEquals(ServerUrlUtil.REQUIRED_PROTOCOL_VERSION, SharedPreferencesUtil.getInt(first, appName + "_protocol_update", 0));
        assertTrue(SharedPreferencesUtil.getString(first, appName + "_protocol", "").startsWith(appName));
        assertTrue(host.top() instanceof MainTabActivity);
        assertFalse(host.top() == first);
    }
}
