/** Stand-in for the Aliyun live-room SDK's DialogUtil: a confirm dialog and a tips dialog. */
package com.aliyun.roompaas.uibase.util;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtil {

    /** Asks to confirm message; runs onConfirm or onCancel (either may be null) by the button tapped. */
    public static void showCustomDialog(Context context, String message, Runnable onConfirm, Runnable onCancel) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> run(onConfirm))
                .setNegativeButton("取消", (dialog, which) -> run(onCancel))
                .show();
    }

    /** Shows message with one button; onDismiss (may be null) runs when the dialog goes away. */
    public static void tips(Context context, String message, Runnable onDismiss) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .setOnDismissListener(dialog -> run(onDismiss))
                .show();
    }

    private static void run(Runnable action) {
        if (action != null) {
            action.run();
        }
    }
}
