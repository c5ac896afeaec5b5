/*
 * Signs in as user 5 and scans from the main tab, which leads to the form for completing user
 * info. The test fills the form, sees an invalid identity number rejected by a toast, and then
 * checks that a valid submission is stored in the server's users row. A second scan then confirms
 * and grants the permission and reaches the capture activity directly.
 */
package com.normetix.business.course.view.foronline;

import com.google.gson.JsonObject;
import com.normetix.business.cloudservice.view.scaner.NormetixCaptureActivity;
import com.normetix.business.maintab.MainTabActivity;
import com.normetix.host.AppHost;
import com.normetix.host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Scanning without an identity number leads to update user info; once stored, scans go to the scanner. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UpdateUserInfoTest.SignedInUser5.class)
public class UpdateUserInfoTest {
    private final AppHost host = new AppHost();

    /**
     * The property is set only around super.onCreate and cleared afterwards, so it applies to this
     * start-up alone.
     */
    public static class SignedInUser5 extends HostApp {
        @Override
        public void onCreate() {
            System.setProperty("normetix.user", "5");
            super.onCreate();
            System.clearProperty("normetix.user");
        }
    }

    @Test
    public void scanWithoutIdentityNumber_updatesUserInfo_thenScansStraightOn() {
        // Consent is given before launch, so no agree tap is needed.
        AppHost.giveConsent();
        host.launch(MainTabActivity.class);
        host.tap("img_post");
        host.tap("扫一扫");
        host.tap("去完善");

        host.type("edt_name", "王芳");
        host.tap("txt_gender");
        host.type("edt_id_card", "123");
        host.tap("txt_position");
        // The region picker shows province, city and district in turn; each tap waits for a dialog
        // showing the next name.
        for (String area : new String[]{"浙江省", "杭州市", "西湖区"}) {
            AppHost.waitFor(() -> AppHost.dialog() != null && AppHost.find(host.screen(), area) != null);
            host.tap(area);
        }
        host.tap("llayout_id_card_agreement");
        host.tap("提交");
        host.tap("确认提交");
        host.pause(300);
        // A three-character number is rejected with the format toast.
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());

        host.type("edt_id_card", "33010619900101123X");
        host.tap("提交");
        host.tap("确认提交");
        host.pause(300);
        assertTrue(host.top() instanceof MainTabActivity);
        JsonObject stored = AppHost.server().find("users", "userId", "5");
        // userGender is joined through its JSON form, so the stored number appears as 1.
        assertEquals("王芳 1 33010619900101123X 西湖区", stored.get("userName").getAsString() + " " + stored.get("userGender")
                + " " + stored.get("identityNumber").getAsString() + " " + stored.get("region").getAsString());

        host.tap("img_post");
        host.tap("扫一扫");
        host.tap("确定");
        host.allow();
        assertTrue(host.top() instanceof NormetixCaptureActivity);
    }
}
