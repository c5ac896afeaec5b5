package com.normetix.business.cloudservice.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.normetix.business.R;
import com.normetix.business.cloudservice.model.viewmodel.OperationalActivityViewModel;

/**
 * Pops up an operational activity; closing it sends "action_dialog_dismiss" so that a waiting
 * dialog chain goes on.
 */
public class OperationalActivityDialog {
    private static final OperationalActivityDialog DIALOG = new OperationalActivityDialog();

    public static OperationalActivityDialog getDefault() {
        return DIALOG;
    }

    public void show(Context context, OperationalActivityViewModel viewModel) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.title_operational_activity)
                .setMessage(viewModel.linkUrl)
                .setNegativeButton(R.string.label_operational_activity_close, null)
                .setOnDismissListener(d -> LocalBroadcastManager.getInstance(context.getApplicationContext())
                        .sendBroadcast(new Intent("action_dialog_dismiss")))
                .show();
    }
}
