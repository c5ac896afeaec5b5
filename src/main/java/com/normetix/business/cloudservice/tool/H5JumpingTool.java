/*
 * Packs a live page's arguments into one WebViewParams and routes to the "web_view" page under the
 * "extra_data" key. OperationalActivityDialog opens that page with the same route and key.
 */
package com.normetix.business.cloudservice.tool;

import android.content.Context;

import com.normetix.apt.LPRouter;
import com.normetix.business.cloudservice.model.viewmodel.WebViewParams;

import java.util.HashMap;

/**
 * Opens H5 pages in the app's web view.
 */
public class H5JumpingTool {
    /**
     * Holds no state, so the single lazily created instance only serves callers that use
     * getDefault().
     */
    private static H5JumpingTool tool;

    public static H5JumpingTool getDefault() {
        if (tool == null) {
            synchronized (H5JumpingTool.class) {
                if (tool == null) {
                    tool = new H5JumpingTool();
                }
            }
        }
        return tool;
    }

    /**
     * Opens a live page; liveAddress (the H5 live base address) is the domain its share link
     * uses.
     */
    public void jumpToLiveWebPage(Context context, String liveAddress, String url, int liveId, String liveType,
                                  String uuid, String shareTitle, String shareImgUrl) {
        // The share title also serves as the page title. Marking the page as live lets the id,
        // type, uuid and share domain travel with the url.
        WebViewParams webViewParams = new WebViewParams.Maker()
                .setUrl(url)
                .setTitle(shareTitle)
                .setShareImage(shareImgUrl)
                .setIsLive(true)
                .setLiveId(liveId)
                .setLiveType(liveType)
                .setLiveUuid(uuid)
                .setLiveShareDomain(liveAddress)
                .make();
        // Capacity 1, because the map holds only the params entry.
        HashMap<String, Object> extra = new HashMap<>(1);
        extra.put("extra_data", webViewParams);
        LPRouter.go(context, "web_view", extra);
    }
}
