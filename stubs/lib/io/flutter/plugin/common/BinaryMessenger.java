package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter embedding's BinaryMessenger: carries method calls between channels
 * of the same name on one engine. No codec: calls are passed as MethodCall objects.
 */
public interface BinaryMessenger {
    /** Hands the call to the handler set for the channel; with none set, answers notImplemented(). */
    void send(String channel, MethodCall call, MethodChannel.Result result);

    /** Sets (or with null, removes) the handler for the channel. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
