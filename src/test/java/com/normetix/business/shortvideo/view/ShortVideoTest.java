/*
 * Tests posting short videos with user 1 signed in and consent stored. A video picked from the
 * main tab's post menu is uploaded, and the post is saved only once a title and a three-level
 * location are set, with its video and cover URLs under the server's object storage path. A video
 * file missing at upload time fails, leaving offers to cancel, and a later tap on the video
 * uploads it again; a 2560x1440 file goes through the compressor. The location shown comes from
 * the normetix.location system property, and the license example views open and close.
 */
package com.normetix.business.shortvideo.view;

import com.google.gson.JsonObject;
import com.normetix.apt.LPRouter;
import com.normetix.business.maintab.MainTabActivity;
import com.normetix.host.AppHost;
import com.normetix.host.HostApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Short videos, user 1 signed in: a picked video uploaded and posted, a failed upload retried
 * through the compressor, the place from the location fix, leaving, the example pictures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.SignedIn.class)
public class ShortVideoTest {
    private final AppHost host = new AppHost();

    @Before
    public void consentGiven() {
        AppHost.giveConsent();
    }

    @Test
    public void pickedVideo_isUploaded_andPostedOnlyWithTitleAndLocation() throws Exception {
        // After AppHost.photoInAlbum, the picker lists an item named video.mp4.
        AppHost.photoInAlbum();
        List<JsonObject> videos = AppHost.server().data("short_videos");
        int before = videos.size();
        host.launch(MainTabActivity.class);
        host.tap("img_post");
        host.tap("短视频");
        AppHost.waitFor(() -> {
            host.settle();
            return AppHost.find(host.screen(), "video.mp4") != null;
        });
        host.tap("video.mp4");
        host.tap("确定");
        host.allow();
        AppHost.waitFor(() -> AppHost.text(host.screen()).contains("上传完成"));
        assertTrue(AppHost.text(host.screen()).contains("100.0%"));
        // The upload dialog must be gone before submit. Submitting without a title and location
        // adds no row.
        host.pause(1500);
        AppHost.waitFor(() -> AppHost.dialog() == null);
        host.tap("btn_submit");
        host.pause(300);
        assertEquals(before, videos.size());

        host.type("edt_video_title", "玉米追肥");
        host.tap("llayout_location");
        // Each location level loads asynchronously, so each name is waited for before it is
        // tapped.
        for (String area : new String[]{"浙江省", "杭州市", "西湖区"}) {
            AppHost.waitFor(() -> AppHost.find(host.screen(), area) != null);
            host.tap(area);
        }
        host.tap("btn_submit");
        AppHost.waitFor(() -> AppHost.text(host.screen()).contains("视频已提交"));
        assertTrue(AppHost.text(host.screen()).contains("视频已提交，审核通过后将在社区展示"));
        host.tap("确定");
        assertTrue(host.top() instanceof MainTabActivity);

        // The new row is appended at index `before`. Both URLs sit under the base URL plus
        // "normetix/", and the rest of each URL must be a key in ossObjects.
        JsonObject video = videos.get(before);
        assertEquals("玉米追肥", video.get("title").getAsString());
        assertEquals("浙江省杭州市西湖区", video.get("province").getAsString() + video.get("city").getAsString() + video.get("region").getAsString());
        for (String url : new String[]{video.get("videoUrl").getAsString(), video.get("videoImage").getAsString()}) {
            assertTrue(url, url.startsWith(AppHost.server().baseUrl() + "normetix/"));
            assertNotNull(AppHost.server().find("ossObjects", "object", url.substring(AppHost.server().baseUrl().length() + "normetix/".length())));
        }
    }

    @Test
    public void failedUpload_offersReupload_andLeavingAsksFirst() throws Exception {
        // The file is deleted so the first upload fails. The route extras carry its path and id
        // "7".
        File video = new File("target/host-media/late.mp4").getAbsoluteFile();
        video.delete();
        host.launch(MainTabActivity.class);
        Map<String, Object> extras = new HashMap<>();
        extras.put("extra_data", video.getPath());
        extras.put("extra_id", "7");
        // The property supplies the location fix whose province and city the screen shows as
        // "江苏省南京市". It is cleared in finally so other tests do not inherit it.
        System.setProperty("normetix.location", "30.2741,120.1551,江苏省,南京市,玄武区,中山路");
        try {
            LPRouter.go(host.top(), "video_upload", extras);
            host.settle();
            host.tap("确定");
            host.allow();
        } finally {
            System.clearProperty("normetix.location");
        }
        assertTrue(AppHost.text(host.screen()).contains("江苏省南京市"));
        AppHost.waitFor(() -> AppHost.text(host.screen()).contains("上传失败，点击视频重新上传"));
        assertTrue(AppHost.text(host.screen()).contains("上传失败，点击视频重新上传"));
        // Back during an unfinished upload asks first, and cancel keeps the screen.
        host.back();
        assertTrue(AppHost.text(host.screen()).contains("视频还未上传完成，确定退出吗？"));
        host.tap("取消");

        // a video larger than 1080p goes through the compressor (its thumbnail is the cover)
        AppHost.videoFile(video.getPath(), 2560, 1440, android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
        // Tapping the video retries the upload. Afterwards exactly one thumbnail file is expected
        // in the DCIM "mabeijianxi" folder.
        host.tap("image");
        AppHost.waitFor(() -> AppHost.text(host.screen()).contains("上传完成"));
        assertTrue(AppHost.text(host.screen()).contains("100.0%"));
        File[] thumbnails = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "mabeijianxi").listFiles();
        assertEquals(1, thumbnails.length);
        host.back();
        // After a finished upload, back asks whether to abandon the post, and confirming returns
        // to MainTabActivity.
        assertTrue(AppHost.text(host.screen()).contains("视频已上传，确定放弃发布吗？"));
        host.tap("确定");
        assertTrue(host.top() instanceof MainTabActivity);
    }

    @Test
    public void licenseExamples_showTheirPictureAndClose() {
        host.launch(MainTabActivity.class);
        // Each example view shows its title and closes through image_close, leaving no dialog
        // after the third.
        LicenseExampleView.getDefault().showLicenseView(host.top());
        assertTrue(AppHost.text(host.screen()).contains("营业执照示例"));
        host.tap("image_close");
        LicenseExampleView.getDefault().showLicenseHandleView(host.top());
        assertTrue(AppHost.text(host.screen()).contains("手持营业执照示例"));
        host.tap("image_close");
        LicenseExampleView.getDefault().showBankPermissionView(host.top());
        assertTrue(AppHost.text(host.screen()).contains("开户许可证示例"));
        host.tap("image_close");
        assertNull(AppHost.dialog());
    }
}
