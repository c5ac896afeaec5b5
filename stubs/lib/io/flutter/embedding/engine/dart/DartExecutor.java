package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Flutter's DartExecutor: no Dart code runs; it is the engine's messenger, keeping
 * one call handler per channel name and delivering calls to it. A call to a channel with no
 * handler here is one for the Dart side: it is kept in received(), as the page shows it.
 */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();
    private DartEntrypoint entrypoint;
    private final List<String> received = new CopyOnWriteArrayList<>();
    private Runnable onReceived;

    /** Records the entrypoint; there is no Dart VM to run it in. */
    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        entrypoint = dartEntrypoint;
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.Result reply = result != null ? result : NO_REPLY;
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            received.add(call.method + " " + call.arguments);
            if (onReceived != null) {
                onReceived.run();
            }
            reply.notImplemented();
        } else {
            handler.onMethodCall(call, reply);
        }
    }

    /** The calls the native side sent to Dart on this engine, oldest first ("method arguments"). */
    public List<String> received() {
        return received;
    }

    /** Runs after each call sent to Dart (the page shown on this engine updates). */
    public void setOnReceived(Runnable onReceived) {
        this.onReceived = onReceived;
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Drops every handler (the engine was destroyed). */
    public void detach() {
        handlers.clear();
        entrypoint = null;
    }

    private static final MethodChannel.Result NO_REPLY = new MethodChannel.Result() {
        @Override
        public void success(Object result) {
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
        }

        @Override
        public void notImplemented() {
        }
    };

    /** Names the Dart function an engine starts with. */
    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }
}
