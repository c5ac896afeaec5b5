/*
 * Queues short text messages and shows them one at a time, as a rounded label centered over an
 * activity's content view, or as a toast when no live activity is found. addElement posts each
 * message to the main-thread handler, which queues it and starts showNext if nothing is showing.
 * showNext posts itself again DURATION_MS later, so the chain runs until the queue is empty and
 * then clears the flag.
 */
package com.normetix.common.view.hud;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.normetix.base.application.NormetixApp;
import com.normetix.common.utils.ValueUtil;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Shows short HUD messages over the middle of the current screen, one after another, each for
 * DURATION_MS. Without a screen to show on, the message becomes a toast.
 */
public class HudManagementTool {
    private static final long DURATION_MS = 1500;
    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a partly built
     * object.
     */
    private static volatile HudManagementTool instance;
    /**
     * Bound to the main looper, so queue and flag changes all run on one thread and addElement can
     * be called from any thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Queue<Element> queue = new ArrayDeque<>();
    /**
     * True from the moment a message is taken off the queue until showNext finds the queue empty;
     * while true, new messages only wait.
     */
    private boolean showing;

    private static class Element {
        final Context context;
        final String text;
        final int type;

        Element(Context context, String text, int type) {
            this.context = context;
            this.text = text;
            this.type = type;
        }
    }

    public static HudManagementTool getInstance() {
        if (instance == null) {
            synchronized (HudManagementTool.class) {
                if (instance == null) {
                    instance = new HudManagementTool();
                }
            }
        }
        return instance;
    }

    /** An info HUD on the current screen. */
    public void addElementForInfoView(String text) {
        // The activity is captured when the message is queued; if it is finishing by its turn, the
        // message becomes a toast.
        addElement(NormetixApp.getCurrentActivity(), text, 0);
    }

    /**
     * @param context the screen to show on; null means the current one
     * @param type    -1 error, 0 info, 1 success
     */
    public void addElement(Context context, String text, int type) {
        // Null and empty strings are dropped before anything is queued.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        handler.post(() -> {
            queue.add(new Element(context, text, type));
            if (!showing) {
                showNext();
            }
        });
    }

    private void showNext() {
        Element element = queue.poll();
        if (element == null) {
            showing = false;
            return;
        }
        showing = true;
        // A context with no Activity in its wrapper chain, such as the application, gives null and
        // takes the toast path.
        Activity activity = findActivity(element.context != null ? element.context : NormetixApp.getCurrentActivity());
        if (activity == null || activity.isFinishing()) {
            Context context = element.context != null ? element.context : NormetixApp.getAppComponent().getApplication();
            Toast.makeText(context.getApplicationContext(), element.text, Toast.LENGTH_SHORT).show();
            // The toast path also waits DURATION_MS before the next message, so the spacing is the
            // same either way.
            handler.postDelayed(this::showNext, DURATION_MS);
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView hud = new TextView(activity);
        hud.setText(element.text);
        hud.setTextColor(Color.WHITE);
        hud.setTextSize(15);
        hud.setGravity(Gravity.CENTER);
        int padding = ValueUtil.dp2px(activity, 16);
        // Vertical padding is three quarters of the horizontal: 48 px sides give 24 + 12 = 36 px
        // top and bottom.
        hud.setPadding(padding, padding / 2 + padding / 4, padding, padding / 2 + padding / 4);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(ValueUtil.dp2px(activity, 8));
        // A negative type picks the error color, a positive one the success color, and zero the
        // info color.
        background.setColor(element.type < 0 ? 0xE6C0392B : element.type > 0 ? 0xE62E7D4F : 0xE6333333);
        hud.setBackground(background);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.leftMargin = params.rightMargin = ValueUtil.dp2px(activity, 40);
        content.addView(hud, params);
        handler.postDelayed(() -> {
            // The label is removed before the next message is shown, so labels do not pile up.
            content.removeView(hud);
            showNext();
        }, DURATION_MS);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
