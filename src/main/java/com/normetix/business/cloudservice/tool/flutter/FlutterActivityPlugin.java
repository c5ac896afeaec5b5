/*
 * Added to a Flutter engine, the plugin opens its method channel when the engine attaches. It
 * tracks the hosting activity through the ActivityAware attach and detach callbacks, and a
 * "finish" call closes that activity only while one is attached.
 */
package com.normetix.business.cloudservice.tool.flutter;

import android.app.Activity;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodChannel;

/**
 * Lets a Flutter page close the activity that shows it ("finish" on its channel).
 */
public class FlutterActivityPlugin implements FlutterPlugin, ActivityAware {
    public static final String CHANNEL = "com.longping.flutter/activity";

    private MethodChannel channel;
    private Activity activity;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler((call, result) -> {
            // Any other method, and "finish" while no activity is attached, gets notImplemented,
            // so the Dart side receives an error answer.
            if ("finish".equals(call.method) && activity != null) {
                activity.finish();
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Clearing the handler stops calls from reaching this plugin after the engine detaches.
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        // Dropping the reference releases the activity. A "finish" that arrives before the next
        // attach gets notImplemented.
        activity = null;
    }
}
