package com.normetix.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.normetix.common.view.hud.HudManagementTool;

public class UIAction {

    /**
     * A short HUD message over the current screen; type -1 error, 0 info, 1 success.
     */
    public static void showHUD(Context context, String message, int type) {
        HudManagementTool.getInstance().addElement(context, message, type);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
