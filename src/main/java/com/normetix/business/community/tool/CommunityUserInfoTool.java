/*
 * Opens a user's page by routing: jumpToUserDetailView puts the user id into a parameter map and
 * passes it to LPRouter with the route name.
 */
package com.normetix.business.community.tool;

import android.content.Context;

import com.normetix.apt.LPRouter;

import java.util.HashMap;

/**
 * Opens a community user's page ("community_user_detail", not in this app).
 */
public class CommunityUserInfoTool {
    public static CommunityUserInfoTool newInstance() {
        return new CommunityUserInfoTool();
    }

    public void jumpToUserDetailView(Context context, int userId) {
        HashMap<String, Object> map = new HashMap<>();
        // The int is boxed to an Integer and stored under the key "extra_id".
        map.put("extra_id", userId);
        LPRouter.go(context, "community_user_detail", map);
    }
}
