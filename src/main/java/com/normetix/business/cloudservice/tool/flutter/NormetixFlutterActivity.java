/*
 * FlutterActivity subclass used by the new-engine entry point. Each time it is created, it adds
 * the shared nativeToFlutterTool and a FlutterActivityPlugin to its own engine, registers the
 * generated plugins, and binds the app channel to MethodDispatcher with the activity as context.
 * withNewEngine produces intents that start this class rather than the plain FlutterActivity.
 */
package com.normetix.business.cloudservice.tool.flutter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.normetix.base.view.INormetixViewContract;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

/**
 * Description: <p>
 * 承载flutter页面的activity，统一注册插件和channel
 */
public class NormetixFlutterActivity extends FlutterActivity implements INormetixViewContract {
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // super.onCreate has to come first, because that is where FlutterActivity sets up the engine
    // that getFlutterEngine returns below.
    super.onCreate(savedInstanceState);
    //将新的engin结合进行config
    getFlutterEngine().getPlugins().add(FlutterZheNyModuleTool.getDefault().nativeToFlutterTool);
    getFlutterEngine().getPlugins().add(new FlutterActivityPlugin());
    GeneratedPluginRegistrant.registerWith(getFlutterEngine());

    MethodChannel methodChannel = new MethodChannel(getFlutterEngine().getDartExecutor(),
        "com.longping.flutter/app_flutter");
    methodChannel.setMethodCallHandler((call, result) -> {
      // Here the context passed to MethodDispatcher is this activity, not the one that started it.
      MethodDispatcher.methodDispatch(NormetixFlutterActivity.this, call, result);
    });//设置到对应的channel

  }

  /**
   * The builder targets this class, so the intent opens NormetixFlutterActivity with its own
   * registration instead of a plain FlutterActivity.
   */
  public static NewEngineIntentBuilder withNewEngine() {
    return new NewEngineIntentBuilder(NormetixFlutterActivity.class);
  }

  public NormetixFlutterActivity() {
  }

  @Override
  public boolean isMainActivity() {
    return true;
  }
}
