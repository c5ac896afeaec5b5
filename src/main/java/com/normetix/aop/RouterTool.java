/*
 * Static shortcuts to screens that several features open. Most of them build an extras map and go
 * through LPRouter by route name. The legal pages instead start NativeWebViewActivity directly
 * with the URL in "extra_url".
 */
package com.normetix.aop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.normetix.api.ServerUrlUtil;
import com.normetix.apt.LPRouter;
import com.normetix.business.cloudservice.view.NativeWebViewActivity;
import com.normetix.business.community.model.ArticleRouterModel;
import com.normetix.business.community.model.CommunityArticlePostViewModel;
import com.normetix.business.course.model.viewmodel.ClassAntiSpamSettingModel;
import com.normetix.business.trainclass.model.viewmodel.MyNGClassTrainingSimpleViewModel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Shortcuts to screens that several parts open.
 */
public class RouterTool {
    public static void jumpToPostArticlePage(Activity activity, CommunityArticlePostViewModel viewModel, int id, boolean isSpecialColumn) {
        HashMap<String, Serializable> params = new HashMap<>();
        params.put("extra_data", viewModel);
        params.put("extra_id", id);
        params.put("extra_is_special_cloumn", isSpecialColumn);
        LPRouter.go(activity, "community_post_article", params);
    }

    public static void goToUserProtocolPage(Context context) {
        openWebPage(context, ServerUrlUtil.getUserProtocolUrl());
    }

    public static void goToPrivacyPage(Context context) {
        openWebPage(context, ServerUrlUtil.getPrivacyUrl());
    }

    /**
     * Opens the system's app-details settings for this package, using a "package:" URI built from
     * the package name.
     */
    public static void goToSystemSettingPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void goToClassDetailPage(Context context, MyNGClassTrainingSimpleViewModel viewModel, ClassAntiSpamSettingModel settingModel) {
        // LPRouter.go passes on only Parcelable or Serializable values; any other value in this
        // map is dropped without error.
        HashMap<String, Object> params = new HashMap<>();
        params.put("extra_data", viewModel);
        params.put("extra_intent", settingModel);
        LPRouter.go(context, "ng_course_detail", params);
    }

    /** An article's detail page (outside this app), with its ArticleRouterModel as the class feed opens it. */
    public static void goToArticleDetailPage(Context context, String articleId) {
        ArticleRouterModel routerModel = new ArticleRouterModel();
        routerModel.articleId = articleId;
        HashMap<String, Object> params = new HashMap<>();
        params.put("extra_data", routerModel);
        // "ng_article_detail" has no entry in LPRouter's route table, so this call shows the
        // not-in-app toast, logs the route and opens nothing.
        LPRouter.go(context, "ng_article_detail", params);
    }

    private static void openWebPage(Context context, String url) {
        Intent intent = new Intent(context, NativeWebViewActivity.class);
        intent.putExtra("extra_url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
