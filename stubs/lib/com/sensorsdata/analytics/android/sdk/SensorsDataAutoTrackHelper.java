package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

/**
 * Stand-in for the Sensors Analytics SDK's SensorsDataAutoTrackHelper: this app sends no
 * analytics, so the track calls record nothing (the callers load their pages themselves).
 */
public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void trackDialog(DialogInterface dialogInterface, int whichButton) {
    }

    public static void loadUrl2(WebView webView, String url) {
    }
}
