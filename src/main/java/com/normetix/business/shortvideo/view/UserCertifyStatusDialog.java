/*
 * Builds and shows one AlertDialog per call on the given context. Each public method picks a
 * status string, the two rejected variants also pass the reject reason, and all of them go through
 * show. The shared instance holds no state, so every call depends only on its arguments.
 */
package com.normetix.business.shortvideo.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.normetix.business.R;

/**
 * Tells the user where their certification stands. Each dialog, when closed, sends the
 * LocalBroadcast "action_dialog_dismiss" so that a waiting dialog chain goes on.
 */
public class UserCertifyStatusDialog {
    private static UserCertifyStatusDialog dialog;

    public static UserCertifyStatusDialog getDefault() {
        if (dialog == null) {
            synchronized (UserCertifyStatusDialog.class) {
                if (dialog == null) {
                    dialog = new UserCertifyStatusDialog();
                }
            }
        }
        return dialog;
    }

    public void showWaitApproveDialog(Context context, OnCertifyActionListener listener) {
        show(context, context.getString(R.string.dialog_certify_wait_approve), null, listener);
    }

    public void showNotStartedDialog(Context context, OnCertifyActionListener listener) {
        show(context, context.getString(R.string.dialog_certify_not_started), null, listener);
    }

    public void showApprovedDialog(Context context, OnCertifyActionListener listener) {
        show(context, context.getString(R.string.dialog_certify_approved), null, listener);
    }

    /**
     * A rejectReason that is null or empty gives the status text alone.
     */
    public void showUserRejectedDialog(Context context, String rejectReason, OnCertifyActionListener listener) {
        show(context, context.getString(R.string.dialog_certify_user_rejected), rejectReason, listener);
    }

    public void showOrgRejectedDialog(Context context, String rejectReason, OnCertifyActionListener listener) {
        show(context, context.getString(R.string.dialog_certify_org_rejected), rejectReason, listener);
    }

    /**
     * With a listener the dialog gets a button that calls it and a cancel button; without one
     * only a button that closes it.
     */
    private void show(Context context, String status, String rejectReason, OnCertifyActionListener listener) {
        // With reason R, the message is the status, a line break, then label_certify_reject_reason
        // formatted with R; TextUtils.isEmpty treats null and empty alike.
        String message = TextUtils.isEmpty(rejectReason) ? status
                : status + "\n" + context.getString(R.string.label_certify_reject_reason, rejectReason);
        // The context must be able to show a window, such as an Activity; a dialog built on an
        // application context fails at show.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.title_certify_status)
                .setMessage(message);
        if (listener != null) {
            builder.setPositiveButton(R.string.label_certify_again, (d, which) -> listener.onAction())
                    .setNegativeButton(R.string.label_certify_cancel, null);
        } else {
            builder.setPositiveButton(R.string.label_certify_known, null);
        }
        // Fires on every close, whether by a button, back or a touch outside, so one broadcast
        // follows each shown dialog; the manager is fetched with the application context.
        builder.setOnDismissListener(d -> LocalBroadcastManager.getInstance(context.getApplicationContext())
                .sendBroadcast(new Intent("action_dialog_dismiss")));
        builder.show();
    }

    public interface OnCertifyActionListener {
        void onAction();
    }
}
