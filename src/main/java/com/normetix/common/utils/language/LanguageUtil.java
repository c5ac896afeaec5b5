package com.normetix.common.utils.language;

import java.util.Locale;

public class LanguageUtil {

    /** The language the server should answer messages in, from the device setting, e.g. "zh" or "km". */
    public static String getServiceMessageLanguageByCode() {
        String language = Locale.getDefault().getLanguage();
        return language.isEmpty() ? "zh" : language;
    }
}
