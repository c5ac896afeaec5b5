package com.normetix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.normetix.common.R;

public class UIUtil {

    public static int dip2pixel(Context context, float dip) {
        return ValueUtil.dp2px(context, dip);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The action-bar back arrow: white when light is true (on a dark or picture header), else dark. */
    public static Drawable ngActionBarBackArrow(Context context, boolean light) {
        Drawable arrow = AppCompatResources.getDrawable(context, R.drawable.abc_ic_ab_back_material);
        Drawable wrapped = DrawableCompat.wrap(arrow).mutate();
        DrawableCompat.setTint(wrapped, light ? Color.WHITE : Color.parseColor("#333333"));
        return wrapped;
    }

    /** Restarts the app at its launcher screen, clearing the current task. */
    public static void relaunchApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** The height of the on-screen navigation bar, 0 when the device has none showing. */
    public static int getVirtualNavigationBarHeight(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }

    /** E.g. 0xFF2E9E5B gives "#2E9E5B", or "#FF2E9E5B" with the alpha. */
    public static String colorToHexString(int color, boolean withAlpha) {
        return withAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
    }
}
