package com.normetix.business.course.view.foronline;

import android.view.View;

import com.google.gson.JsonObject;
import com.normetix.api.ServerUrlUtil;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.R;
import com.normetix.business.cloudservice.view.scaner.NormetixCaptureActivity;
import com.normetix.business.maintab.MainTabActivity;
import com.normetix.common.utils.SharedPreferencesUtil;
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
 * A user without an identity number who scans is sent to update user info; the server refuses a
 * bad number with its message, then stores the info, and the next scan goes to the scanner (B1-18).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UpdateUserInfoTest.SignedInUser2.class)
public class UpdateUserInfoTest {
    private final AppHost host = new AppHost();

    /** The app with user 2 of the seed data (no identity number) signed in. */
    public static class SignedInUser2 extends HostApp {
        @Override
        public void onCreate() {
            System.setProperty("normetix.user", "2");
            super.onCreate();
            System.clearProperty("normetix.user");
        }
    }

    @Test
    public void scanWithoutIdentityNumber_updatesUserInfo_thenScansStraightOn() {
        SharedPreferencesUtil.putInt(AppHost.app(), AppHost.app().getString(R.string.app_name) + "_protocol_update",
                ServerUrlUtil.REQUIRED_PROTOCOL_VERSION);
        host.launch(MainTabActivity.class);
        host.tap("img_post");
        host.tap("扫一扫");
        host.tap("去完善");
        UpdateUserInfoActivity screen = (UpdateUserInfoActivity) host.top();

        host.type("edt_name", "王芳");
        host.tap("txt_gender");
        host.type("edt_id_card", "123");
        host.tap("txt_position");
        for (String area : new String[]{"浙江省", "杭州市", "西湖区"}) {
            AppHost.waitFor(() -> AppHost.dialog() != null && AppHost.find(host.screen(), area) != null);
            host.tap(area);
        }
        host.tap("llayout_id_card_agreement");
        host.tap("提交");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llayout_confirm).getVisibility());
        host.tap("确认提交");
        AppHost.waitFor(() -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() == screen);

        host.type("edt_id_card", "33010619900101123X");
        host.tap("提交");
        host.tap("确认提交");
        AppHost.waitFor(screen::isFinishing);
        host.settle();
        assertTrue(host.top() instanceof MainTabActivity);
        JsonObject stored = AppHost.server().find("users", "userId", "2");
        assertEquals("王芳 1 33010619900101123X 浙江省 杭州市 西湖区", stored.get("userName").getAsString() + " "
                + stored.get("userGender").getAsInt() + " " + stored.get("identityNumber").getAsString() + " "
                + stored.get("province").getAsString() + " " + stored.get("city").getAsString() + " " + stored.get("region").getAsString());
        assertEquals("33010619900101123X", NormetixApp.getAppComponent().getUserInfo().getIdentityNumber());

        host.tap("img_post");
        host.tap("扫一扫");
        host.tap("确定");
        host.allow();
        assertTrue(host.top() instanceof NormetixCaptureActivity);
    }
}
