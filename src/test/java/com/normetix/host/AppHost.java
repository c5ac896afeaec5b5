package com.normetix.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.normetix.base.application.NormetixApp;
import com.normetix.business.cloudservice.tool.flutter.FlutterModuleTool;
import com.normetix.stubserver.StubServer;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the start command and the tests: runs the stand-in server, starts the
 * activities the app asks for, hands results back, and reads, taps and draws the screen.
 */
public class AppHost {
    private static StubServer server;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /**
     * The stand-in server of this sandbox, started once; the app's server setting points at it.
     * Call it before the application is created (a static field of the test class).
     */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0, new File("stubs/server/data"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("normetix.server", server.baseUrl());
        }
        return server;
    }

    public <T extends Activity> T launch(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        stack.push(controller);
        settle();
        return controller.get();
    }

    /** Closes every screen still open, so that none of them hears the next test's events. */
    public void closeAll() {
        while (!stack.isEmpty()) {
            stack.pop().pause().stop().destroy();
        }
    }

    public Activity top() {
        return stack.peek().get();
    }

    /** The dialog in front, or null: the latest one showing over the activity in front. */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            Context owner = dialog.getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && (!(owner instanceof Activity) || owner == NormetixApp.getCurrentActivity())) {
                return dialog;
            }
        }
        return null;
    }

    /** The view tree the user sees: the dialog in front, else the top activity's window. */
    public View screen() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** Runs the main thread until it is idle; starts what the app started, closes what finished. */
    public void settle() {
        for (int round = 0; round < 20; round++) {
            ShadowLooper.idleMainLooper();
            Activity top = top();
            Intent started = shadowOf(top.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                try {
                    Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                    stack.push(Robolectric.buildActivity(type, started).setup());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                continue;
            }
            if (top.isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> finished = stack.pop();
                shadowOf(top()).receiveResult(finished.getIntent(), shadowOf(finished.get()).getResultCode(),
                        shadowOf(finished.get()).getResultIntent());
                finished.pause().stop().destroy();
                stack.peek().resume();
                continue;
            }
            return;
        }
    }

    /** Waits (bounded) until the condition holds, running the main thread meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Lets the app run for ms milliseconds (server answers arrive), then settles. */
    public void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() >= end);
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
    }

    /** Taps the visible view whose text or id name is target (its clickable parent if need be). */
    public void tap(String target) {
        View view = find(screen(), target);
        if (view == null) {
            throw new AssertionError("nothing to tap: " + target + "\n" + text(screen()));
        }
        if (view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
            settle();
            return;
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** Types into the EditText of that id, or into the first one inside the view of that id. */
    public void type(String id, String text) {
        editText(find(screen(), id)).setText(text);
        settle();
    }

    private static EditText editText(View view) {
        if (view instanceof EditText || !(view instanceof ViewGroup)) {
            return (EditText) view;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child instanceof EditText || child instanceof ViewGroup && editText(child) != null) {
                return editText(child);
            }
        }
        return null;
    }

    /** Presses the back key: on the dialog in front, else on the activity in front. */
    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            // the key goes to onKeyDown; when that starts tracking it, the key's release means back
            KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            top().onKeyDown(KeyEvent.KEYCODE_BACK, down);
            if ((down.getFlags() & KeyEvent.FLAG_START_TRACKING) != 0) {
                top().onBackPressed();
            }
        }
        settle();
    }

    /** Answers the system permission request of the activity in front as a user who allows it. */
    public void allow() {
        ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
        shadowOf(top().getApplication()).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        settle();
    }

    /**
     * Calls method on the app channel of the Flutter page in front, as its Dart code would, and
     * gives the answer (a Flutter page's values come to it this way).
     */
    public Object dart(String method, Object arguments) {
        Object[] answer = {"not implemented"};
        new MethodChannel(((FlutterActivity) top()).getFlutterEngine().getDartExecutor(), FlutterModuleTool.CHANNEL)
                .invokeMethod(method, arguments, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer[0] = result;
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        answer[0] = "error " + errorMessage;
                    }

                    @Override
                    public void notImplemented() {
                    }
                });
        settle();
        return answer[0];
    }

    public static View find(View view, String target) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && target.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view.getId() != View.NO_ID && target.equals(idName(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), target);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }

    /** The visible texts and named views of the tree, one a line, indented by depth. */
    public static String text(View root) {
        StringBuilder out = new StringBuilder();
        describe(root, 0, out);
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = null;
        if (view instanceof WebView) {
            line = "<web: " + ((WebView) view).getUrl() + ">";
        } else if (view instanceof cn.jzvd.Jzvd) {
            line = "<player: " + ((cn.jzvd.Jzvd) view).jzDataSource.getCurrentUrl() + ">";
        } else if (view instanceof EditText) {
            line = "[" + (view.getId() != View.NO_ID ? idName(view) : "") + ": " + ((EditText) view).getText() + "]";
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line = (view.isClickable() ? "(" + ((TextView) view).getText() + ")" : ((TextView) view).getText().toString());
        } else if (view instanceof ImageView && view.getId() != View.NO_ID) {
            line = "<" + idName(view) + ">";
        }
        if (line != null) {
            out.append("  ".repeat(depth)).append(line).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), line != null ? depth + 1 : depth, out);
            }
        }
    }

    /** Draws the window (and the dialog in front) to target/screenshots/name.png. */
    public File shot(String name) throws Exception {
        View base = stack.peekLast().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        base.draw(canvas);
        java.util.Iterator<ActivityController<? extends Activity>> above = stack.descendingIterator();
        above.next();
        while (above.hasNext()) {
            drawOver(canvas, base, above.next().get().getWindow().getDecorView());
        }
        if (dialog() != null) {
            drawOver(canvas, base, dialog().getWindow().getDecorView());
        }
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Draws a window over the screen, centred when it is smaller (a dialog). */
    private static void drawOver(Canvas canvas, View base, View window) {
        if (window.getWidth() < base.getWidth() || window.getHeight() < base.getHeight()) {
            canvas.drawARGB(0x66, 0, 0, 0);
        }
        canvas.save();
        canvas.translate((base.getWidth() - window.getWidth()) / 2f, (base.getHeight() - window.getHeight()) / 2f);
        window.draw(canvas);
        canvas.restore();
    }

    /**
     * The device's album holds one photo (target/host-media/photo.png) and one 1280x720 video
     * (target/host-media/video.mp4, whose first frame is the photo), as its media store lists them.
     */
    public static File photoInAlbum() throws Exception {
        File photo = new File("target/host-media/photo.png").getAbsoluteFile();
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF4CAF50);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File video = videoFile("target/host-media/video.mp4", 1280, 720, bitmap);
        String[] columns = {android.provider.MediaStore.MediaColumns.DATA, android.provider.MediaStore.MediaColumns.DATE_ADDED};
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new android.content.ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
                File file = uri.getPath().contains("video") ? video : photo;
                cursor.addRow(new Object[]{file.getPath(), file.lastModified() / 1000});
                return cursor;
            }

            @Override
            public String getType(android.net.Uri uri) {
                return "image/png";
            }

            @Override
            public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
                return null;
            }

            @Override
            public int delete(android.net.Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        return photo;
    }

    /** A video file of 64 kB whose frame and size the device's media decoder reports as given. */
    public static File videoFile(String path, int width, int height, Bitmap frame) throws Exception {
        File video = new File(path).getAbsoluteFile();
        video.getParentFile().mkdirs();
        java.nio.file.Files.write(video.toPath(), new byte[64 * 1024]);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, frame);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1000000, frame);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.getPath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.getPath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        return video;
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The user has agreed to the current protocol version, so the main screen opens straight away. */
    public static void giveConsent() {
        com.normetix.common.utils.SharedPreferencesUtil.putInt(app(), app().getString(com.normetix.business.R.string.app_name)
                + "_protocol_update", com.normetix.api.ServerUrlUtil.REQUIRED_PROTOCOL_VERSION);
    }
}
