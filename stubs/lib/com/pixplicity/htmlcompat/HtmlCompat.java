package com.pixplicity.htmlcompat;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Replacement for the html-compat library (not served): hands the HTML on to
 * android.text.Html with the given flags.
 */
public class HtmlCompat {
    public static Spanned fromHtml(Context context, String source, int flags) {
        String html = source == null ? "" : source;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, flags) : Html.fromHtml(html);
    }
}
