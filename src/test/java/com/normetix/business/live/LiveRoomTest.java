/*
 * Drives the live-room screens from the live list against the AppHost server and checks results
 * both on screen and in that server's rows. The `room` field is the server's own "lives" row with
 * liveId "1", so edits to it change what the app loads next, and status writes from the app show
 * up in it. The first test uses liveStartTime to choose which start-time branch runs, then walks
 * pause, restart, heat and stop in that order. The other tests cover comment paging, the H5 live
 * page address and which user the room setup hands to the live configuration.
 */
package com.normetix.business.live;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.aliyun.roompaas.chat.RoomChatService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.normetix.api.ServerUrlUtil;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.UserInfoModel;
import com.normetix.apt.LPRouter;
import com.normetix.business.cloudservice.model.viewmodel.WebViewParams;
import com.normetix.business.cloudservice.tool.aliyunlive.NormetixLiveTool;
import com.normetix.business.live.view.LiveNormalListActivity;
import com.normetix.common.RxBus;
import com.normetix.host.AppHost;
import com.normetix.host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The anchor's own room from the list, through the live SDK stand-in; the comment pages; the H5
 * live page address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.SignedIn.class)
public class LiveRoomTest {
    private final AppHost host = new AppHost();
    /**
     * Held by reference rather than copied: the assertions on liveStatus and hot read values that
     * the app writes back into this same object.
     */
    private final JsonObject room = AppHost.server().find("lives", "liveId", "1");

    @Test
    public void ownRoom_startsAfterTheGate_pausesResumesSetsHeatAndStopsToTheEndLayer() {
        // Ten minutes ahead, tapping start is refused with the not-yet-time notice. Two minutes
        // ahead, on the second pass, it is let through, so the gate this test expects falls
        // between those two offsets.
        room.addProperty("liveStartTime", System.currentTimeMillis() + 10 * 60 * 1000);
        host.launch(LiveNormalListActivity.class);
        host.pause(300);
        enterRoom();
        host.tap("开始直播");
        assertTrue(AppHost.text(host.screen()).contains("还没到开播时间"));
        host.back();
        host.back();

        room.addProperty("liveStartTime", System.currentTimeMillis() + 2 * 60 * 1000);
        // The event makes the list screen pick up the edited start time before the room is entered
        // again.
        RxBus.getDefault().post("live_info_change", "live_info_change");
        host.pause(300);
        enterRoom();
        Activity liveRoom = host.top();
        host.tap("开始直播");
        // The start button leaving the screen shows the start took hold. The 2200 ms pause lets
        // the elapsed-time label tick, and "00:00:0" matches any count below ten seconds.
        assertEquals(null, AppHost.find(host.screen(), "开始直播"));
        host.pause(2200);
        assertTrue(AppHost.text(host.screen()).contains("已直播 00:00:0"));

        host.tap("暂停直播");
        host.pause(300);
        // Pausing writes liveStatus 2 to the row and restarting writes 1. Both run before the heat
        // step, so the room is live when heat is set.
        assertEquals(2, room.get("liveStatus").getAsInt());
        host.tap("重启直播");
        host.pause(300);
        assertEquals(1, room.get("liveStatus").getAsInt());

        host.tap("热度设置");
        host.pause(300);
        // The heat dialog shows the row's current hot value, 120. The edit box is the first child
        // of the first child of the dialog's custom frame.
        assertTrue(AppHost.text(host.screen()).contains("当前热度：120"));
        ((EditText) ((ViewGroup) ((ViewGroup) AppHost.dialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).getChildAt(0)).setText("300");
        host.tap("确定");
        host.pause(300);
        assertEquals(300, room.get("hot").getAsInt());

        // Leaving asks for confirmation. The end layer is read from the `liveRoom` reference kept
        // earlier because the activity is already finishing, and the expected entry count is 2.
        host.tap("rlayout_back");
        host.tap("确定");
        String endLayer = AppHost.text(liveRoom.getWindow().getDecorView());
        assertTrue(endLayer, endLayer.contains("共有2人进入直播间") && endLayer.contains("总共直播"));
        assertTrue(liveRoom.isFinishing());

        // A start time of 0 must also pass the gate. The room is stopped again at the end so no
        // live stays running after the test.
        room.addProperty("liveStartTime", 0);
        RxBus.getDefault().post("live_info_change", "live_info_change");
        host.pause(300);
        enterRoom();
        host.tap("开始直播");
        host.pause(1200);
        assertTrue(AppHost.text(host.screen()).contains("已直播 00:00:0"));
        host.tap("rlayout_back");
        host.tap("确定");
    }

    @Test
    public void comments_comeTwentyAPage_untilNoMore() {
        host.launch(LiveNormalListActivity.class);
        // Twenty-five comments against a page size of 20. The first page holds 20, "加载更多" adds the
        // remaining 5, and the last item is rendered as "nickname: text", e.g. "观众: 评论24" at
        // position 24.
        RoomChatService chatService = new RoomChatService("room-9", "观众");
        for (int i = 0; i < 25; i++) {
            chatService.sendComment("评论" + i);
        }
        // The chat service itself travels in the route extras under "extra_data".
        LPRouter.go(host.top(), "live_message", Collections.singletonMap("extra_data", chatService));
        host.settle();
        // The comment list is the first child of the llayout_page container.
        ListView list = (ListView) ((ViewGroup) host.top().findViewById(com.normetix.business.R.id.llayout_page)).getChildAt(0);
        assertEquals(20, list.getCount());
        host.tap("加载更多");
        assertEquals(25, list.getCount());
        assertEquals("观众: 评论24", list.getItemAtPosition(24));
        assertTrue(AppHost.text(host.screen()).contains("没有更多了"));
    }

    @Test
    public void h5LivePage_isTheServersLiveAddressWithTheLiveAndUser() {
        host.launch(LiveNormalListActivity.class);
        // Live id 7 must yield the server base URL plus "live/h5" with type=post, the liveId and
        // the signed-in user's URL-encoded nickname and mobile.
        NormetixLiveTool.getDefault().normalJumpToLivePage(host.top(), 7, "直播", "");
        // The jump starts its activity asynchronously, so the test waits until one is queued
        // before taking it.
        AppHost.waitFor(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(AppHost.app()).getNextStartedActivity();
        WebViewParams params = intent.getParcelableExtra("extra_data");
        assertEquals(AppHost.server().baseUrl() + "live/h5?type=post&liveId=7&nickname=%E6%9D%8E%E5%86%9C&mobile=13800000001", params.getUrl());
    }

    @Test
    public void roomSetup_givesTheLiveSdkTheUserSignedInNow() {
        // The user model is changed in place to user 2 only after NormetixLiveTool has been
        // created. The assertion therefore proves that entering a room reads whoever is signed in
        // at that moment, not at tool creation. The finally block closes the screens and restores
        // user 1 for later tests.
        UserInfoModel user = NormetixApp.getAppComponent().getUserInfo();
        host.launch(LiveNormalListActivity.class);
        host.pause(300);
        NormetixLiveTool.getDefault();
        user.copyFrom(new Gson().fromJson(AppHost.server().find("users", "userId", "2"), UserInfoModel.class));
        try {
            host.tap(room.get("liveTitle").getAsString());
            assertEquals("2", ServerUrlUtil.normetixLiveConfig.userId);
        } finally {
            host.closeAll();
            user.copyFrom(new Gson().fromJson(AppHost.server().find("users", "userId", "1"), UserInfoModel.class));
        }
    }

    /**
     * Opens the room through its title in the list, then taps the "开播" entry.
     */
    private void enterRoom() {
        host.tap(room.get("liveTitle").getAsString());
        host.tap("开播");
    }
}
