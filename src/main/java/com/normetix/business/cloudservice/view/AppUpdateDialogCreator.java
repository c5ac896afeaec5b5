/*
 * Builds the dialog the update library shows when a new version is found, before any download. The
 * download button starts the download at once on Wi-Fi. Otherwise it closes the dialog and asks
 * again in a confirm dialog that names the version. The second button follows the same
 * isIgnore/isForced rules as the install dialog, but calls sendUserIgnore in the ignorable case.
 */
package com.normetix.business.cloudservice.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.normetix.business.R;
import com.normetix.common.utils.NetworkUtils;
import com.normetix.common.view.NormetixSimpleDialog;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;

public class AppUpdateDialogCreator extends CheckNotifier {
    @Override
    public Dialog create(final Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_update, null);
        builder.setView(view);
        final Button btnUpdate = view.findViewById(R.id.btn_update);
        final Button btnIgnore = view.findViewById(R.id.btn_ignore);
        final EditText txtContent = view.findViewById(R.id.txt_update_content);
        // Only the notes are filled in here, and no title text is set.
        txtContent.setText(update.getUpdateContent());

        builder.setCancelable(false);
        final Dialog dialog = builder.create();

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Wi-Fi the download request goes out before the dialog closes.
                if (NetworkUtils.isWifiConnected(context)) {
                    sendDownloadRequest();
                    dialog.dismiss();
                } else {
                    // The update dialog is dismissed first, so only the mobile-data prompt remains
                    // on screen.
                    dialog.dismiss();
                    showNoWifiTips(context);
                }
            }
        });

        // Ignorable and not forced: sendUserIgnore. Not forced: sendUserCancel. Forced: no second
        // button at all.
        if (update.isIgnore() && !update.isForced()) {
            btnIgnore.setText(context.getString(R.string.label_ignore));
            btnIgnore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendUserIgnore();
                    dialog.dismiss();
                }
            });
        } else if (!update.isForced()) {
            btnIgnore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendUserCancel();
                    dialog.dismiss();
                }
            });
        } else {
            btnIgnore.setVisibility(View.GONE);
        }
        return dialog;
    }

    private void showNoWifiTips(final Activity context) {
        // The version name is formatted into the dialog_no_wifi_download string.
        String message = context.getString(R.string.dialog_no_wifi_download, update.getVersionName());
        new NormetixSimpleDialog.Builder()
            .setContext(context)
            .setMessage(message)
            .isShowCancelBtn(true)
            .setOnDialogActionListener(new NormetixSimpleDialog.OnDiaglogActionListener() {
                @Override
                public void onCancel() {
                    sendUserCancel();
                    // Declining a forced update on mobile data also finishes the hosting activity.
                    if (update.isForced()) {
                        context.finish();
                    }
                }

                @Override
                public void onConfirm() {
                    // Confirming downloads over the current connection even without Wi-Fi.
                    sendDownloadRequest();
                }
            })
            .oldShow();
    }

}
