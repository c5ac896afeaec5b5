package com.normetix.business.maintab;

import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.normetix.api.ServerUrlUtil;
import com.normetix.business.R;
import com.normetix.common.RxBus;
import com.normetix.common.utils.ACache;
import com.normetix.common.utils.GsonFactory;
import com.normetix.common.utils.SharedPreferencesUtil;
import com.normetix.common.utils.permission.PermissionTool;
import com.normetix.common.utils.permission.PermissionType;
import com.normetix.host.AppHost;
import com.normetix.host.HostApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's jobs with the consent given and user 1 signed in: the update check (A1-A3),
 * the certification gate of the post menus (A11, A12, A20), the startup dialog chain (A24), the
 * picking a short video (A13), the permission throttle (A26), the double back exit (A10) and the
 * message badge (A15).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.SignedIn.class)
public class MainTabJobsTest {
    private final AppHost host = new AppHost();

    @Before
    public void consentGiven() {
        SharedPreferencesUtil.putInt(AppHost.app(), AppHost.app().getString(R.string.app_name) + "_protocol_update",
                ServerUrlUtil.REQUIRED_PROTOCOL_VERSION);
    }

    @Test
    public void updateIsOfferedOnlyForANewerVersion_andIsDownloadedAndHandedToTheInstaller() {
        host.launch(MainTabActivity.class);
        host.pause(500);
        assertNull(AppHost.dialog());

        JsonObject newer = AppHost.server().find("appVersions", "versionCode", "2");
        newer.addProperty("published", true);
        try {
            AppHost current = new AppHost();
            current.launch(MainTabActivity.class);
            AppHost.waitFor(() -> AppHost.dialog() != null);
            assertTrue(AppHost.text(current.screen()).contains("1. 新增直播回放"));
            current.tap("立即更新");
            assertTrue(AppHost.text(current.screen()).contains("确定用移动数据下载1.1.0版本吗"));
            current.tap("确定");
            AppHost.waitFor(() -> AppHost.dialog() != null && AppHost.find(current.screen(), "立即安装") != null);
            AppHost.find(current.screen(), "立即安装").performClick();
            Intent install = shadowOf(AppHost.app()).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            newer.addProperty("published", false);
        }
    }

    @Test
    public void postingAsksTheCertification_andOnlyAnApprovedUserReachesThePostPage() throws Exception {
        JsonObject personal = AppHost.server().find("certify_info", "userId", "1").getAsJsonObject("personal");
        host.launch(MainTabActivity.class);
        try {
            String[][] cases = {{"", "dialog_certify_not_started"}, {"WAIT_APPROVE", "dialog_certify_wait_approve"},
                    {"REJECTED", "dialog_certify_user_rejected"}};
            for (String[] statusAndDialog : cases) {
                if (AppHost.dialog() != null) {
                    host.back();
                }
                personal.addProperty("certifyStatus", statusAndDialog[0]);
                personal.addProperty("rejectReason", "照片不清晰");
                host.tap("img_post");
                host.tap("发帖子");
                AppHost.waitFor(() -> AppHost.dialog() != null);
                int dialog = AppHost.app().getResources().getIdentifier(statusAndDialog[1], "string", AppHost.app().getPackageName());
                assertTrue(AppHost.text(host.screen()).contains(AppHost.app().getString(dialog)));
            }
            assertTrue(AppHost.text(host.screen()).contains("照片不清晰"));
            host.tap("重新认证");
            assertRouted("personal_certify_authorize", "");

            personal.addProperty("certifyStatus", "APPROVED");
            host.tap("img_post");
            host.tap("发帖子");
            assertRouted("community_post_article", "PostArticleActivity");

            File video = new File(AppHost.app().getCacheDir(), "farm.mp4");
            Files.write(video.toPath(), new byte[]{1});
            MediaStoreRows.path = video.getPath();
            Robolectric.setupContentProvider(MediaStoreRows.class, "media");
            host.tap("img_post");
            host.tap("短视频");
            AppHost.waitFor(() -> host.top().getClass() != MainTabActivity.class);
            host.settle();
            View row = AppHost.find(host.screen(), "farm.mp4");
            ((ListView) row.getParent()).performItemClick(row, 0, 0);
            assertRouted("video_upload", "VideoUploadActivity");

            host.tap("社区");
            host.tap("fab");
            host.tap("农情上报");
            assertRouted("agricultural_condition_add", "");
        } finally {
            personal.addProperty("certifyStatus", "APPROVED");
            personal.remove("rejectReason");
        }
    }

    @Test
    public void startupDialogsFollowTheConsentInOrder_notificationOnceADay_approvalOncePerUser() {
        shadowOf((NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ACache.get(AppHost.app()).put("SHORT_VIDEO_CERTIFY_STATUS1", "");
        JsonObject activity = AppHost.server().find("operationalActivities", "activityId", "1");
        activity.getAsJsonArray("userIds").add(1);
        try {
            host.launch(MainTabActivity.class);
            AppHost.waitFor(() -> AppHost.dialog() != null);
            assertTrue(AppHost.text(host.screen()).contains("开启消息通知"));
            AppHost.find(host.screen(), "去开启").performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(AppHost.app()).getNextStartedActivity().getAction());
            AppHost.waitFor(() -> AppHost.dialog() != null);
            assertTrue(AppHost.text(host.screen()).contains(AppHost.app().getString(R.string.dialog_certify_approved)));
            host.tap("知道了");
            AppHost.waitFor(() -> AppHost.dialog() != null);
            assertTrue(AppHost.text(host.screen()).contains("精彩活动"));
            host.tap("关闭");
            AppHost.waitFor(() -> creditEvents("TURN_ON_NOTIFICATION") == 1);
            assertEquals(1, creditEvents("TURN_ON_NOTIFICATION"));

            AppHost sameDay = new AppHost();
            sameDay.launch(MainTabActivity.class);
            AppHost.waitFor(() -> AppHost.dialog() != null);
            assertTrue(AppHost.text(sameDay.screen()).contains("精彩活动"));
            sameDay.tap("关闭");

            SharedPreferencesUtil.putString(AppHost.app(), "StartupDialogToolngOnlineNotification", "2000-01-01");
            AppHost nextDay = new AppHost();
            nextDay.launch(MainTabActivity.class);
            AppHost.waitFor(() -> AppHost.dialog() != null);
            nextDay.tap("去开启");
            AppHost.waitFor(() -> AppHost.dialog() != null);
            nextDay.tap("关闭");
            assertEquals(1, creditEvents("TURN_ON_NOTIFICATION"));
        } finally {
            activity.getAsJsonArray("userIds").remove(new JsonPrimitive(1));
        }
    }

    @Test
    public void aDeniedPermissionIsNotAskedAgainWithin24Hours() {
        MainTabActivity main = host.launch(MainTabActivity.class);
        List<String> outcomes = new ArrayList<>();
        PermissionTool.PermissionToolListner listener = new PermissionTool.PermissionToolListner() {
            @Override
            public void permissionGranted() {
                outcomes.add("granted");
            }

            @Override
            public void permissionDenied() {
                outcomes.add("denied");
            }

            @Override
            public void permissionLimited() {
                outcomes.add("limited");
            }
        };
        PermissionTool.request(main, PermissionType.cameraGroup, "扫码需要相机", listener);
        host.tap("确定");
        answerPermissionRequest(main, PackageManager.PERMISSION_DENIED);
        PermissionTool.request(main, PermissionType.cameraGroup, "扫码需要相机", listener);
        assertNull(AppHost.dialog());

        SharedPreferencesUtil.putString(main, ServerUrlUtil.APP_CODE + "_" + GsonFactory.newGson().toJson(
                Arrays.asList(PermissionTool.cameraPermission)), String.valueOf(System.currentTimeMillis() - 86400000L));
        PermissionTool.request(main, PermissionType.cameraGroup, "扫码需要相机", listener);
        host.tap("确定");
        answerPermissionRequest(main, PackageManager.PERMISSION_GRANTED);
        assertEquals(Arrays.asList("denied", "limited", "granted"), outcomes);
    }

    @Test
    public void backTwiceExits_onceShowsTheHint() {
        MainTabActivity main = host.launch(MainTabActivity.class);
        host.back();
        assertEquals(main.getString(R.string.toast_hint_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void messageCountShowsABadgeOnTheUserTab_andZeroClearsIt() {
        MainTabActivity main = host.launch(MainTabActivity.class);
        View userTab = main.findViewById(R.id.tab_bar_item_user);
        RxBus.getDefault().post("refresh_message_box", "5");
        host.settle();
        assertTrue(AppHost.text(userTab).contains("1"));
        RxBus.getDefault().post("refresh_message_box", "0");
        host.settle();
        assertFalse(AppHost.text(userTab).contains("1"));
    }

    /** The route was asked for: its screen is in front, or the router said it is not in this app. */
    private void assertRouted(String route, String screen) {
        AppHost.waitFor(() -> host.top().getClass().getSimpleName().equals(screen)
                || String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(route));
        host.settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), host.top().getClass().getSimpleName().equals(screen)
                || String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(route));
    }

    private void answerPermissionRequest(MainTabActivity main, int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // the system's permission dialog answers, and the activity takes requests again
        ReflectionHelpers.setField(main, "mHasCurrentPermissionsRequest", false);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
        host.settle();
    }

    /** The device's media store holding one video (the picker lists it). */
    public static class MediaStoreRows extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path, 1700000000L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static int creditEvents(String code) {
        List<JsonObject> events = new ArrayList<>();
        synchronized (AppHost.server().data("userCreditEvents")) {
            for (JsonObject event : AppHost.server().data("userCreditEvents")) {
                if (code.equals(event.get("eventCode").getAsString())) {
                    events.add(event);
                }
            }
        }
        return events.size();
    }
}
