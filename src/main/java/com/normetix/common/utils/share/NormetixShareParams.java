/*
 * Builds a plain-text share intent from the builder's fields and starts it, either aimed at one
 * platform's app or through the system chooser. Builder.share() creates the instance and runs
 * start() at once, so each share uses a builder's values as they are when share() is called. The
 * listener is told the outcome: app missing, launch failed, or launched.
 */
package com.normetix.common.utils.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.normetix.base.application.NormetixApp;

/**
 * Shares an article link to a social app through the system share intent. Platforms (setType):
 * 0 WeChat, 1 WeChat Moments, 2 QQ, 3 QZone, 4 Weibo; any other type lets the user pick the app.
 * A platform app that is not installed is reported through onAppNotFound(platform).
 */
public class NormetixShareParams {
    /**
     * Indexed by the share type; indices 0 and 1 hold the same package, so both types open the
     * same app.
     */
    private static final String[] PLATFORM_PACKAGES = {
            "com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq", "com.qzone", "com.sina.weibo"};

    private final Builder params;

    public interface ShareResultListener {
        void onComplete();

        void onError();

        void onCancel();

        void onAppNotFound(int platform);
    }

    private NormetixShareParams(Builder params) {
        this.params = params;
    }

    public static class Builder {
        private String title;
        private String text;
        private String articleUrl;
        private int type = -1;
        private boolean isClassMode;
        private String articleId;
        private String imgUrl;
        private ShareResultListener listener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setArticleUrl(String articleUrl) {
            this.articleUrl = articleUrl;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /** Class-mode shares come from a training class rather than the community. */
        public Builder setIsClassMode(boolean isClassMode) {
            this.isClassMode = isClassMode;
            return this;
        }

        public Builder setArticleId(String articleId) {
            this.articleId = articleId;
            return this;
        }

        /** The card picture's URL; the system share sheet carries the link text only. */
        public Builder setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public Builder setShareResultListener(ShareResultListener listener) {
            this.listener = listener;
            return this;
        }

        public void share() {
            new NormetixShareParams(this).start();
        }
    }

    private void start() {
        // The current activity is preferred; without one the application context is used, which
        // needs the new-task flag added below.
        Context context = NormetixApp.getCurrentActivity();
        if (context == null) {
            context = NormetixApp.getAppComponent().getApplication();
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, params.title);
        String body = params.text;
        // The URL is appended only when the text does not already contain it: text T and URL U
        // give "T U", empty text gives just "U".
        if (!TextUtils.isEmpty(params.articleUrl) && (body == null || !body.contains(params.articleUrl))) {
            body = (TextUtils.isEmpty(body) ? "" : body + " ") + params.articleUrl;
        }
        send.putExtra(Intent.EXTRA_TEXT, body);
        Intent intent = send;
        // Only types 0 to 4 target a package; -1, the default, and any other value fall through to
        // the chooser.
        if (params.type >= 0 && params.type < PLATFORM_PACKAGES.length) {
            String packageName = PLATFORM_PACKAGES[params.type];
            // A missing app ends the share here with onAppNotFound and no intent is started.
            if (!isInstalled(context, packageName)) {
                if (params.listener != null) {
                    params.listener.onAppNotFound(params.type);
                }
                return;
            }
            send.setPackage(packageName);
        } else {
            // The chooser wraps the send intent, so flags are added to the chooser intent, not the
            // inner one.
            intent = Intent.createChooser(send, params.title);
        }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            // onComplete only means the target screen was started, not that the user finished
            // sharing.
            if (params.listener != null) {
                params.listener.onComplete();
            }
        } catch (ActivityNotFoundException e) {
            if (params.listener != null) {
                params.listener.onError();
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot see, which is read as
     * not installed.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
