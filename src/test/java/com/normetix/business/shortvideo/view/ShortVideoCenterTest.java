/*
 * Tests user 1's short video centre. The header combines the user's name with the organization
 * certification row, tabs switch a view pager, and a video result fed to onActivityResult opens
 * VideoUploadActivity with that path. The second test checks that the certification sheet routes
 * by the user's certification status and that back closes the sheet before the activity. Server
 * rows are added or changed in place and undone in finally blocks.
 */
package com.normetix.business.shortvideo.view;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normetix.host.AppHost;
import com.normetix.host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * User 1's short video centre: the header from the certification, the tabs with the user's
 * videos, a picked video handed to the upload; the certification sheet and back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.SignedIn.class)
public class ShortVideoCenterTest {
    private final AppHost host = new AppHost();

    @Test
    public void headerTabsAndVideos_andAPickedVideoGoesToTheUpload() {
        JsonObject row = AppHost.server().find("certify_info", "userId", "1");
        // A video row for user 1 and an approved organization certification are added for this
        // test only, and both are removed in the finally block.
        JsonObject video = JsonParser.parseString("{\"userId\": 1, \"title\": \"秋季玉米收获\", \"province\": \"浙江省\","
                + " \"city\": \"杭州市\", \"region\": \"西湖区\", \"videoUrl\": \"v.mp4\"}").getAsJsonObject();
        AppHost.server().data("short_videos").add(video);
        row.add("organization", JsonParser.parseString("{\"certifyStatus\": \"APPROVED\", \"name\": \"李家农场\"}"));
        try {
            MyShortVideoCenterActivity centre = host.launch(MyShortVideoCenterActivity.class);
            // The list and the header load asynchronously, so the wait covers both texts. The
            // header must show the nickname and the organization name inside the official-account
            // wording.
            AppHost.waitFor(() -> AppHost.text(host.screen()).contains("秋季玉米收获") && AppHost.text(host.screen()).contains("李家农场"));
            String screen = AppHost.text(host.screen());
            assertTrue(screen, screen.contains("李农") && screen.contains("《李家农场》官方智农号"));
            assertTrue(screen.contains("秋季玉米收获") && screen.contains("浙江省杭州市西湖区"));
            host.tap("课程");
            // "课程" is the second tab, page 1.
            assertEquals(1, ((ViewPager) AppHost.find(host.screen(), "view_pager")).getCurrentItem());

            ArrayList<BaseMedia> picked = new ArrayList<>();
            picked.add(new BaseMedia("12", "/sdcard/DCIM/corn.mp4"));
            // The picker result is fed straight to the activity with request code 0x0400 and
            // RESULT_OK. The first picked media's path must reach VideoUploadActivity.mediaPath.
            centre.onActivityResult(0x0400, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, picked));
            host.settle();
            assertEquals("/sdcard/DCIM/corn.mp4", ((VideoUploadActivity) host.top()).mediaPath);
            // the upload of that (absent) file fails on other threads: its HUD must show in this test, not the next one's
            AppHost.waitFor(() -> AppHost.text(host.top().getWindow().getDecorView()).contains("视频上传失败，请重新上传"));
            assertTrue(AppHost.text(host.top().getWindow().getDecorView()).contains("视频上传失败，请重新上传"));
        } finally {
            row.remove("organization");
            AppHost.server().data("short_videos").remove(video);
        }
    }

    @Test
    public void certificationSheet_routesByCertification_andBackClosesItFirst() {
        JsonObject personal = AppHost.server().find("certify_info", "userId", "1").getAsJsonObject("personal");
        host.launch(MyShortVideoCenterActivity.class);
        host.tap("image_post");
        // With the sheet open, back closes only the sheet; the centre stays on top with no dialog
        // left.
        host.back();
        assertNull(AppHost.dialog());
        assertTrue(host.top() instanceof MyShortVideoCenterActivity);

        host.tap("image_post");
        // Each route outside the app shows a toast, so the count thresholds 0 and then 1 wait for
        // each new toast in turn.
        host.tap("个人认证");
        AppHost.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("该页面不在本应用中: personal_certify_authorize", ShadowToast.getTextOfLatestToast());
        host.tap("image_post");
        host.tap("机构认证");
        AppHost.waitFor(() -> ShadowToast.shownToastCount() > 1);
        assertEquals("该页面不在本应用中: organization_certify", ShadowToast.getTextOfLatestToast());
        // While personal certification is pending, the organization choice shows "请先通过个人认证"
        // instead of routing.
        personal.addProperty("certifyStatus", "WAIT_APPROVE");
        try {
            host.tap("image_post");
            host.tap("机构认证");
            AppHost.waitFor(() -> AppHost.text(host.screen()).contains("请先通过个人认证"));
            assertTrue(AppHost.text(host.screen()).contains("请先通过个人认证"));
        } finally {
            personal.addProperty("certifyStatus", "APPROVED");
        }
        // With no sheet open, back finishes the centre.
        host.back();
        assertTrue(host.top().isFinishing());
    }
}
