/*
 * Shows a two-button alert and reports the user's choice through OnDialogItemClickListener, using
 * one lazily created shared instance.
 */
package com.normetix.business.course.view.foronline;

import android.app.Activity;
import android.app.AlertDialog;

import com.normetix.business.R;

/**
 * Asks the user to complete the profile (the identity number) before scanning a class code.
 */
public class UserInfoAlertDialog {
    private static UserInfoAlertDialog dialog;

    public interface OnDialogItemClickListener {
        void onToComplete();

        void onNotToComplete();
    }

    public static UserInfoAlertDialog getDefault() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two instances.
        if (dialog == null) {
            synchronized (UserInfoAlertDialog.class) {
                if (dialog == null) {
                    dialog = new UserInfoAlertDialog();
                }
            }
        }
        return dialog;
    }

    public void show(Activity activity, OnDialogItemClickListener listener) {
        // Each call builds a new dialog, and both buttons call the listener, so it must not be
        // null; closing the dialog another way, such as the back key, calls neither method.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_user_info_title)
                .setMessage(R.string.dialog_user_info_message)
                .setPositiveButton(R.string.label_to_complete_user_info, (d, which) -> listener.onToComplete())
                .setNegativeButton(R.string.label_not_complete_user_info, (d, which) -> listener.onNotToComplete())
                .show();
    }
}
