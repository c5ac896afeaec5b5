/*
 * Tests the jobs MainTabActivity runs once consent is stored: the update offer, the certification
 * gate on post menus, the startup dialog sequence, the 24-hour limit after a denied permission,
 * the message badge and double-back exit. Tests edit AppHost server rows in place and undo each
 * edit in a finally block, so other tests see the default data. Routes to pages outside the app
 * surface as a toast ending in the route name, and assertRouted waits on that toast.
 */
package com.normetix.business.maintab;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.normetix.api.ServerUrlUtil;
import com.normetix.business.R;
import com.normetix.business.community.view.PostArticleActivity;
import com.normetix.common.RxBus;
import com.normetix.common.utils.ACache;
import com.normetix.common.utils.SharedPreferencesUtil;
import com.normetix.common.utils.permission.PermissionTool;
import com.normetix.common.utils.permission.PermissionType;
import com.normetix.host.AppHost;
import com.normetix.host.HostApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's jobs, consent given, user 1 signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.SignedIn.class)
public class MainTabJobsTest {
    private final AppHost host = new AppHost();

    /**
     * Without stored consent, a launch lands on AppProtocolUpdateActivity instead of the main tab.
     */
    @Before
    public void consentGiven() {
        AppHost.giveConsent();
    }

    @Test
    public void updateIsOfferedOnlyWhenNewer_andHandedToTheInstaller() {
        // With no newer published version, the first launch shows no dialog.
        host.launch(MainTabActivity.class);
        host.pause(500);
        assertNull(AppHost.dialog());
        // Publishing versionCode 2 and launching again through a new AppHost brings up the update
        // dialog. Its install step must fire an intent typed as an Android package archive.
        JsonObject newer = AppHost.server().find("appVersions", "versionCode", "2");
        newer.addProperty("published", true);
        try {
            AppHost again = new AppHost();
            again.launch(MainTabActivity.class);
            AppHost.waitFor(() -> AppHost.dialog() != null);
            again.tap("立即更新");
            again.tap("确定");
            AppHost.waitFor(() -> AppHost.find(again.screen(), "立即安装") != null);
            AppHost.find(again.screen(), "立即安装").performClick();
            assertEquals("application/vnd.android.package-archive", shadowOf(AppHost.app()).getNextStartedActivity().getType());
        } finally {
            // Unpublished again so later launches are not interrupted by the update dialog.
            newer.addProperty("published", false);
        }
    }

    @Test
    public void postMenusAskTheCertification() {
        // The personal certification row is changed in place for each pass of the loop below.
        JsonObject personal = AppHost.server().find("certify_info", "userId", "1").getAsJsonObject("personal");
        host.launch(MainTabActivity.class);
        try {
            host.tap("社区");
            // The community tab's "农情上报" routes without any certification check.
            host.tap("fab");
            host.tap("农情上报");
            assertRouted("agricultural_condition_add");
            host.tap("首页");
            // The status order matters: APPROVED must come last because it returns. "" shows
            // "还没有", WAIT_APPROVE shows "审核中", and REJECTED shows "未通过" and routes to
            // personal_certify_authorize through "重新认证".
            for (String status : new String[]{"", "WAIT_APPROVE", "REJECTED", "APPROVED"}) {
                personal.addProperty("certifyStatus", status);
                host.tap("img_post");
                host.tap("发帖子");
                if (status.equals("APPROVED")) {
                    // settle runs inside the wait so the pending activity start is processed
                    // before the top activity is checked.
                    AppHost.waitFor(() -> {
                        host.settle();
                        return host.top() instanceof PostArticleActivity;
                    });
                    assertTrue(host.top() instanceof PostArticleActivity);
                    return;
                }
                AppHost.waitFor(() -> AppHost.dialog() != null);
                assertTrue(AppHost.text(host.screen()).contains(status.isEmpty() ? "还没有" : status.equals("REJECTED") ? "未通过" : "审核中"));
                host.tap(status.equals("REJECTED") ? "重新认证" : "知道了");
                if (status.equals("REJECTED")) {
                    assertRouted("personal_certify_authorize");
                }
            }
        } finally {
            // Restores APPROVED, the status the other tests expect.
            personal.addProperty("certifyStatus", "APPROVED");
        }
    }

    @Test
    public void startupDialogsInOrder_notificationOnceADay_approvalOncePerUser() {
        // Disabled notifications, a cleared short-video certify status for user 1 and user 1 added
        // to the first operational activity's userIds together make the launch show three dialogs,
        // in the order looped below.
        shadowOf((NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ACache.get(AppHost.app()).put("SHORT_VIDEO_CERTIFY_STATUS1", "");
        JsonObject activity = AppHost.server().data("operationalActivities").get(0);
        activity.getAsJsonArray("userIds").add(1);
        try {
            host.launch(MainTabActivity.class);
            for (String dialog : new String[]{"去开启", "知道了", "关闭"}) {
                AppHost.waitFor(() -> AppHost.find(host.screen(), dialog) != null);
                host.tap(dialog);
            }
            // A second launch on the same day shows the activity dialog without the earlier
            // dialogs blocking it. After both launches the server holds exactly one
            // TURN_ON_NOTIFICATION credit event.
            AppHost sameDay = new AppHost();
            sameDay.launch(MainTabActivity.class);
            AppHost.waitFor(() -> AppHost.dialog() != null);
            assertTrue(AppHost.text(sameDay.screen()).contains("精彩活动"));
            ImageView picture = AppHost.dialog().findViewById(R.id.image_operational_activity);
            // The picture loads asynchronously, so the tap waits for its drawable.
            AppHost.waitFor(() -> picture.getDrawable() != null);
            sameDay.tap("image_operational_activity");
            assertTrue(AppHost.text(sameDay.screen()).contains("<web: " + AppHost.server().baseUrl() + "activity/spring-live>"));
            assertEquals(1, AppHost.server().data("userCreditEvents").stream()
                    .filter(e -> e.get("eventCode").getAsString().equals("TURN_ON_NOTIFICATION")).count());
        } finally {
            // Removes the last entry, which is the user id 1 appended above.
            activity.getAsJsonArray("userIds").remove(activity.getAsJsonArray("userIds").size() - 1);
        }
    }

    @Test
    public void deniedPermissionIsLimitedFor24Hours() {
        MainTabActivity main = host.launch(MainTabActivity.class);
        List<String> outcomes = new ArrayList<>();
        PermissionTool.PermissionToolListner listener = new PermissionTool.PermissionToolListner() {
            public void permissionGranted() {
                outcomes.add("granted");
            }

            public void permissionDenied() {
                outcomes.add("denied");
            }

            public void permissionLimited() {
                outcomes.add("limited");
            }
        };
        // Three rounds. The first denies, so the listener records "denied". The second asks again
        // within 24 hours and is reported "limited" with nothing to answer, which -2 marks. The
        // third moves the stored camera-request time back 86400000 ms, so the limit has run out,
        // and the grant is recorded.
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, -2, PackageManager.PERMISSION_GRANTED}) {
            if (answer == PackageManager.PERMISSION_GRANTED) {
                SharedPreferencesUtil.putString(main, ServerUrlUtil.APP_CODE + "_[\"android.permission.CAMERA\"]",
                        String.valueOf(System.currentTimeMillis() - 86400000L));
            }
            PermissionTool.request(main, PermissionType.cameraGroup, "扫码需要相机", listener);
            if (answer != -2) {
                host.tap("确定");
                ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
                // Clears the activity's in-flight flag so the next requestPermissions call is not
                // dropped as a second concurrent request.
                ReflectionHelpers.setField(main, "mHasCurrentPermissionsRequest", false);
                main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{answer});
            }
        }
        assertEquals(List.of("denied", "limited", "granted"), outcomes);
    }

    @Test
    public void badgeAndDoubleBack() {
        MainTabActivity main = host.launch(MainTabActivity.class);
        // After the message-box event, the user tab's text is expected to contain "1". One back
        // press only shows the exit toast and does not finish the activity.
        RxBus.getDefault().post("refresh_message_box", "5");
        host.settle();
        assertTrue(AppHost.text(main.findViewById(R.id.tab_bar_item_user)).contains("1"));
        host.back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
    }

    /**
     * String.valueOf turns a missing toast into "null", so polling before any toast appears does
     * not throw.
     */
    private void assertRouted(String route) {
        AppHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(route));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(route));
    }
}
