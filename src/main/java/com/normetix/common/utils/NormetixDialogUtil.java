/*
 * Builds small input dialogs in code and hands what the user typed to an InputActionListener.
 */
package com.normetix.common.utils;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

public class NormetixDialogUtil {

    /**
     * Called only from the confirm button, with the trimmed text, which may be empty.
     */
    public interface InputActionListener {
        void doActionWithInput(String input);
    }

    /**
     * Asks for a new live-room heat value. The dialog shows the current heat; confirm hands the
     * typed text (possibly empty) to the listener.
     *
     * @param title the dialog title; empty gives "修改热度"
     */
    public static void showLiveRankingDialog(Context context, double hot, String hint, String title, InputActionListener listener) {
        EditText editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setHint(hint);
        LinearLayout container = new LinearLayout(context);
        // 20dp side padding keeps the field off the dialog's edges.
        int padding = ValueUtil.dp2px(context, 20);
        container.setPadding(padding, 0, padding, 0);
        container.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Whole numbers drop the ".0": 1200.0 shows "1200", while 12.5 stays "12.5".
        String hotText = hot == Math.rint(hot) ? String.valueOf((long) hot) : String.valueOf(hot);
        new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(title) ? "修改热度" : title)
                .setMessage("当前热度：" + hotText)
                .setView(container)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.doActionWithInput(editText.getText().toString().trim()))
                .show();
    }
}
