/*
 * Drives the scan page, FlutterModuleTool and FlutterZheNyModuleTool through AppHost as user 1. It
 * then inspects the top activity, its rendered text and the method calls each Flutter engine gets.
 * The scanned text decides whether WebViewParamsActivity or a Flutter page opens, and the
 * declaration jump consults the server's userDeclares records. Main-page callbacks depend on
 * AppTypeModel's current type, which the last test changes and restores. Anything a test adds is
 * removed in finally.
 */
package com.normetix.business.cloudservice;

import android.os.Parcel;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.normetix.base.model.AppTypeModel;
import com.normetix.business.cloudservice.model.viewmodel.WebViewParams;
import com.normetix.business.cloudservice.tool.flutter.FlutterModuleTool;
import com.normetix.business.cloudservice.tool.flutter.FlutterZheNyModuleTool;
import com.normetix.business.cloudservice.view.WebViewParamsActivity;
import com.normetix.business.cloudservice.view.scaner.NormetixCaptureActivity;
import com.normetix.host.AppHost;
import com.normetix.host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * Scanned codes open the web page or the Flutter purchase page; the declaration jump asks first
 * when the form is filled; native events reach the Flutter page only for the app types named.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.SignedIn.class)
public class FlutterAndWebPagesTest {
    private final AppHost host = new AppHost();

    /**
     * Opens the scanner, types the code into its result field and confirms, just as if the camera
     * had read it.
     */
    private void scan(String text) {
        host.launch(NormetixCaptureActivity.class);
        host.type("edt_scan_result", text);
        host.tap("确定");
    }

    @Test
    public void scannedWebLink_opensTheWebPageWithThatUrl() {
        String url = AppHost.server().baseUrl() + "protocol/user?from=scan";
        scan(url);
        assertTrue(host.top() instanceof WebViewParamsActivity);
        // AppHost renders a web view as "<web: url>", so this checks that the scanned link arrived
        // unchanged.
        assertTrue(AppHost.text(host.screen()).contains("<web: " + url + ">"));
        WebView webView = host.top().findViewById(com.normetix.business.R.id.web_view);
        // The page refuses mixed HTTP content outright.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        // Building params with an empty URL throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new WebViewParams.Maker().setUrl("").make());

        // The params are written to a Parcel and read back through CREATOR. setDataPosition(0)
        // rewinds before reading, and the toolbar colour, bottom-area flag and live id must all
        // survive.
        Parcel parcel = Parcel.obtain();
        new WebViewParams.Maker().setUrl(url).setToolbarColor(0xff00aa00).setNeedBottomSaveArea(true).setLiveId(7).make()
                .writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        WebViewParams passed = WebViewParams.CREATOR.createFromParcel(parcel);
        assertEquals(0xff00aa00, passed.getToolbarColor());
        assertTrue(passed.isNeedBottomSaveArea());
        assertEquals(7, passed.getLiveId());
    }

    @Test
    public void purchaseClassCode_opensThePurchasePageWithTheClassId() {
        scan("bm9ybWV0aXg6Ly9qb2luUGF5Q2xhc3MvMTI="); // normetix://joinPayClass/12
        // The purchase page is the only text on screen.
        assertEquals("Flutter: purchase_class_page", AppHost.text(host.screen()).trim());
        // The Dart side's configClass reply must carry classId 12.
        assertTrue(host.dart("configClass", null).toString().contains("\"classId\":12"));
    }

    @Test
    public void declarationJump_asksWhenTheFormIsFilled_elseOpensTheForm() {
        host.launch(NormetixCaptureActivity.class);
        boolean[] completed = {false};
        FlutterModuleTool.getDefault().jumpToDeclareFirstLevelPage(host.top(), () -> completed[0] = true);
        // The first jump opens the form directly, because userDeclares has no filled record for
        // user 1.
        AppHost.waitFor(() -> host.top() instanceof FlutterActivity);
        host.settle();
        assertEquals("Flutter: home_page", AppHost.text(host.screen()).trim());
        // This engine is kept to show later that its page no longer reaches the callback once
        // closed.
        FlutterEngine first = ((FlutterActivity) host.top()).getFlutterEngine();
        // An unsuccessful submit returns "0" and leaves the callback unrun. A successful one
        // returns "1" and runs it.
        assertEquals("0", host.dart("completeSubmit", "{\"isSuccessful\":0}"));
        assertFalse(completed[0]);
        assertEquals("1", host.dart("completeSubmit", "{\"isSuccessful\":1,\"province\":\"浙江省\"}"));
        assertTrue(completed[0]);
        host.back();

        // A record marking user 1's first level as filled makes the next jump ask before opening
        // the form.
        JsonObject filled = new JsonObject();
        filled.addProperty("userId", 1);
        filled.addProperty("firstLevelFilled", true);
        List<JsonObject> declares = AppHost.server().data("userDeclares");
        declares.add(filled);
        try {
            FlutterModuleTool.getDefault().jumpToDeclareFirstLevelPage(host.top());
            AppHost.waitFor(() -> AppHost.dialog() != null);
            assertTrue(AppHost.text(host.screen()).contains("您已完成申报"));
            // Choosing to view details still opens the Flutter form.
            host.tap("查看详情");
            assertEquals("Flutter: home_page", AppHost.text(host.screen()).trim());
            completed[0] = false;
            // Sending completeSubmit on the first engine must not reach the callback of the first
            // jump.
            new MethodChannel(first.getDartExecutor(), FlutterModuleTool.CHANNEL).invokeMethod("completeSubmit", "{\"isSuccessful\":1}");
            assertFalse("the engine of the page opened before is released", completed[0]);
        } finally {
            // The record is removed whatever the assertions did, so that other tests see no filled
            // declaration.
            declares.remove(filled);
        }
    }

    @Test
    public void loginEvent_reachesTheMainPageOnlyForTheNamedAppTypes_logoutAlways() {
        host.launch(NormetixCaptureActivity.class);
        FlutterZheNyModuleTool.getDefault().openZheNyMainPage(host.top());
        host.settle();
        DartExecutor first = ((FlutterActivity) host.top()).getFlutterEngine().getDartExecutor();
        host.back();
        FlutterZheNyModuleTool.getDefault().openZheNyMainPage(host.top());
        host.settle();
        // After this send, the first engine's received list must still hold one entry.
        first.send("com.longping.flutter/app_flutter", new MethodCall("getUserInfo", null), null);
        assertEquals("the engine of the page opened before is released", 1, first.received().size());
        // Under the default TYPE_NG_ONLINE, the login callback is not forwarded but the logout
        // callback is, as the three lines below show.
        FlutterZheNyModuleTool.getDefault().loginSuccessCallback();
        FlutterZheNyModuleTool.getDefault().logoutCallback();
        // With TYPE_ZHENY set, the login callback is forwarded. The finally restores the default
        // for other tests.
        AppTypeModel.setAppType(AppTypeModel.TYPE_ZHENY);
        try {
            FlutterZheNyModuleTool.getDefault().loginSuccessCallback();
        } finally {
            AppTypeModel.setAppType(AppTypeModel.TYPE_NG_ONLINE);
        }
        host.settle();
        // The page shows its name, then each event on its own line: logout first, then login
        // carrying the user's name.
        String[] page = AppHost.text(host.screen()).trim().split("\n");
        assertEquals(3, page.length);
        assertEquals("Flutter: main_tab_page", page[0]);
        assertTrue(page[1].contains("\"extra_type\":\"callback_logout\""));
        assertTrue(page[2].contains("\"extra_type\":\"callback_login\"") && page[2].contains("李农"));
    }
}
