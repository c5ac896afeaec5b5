/*
 * A fixed table maps route names to activity class names, which are loaded by name only when a
 * route is used. go() resolves the class, copies the Parcelable or Serializable extras into an
 * explicit intent and starts it. bind() does the reverse on the receiving screen: it reads that
 * intent's extras into the fields marked @Extra, walking the class hierarchy.
 */
package com.normetix.apt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import com.normetix.annotation.apt.Extra;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Opens the screen registered under a route name, handing the extras on in the intent, and
 * fills a screen's @Extra fields from its intent.
 */
public class LPRouter {
    /**
     * Route name to fully qualified activity class name. Several names can share one class, as
     * "exam_entry" and "ng_class_test_entry" do. It is filled only in the static block.
     */
    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        // The route CheckLoginAspect sends guests to.
        ROUTES.put("login", "com.normetix.stub.SignInStandInActivity");
        ROUTES.put("community_post_article", "com.normetix.business.community.view.PostArticleActivity");
        ROUTES.put("agriculture_service_search", "com.normetix.business.community.view.agricultureservice.AgricultureServiceSearchActivity");
        ROUTES.put("video_upload", "com.normetix.business.shortvideo.view.VideoUploadActivity");
        ROUTES.put("web_view", "com.normetix.business.cloudservice.view.WebViewParamsActivity");
        ROUTES.put("update_user_info", "com.normetix.business.course.view.foronline.UpdateUserInfoActivity");
        ROUTES.put("exam", "com.normetix.business.course.view.examination.ExamActivity");
        ROUTES.put("exam_entry", "com.normetix.business.course.view.examination.ExamEntryActivity");
        ROUTES.put("ng_class_test_entry", "com.normetix.business.course.view.examination.ExamEntryActivity");
        ROUTES.put("exam_result", "com.normetix.business.course.view.examination.ExamResultActivity");
        ROUTES.put("live_normal_list", "com.normetix.business.live.view.LiveNormalListActivity");
        ROUTES.put("live_time_select", "com.normetix.business.live.view.LiveTimeSelectActivity");
        ROUTES.put("live_message", "com.normetix.business.live.view.LiveMessageActivity");
        ROUTES.put("ng_course_detail", "com.normetix.business.course.view.foronline.NgCourseDetailActivity");
        ROUTES.put("my_short_video_center", "com.normetix.business.shortvideo.view.MyShortVideoCenterActivity");
        ROUTES.put("farm_example_topic_selector", "com.normetix.business.community.view.FarmExampleTopicSelectorActivity");
        ROUTES.put("community_add_specialcolumn", "com.normetix.business.community.view.CommunityAddSpecialColumnActivity");
    }

    public static void go(Context context, String route) {
        go(context, route, null);
    }

    public static void go(Context context, String route, Map<String, ?> extras) {
        Class<?> screen = null;
        try {
            // The class is looked up on every call. An unknown route, or a class that is not in
            // this app, leaves screen null.
            if (ROUTES.containsKey(route)) {
                screen = Class.forName(ROUTES.get(route));
            }
        } catch (ClassNotFoundException e) {
            // The class-not-found case is only logged and then ends in the same not-in-app branch
            // as an unknown route.
            Timber.e(e);
        }
        if (screen == null) {
            Timber.e("route " + route + " is not in this app");
            Toast.makeText(context, "该页面不在本应用中: " + route, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, screen);
        if (extras != null) {
            for (Map.Entry<String, ?> entry : extras.entrySet()) {
                // Parcelable is tested first, so a value that is both Parcelable and Serializable
                // goes in as Parcelable. Null values and values of other types are skipped without
                // error.
                if (entry.getValue() instanceof Parcelable) {
                    intent.putExtra(entry.getKey(), (Parcelable) entry.getValue());
                } else if (entry.getValue() instanceof Serializable) {
                    intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
                }
            }
        }
        // Without an Activity there is no task to join, so FLAG_ACTIVITY_NEW_TASK is needed or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Fills each @Extra("key") field of the activity, or of its class hierarchy, from the
     * intent extra of that key. Fields whose extra is absent keep their value.
     */
    public static void bind(Object target) {
        // Objects that are not activities, and intents without extras, are left untouched.
        if (!(target instanceof Activity) || ((Activity) target).getIntent().getExtras() == null) {
            return;
        }
        Bundle extras = ((Activity) target).getIntent().getExtras();
        // Walks from the runtime class up to Object, so @Extra fields declared in base activities
        // are filled too. A field in the subclass and one in a superclass with the same key both
        // receive the value.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                Extra extra = field.getAnnotation(Extra.class);
                // A missing or null extra keeps the field's current value, so field initialisers
                // work as defaults.
                if (extra != null && extras.get(extra.value()) != null) {
                    try {
                        field.setAccessible(true);
                        // The field's type must accept the extra's runtime type. An int extra
                        // arrives as Integer, which fits an int or Integer field. A mismatch makes
                        // set throw IllegalArgumentException, which is not caught here.
                        field.set(target, extras.get(extra.value()));
                    } catch (IllegalAccessException e) {
                        Timber.e(e);
                    }
                }
            }
        }
    }
}
