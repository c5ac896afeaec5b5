package com.normetix.common.view.xrichtext;

import java.util.regex.Pattern;

/**
 * Helpers for the rich text that RichTextEditor produces: text with &lt;br&gt;, &lt;a href&gt; links
 * and &lt;img src&gt; pictures.
 */
public class RichTextUtil {
    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern LINK = Pattern.compile("<a\\s[^>]*>.*?</a>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /** Removes every picture tag, e.g. "a<img src=\"x.png\"/>b" gives "ab". */
    public static String replaceImgTag(String text) {
        return text == null ? "" : IMG_TAG.matcher(text).replaceAll("");
    }

    /** Removes every link with its text, e.g. "hi <a href=\"u\">@Tom</a>" gives "hi ". */
    public static String replaceLinkWithEmpty(String text) {
        return text == null ? "" : LINK.matcher(text).replaceAll("");
    }
}
