package com.normetix.common.view;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Asks the user to switch on notifications. Confirming hands over to the caller (which opens the
 * settings and carries on its dialog chain); closing it broadcasts "action_dialog_dismiss" so that
 * a waiting dialog chain moves on.
 */
public class NormetixRedPocketNoticationDialog {
    private static final NormetixRedPocketNoticationDialog INSTANCE = new NormetixRedPocketNoticationDialog();

    public interface OnOpenNotificationListener {
        void onOpen();
    }

    public static NormetixRedPocketNoticationDialog getDefault() {
        return INSTANCE;
    }

    /**
     * @param showCloseBtn whether the user may close the dialog without opening the settings
     */
    public void show(Context context, boolean showCloseBtn, OnOpenNotificationListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("开启消息通知")
                .setMessage("打开通知，及时收到课程、直播和活动提醒，还能领取积分奖励。")
                .setCancelable(showCloseBtn)
                .setPositiveButton("去开启", (dialog, which) -> listener.onOpen());
        if (showCloseBtn) {
            builder.setNegativeButton("暂不开启", (dialog, which) -> dialog.cancel());
            builder.setOnCancelListener(dialog -> LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent("action_dialog_dismiss")));
        }
        builder.show();
    }
}
