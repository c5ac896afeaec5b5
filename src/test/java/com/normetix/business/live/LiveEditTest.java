/*
 * Creates a live room from the list page and checks the toast for each missing field in order:
 * title, cover, then pull address once pull streaming is chosen. The cover comes from the album
 * that AppHost.photoInAlbum fills, and portrait orientation is selected. The saved row is then
 * read from the server's lives data and checked, together with the list shown on top.
 */
package com.normetix.business.live;

import com.google.gson.JsonObject;
import com.normetix.business.live.view.LiveNormalListActivity;
import com.normetix.host.AppHost;
import com.normetix.host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A new room from the list: each save validation, orientation and type, the cover uploaded, the
 * room saved on the server and shown in the refreshed list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.SignedIn.class)
public class LiveEditTest {
    private final AppHost host = new AppHost();

    @Test
    public void newRoom_isValidated_savedWithItsUploadedCover_andListed() throws Exception {
        // Fills the album so the picker offers photo.png, which is tapped later.
        AppHost.photoInAlbum();
        host.launch(LiveNormalListActivity.class);
        host.tap("新建直播");
        host.tap("btn_save");
        assertEquals("请输入直播间名称", ShadowToast.getTextOfLatestToast());
        host.type("edt_live_title", "玉米播种技术直播");
        host.tap("btn_save");
        assertEquals("请选择直播间封面图片", ShadowToast.getTextOfLatestToast());
        host.tap("rlayout_live_image");
        host.tap("photo.png");
        host.tap("llayout_orientation");
        host.tap("竖屏");
        host.pause(300);
        host.tap("拉流直播");
        host.tap("btn_save");
        assertEquals("选择拉流直播时，必须配置拉流地址", ShadowToast.getTextOfLatestToast());
        host.type("edt_normal_pull_address", "rtmp://example.org/live/corn");
        host.tap("btn_save");
        // Waits for the row to reach the server, then pauses before the list is read.
        AppHost.waitFor(() -> AppHost.server().find("lives", "liveTitle", "玉米播种技术直播") != null);
        host.pause(1000);

        JsonObject saved = AppHost.server().find("lives", "liveTitle", "玉米播种技术直播");
        assertEquals("PULL_STREAM_LIVE", saved.get("liveType").getAsString());
        // The portrait choice is stored as deviceOrientation 1.
        assertEquals(1, saved.get("deviceOrientation").getAsInt());
        assertEquals("rtmp://example.org/live/corn", saved.get("normalPullAddress").getAsString());
        // Only the presence of the cover field is checked, not its value.
        assertTrue(saved.has("liveImage"));
        assertTrue(host.top() instanceof LiveNormalListActivity);
        assertTrue(AppHost.text(host.screen()).contains("玉米播种技术直播"));
    }
}
