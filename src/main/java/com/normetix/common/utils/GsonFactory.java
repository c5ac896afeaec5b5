package com.normetix.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson set-up shared by the server calls and the local JSON keys.
 */
public class GsonFactory {
    public static Gson newGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }
}
