/** Stand-in for the Aliyun live-room SDK's AppUtil: dp to pixels with the system display density. */
package com.aliyun.roompaas.uibase.util;

import android.content.res.Resources;

public class AppUtil {

    public static int dp(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
