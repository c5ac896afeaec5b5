package com.normetix.business.cloudservice.tool.flutter;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * Sends native events to Dart. One instance may be added to several engines; events go to the
 * engine it was attached to last.
 */
public class NativeToFlutterTool implements FlutterPlugin {
    public static final String CHANNEL = "com.longping.flutter/native_callback";
    public static final String METHOD_CALLBACK = "callback";

    private BinaryMessenger messenger;
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        messenger = binding.getBinaryMessenger();
        channel = new MethodChannel(messenger, CHANNEL);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        if (binding.getBinaryMessenger() == messenger) {
            messenger = null;
            channel = null;
        }
    }

    /**
     * Sends a FlutterCallbackModel JSON to Dart; dropped while no engine is attached.
     */
    public void callback(String json) {
        if (channel != null) {
            channel.invokeMethod(METHOD_CALLBACK, json);
        }
    }
}
