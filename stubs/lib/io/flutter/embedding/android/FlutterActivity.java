package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * Stand-in for Flutter's FlutterActivity: in place of the Flutter UI it shows, as text, the
 * engine's initial route and the calls the native side sent to Dart on it. It takes a cached
 * engine (withCachedEngine) or builds its own with the intent's initial route
 * (NewEngineIntentBuilder), attaches the engine's plugins to itself, and destroys an engine it
 * built when it finishes.
 */
public class FlutterActivity extends Activity {
    private static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
    private static final String EXTRA_INITIAL_ROUTE = "route";

    private FlutterEngine flutterEngine;
    private boolean ownsEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String engineId = getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID);
        if (engineId != null) {
            flutterEngine = FlutterEngineCache.getInstance().get(engineId);
            if (flutterEngine == null) {
                throw new IllegalStateException("No cached FlutterEngine with id " + engineId);
            }
        } else {
            flutterEngine = new FlutterEngine(this);
            ownsEngine = true;
            String route = getIntent().getStringExtra(EXTRA_INITIAL_ROUTE);
            flutterEngine.getNavigationChannel().setInitialRoute(route != null ? route : "/");
            flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        }
        flutterEngine.getPlugins().attachToActivity(this);
        TextView page = new TextView(this);
        setContentView(page);
        Runnable show = () -> {
            StringBuilder text = new StringBuilder("Flutter: " + flutterEngine.getNavigationChannel().getInitialRoute());
            for (String call : flutterEngine.getDartExecutor().received()) {
                text.append('\n').append(call);
            }
            page.setText(text);
        };
        flutterEngine.getDartExecutor().setOnReceived(() -> runOnUiThread(show));
        show.run();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        flutterEngine.getPlugins().detachFromActivity();
        flutterEngine.getDartExecutor().setOnReceived(null);
        if (ownsEngine) {
            flutterEngine.destroy();
        }
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public static CachedEngineIntentBuilder withCachedEngine(String cachedEngineId) {
        return new CachedEngineIntentBuilder(FlutterActivity.class, cachedEngineId);
    }

    /** A context that is no activity (e.g. the application) needs a new task to start one. */
    private static Intent newIntent(Context context, Class<? extends FlutterActivity> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Builds an intent that opens a FlutterActivity on a cached engine. */
    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterActivity> activityClass;
        private final String cachedEngineId;

        public CachedEngineIntentBuilder(Class<? extends FlutterActivity> activityClass, String cachedEngineId) {
            this.activityClass = activityClass;
            this.cachedEngineId = cachedEngineId;
        }

        public Intent build(Context context) {
            return newIntent(context, activityClass).putExtra(EXTRA_CACHED_ENGINE_ID, cachedEngineId);
        }
    }

    /** Builds an intent that opens a FlutterActivity on a new engine of its own. */
    public static class NewEngineIntentBuilder {
        private final Class<? extends FlutterActivity> activityClass;
        private String initialRoute = "/";

        public NewEngineIntentBuilder(Class<? extends FlutterActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public NewEngineIntentBuilder initialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public Intent build(Context context) {
            return newIntent(context, activityClass).putExtra(EXTRA_INITIAL_ROUTE, initialRoute);
        }
    }
}
