package com.normetix.host;

import com.normetix.base.application.NormetixApp;
import com.normetix.common.utils.ACache;
import com.normetix.common.view.hud.HudManagementTool;

/**
 * The app as the start command and the tests run it: the stand-in server is up before the app
 * is created, and the server setting points at it.
 */
public class HostApp extends NormetixApp {
    static {
        AppHost.server();
    }

    /**
     * A test starts with no HUD message left showing by the test before, whose timers are gone,
     * and with the server setting on this sandbox's server (a test that draws natively runs in a
     * sandbox of its own, with a server of its own).
     */
    @Override
    public void onCreate() {
        System.setProperty("normetix.server", AppHost.server().baseUrl());
        try {
            java.lang.reflect.Field instance = HudManagementTool.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }

    /**
     * The app with user 1 of the seed data signed in (the sign-in setting), who has already seen
     * the notice of the approved certification on this device (a startup dialog shown once).
     */
    public static class SignedIn extends HostApp {
        @Override
        public void onCreate() {
            System.setProperty("normetix.user", "1");
            super.onCreate();
            System.clearProperty("normetix.user");
            ACache.get(this).put("SHORT_VIDEO_CERTIFY_STATUS1", "APPROVED");
        }
    }
}
