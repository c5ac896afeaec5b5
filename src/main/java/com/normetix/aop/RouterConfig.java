package com.normetix.aop;

import android.app.Activity;

import com.normetix.apt.LPRouter;

public class RouterConfig {
    /**
     * Fills the activity's @Extra fields from its intent.
     */
    public static void bindLPRouter(Activity activity) {
        LPRouter.bind(activity);
    }
}
