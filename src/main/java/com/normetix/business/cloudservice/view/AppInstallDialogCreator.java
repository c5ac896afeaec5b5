/*
 * Builds the dialog the update library shows before installing a downloaded package. It shows the
 * version name and update notes, and its install button calls sendToInstall. The second button's
 * label, action and visibility depend on the update's isIgnore and isForced flags.
 */
package com.normetix.business.cloudservice.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.normetix.business.R;

import org.lzh.framework.updatepluginlib.base.InstallNotifier;

public class AppInstallDialogCreator extends InstallNotifier {
    @Override
    public Dialog create(final Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_update, null);
        builder.setView(view);
        final Button btnUpdate = view.findViewById(R.id.btn_update);
        final Button btnIgnore = view.findViewById(R.id.btn_ignore);
        final TextView txtTitle = view.findViewById(R.id.txt_title);
        final EditText txtContent = view.findViewById(R.id.txt_update_content);
        // update is supplied by InstallNotifier and is read here for the title, the notes and the
        // button rules.
        txtTitle.setText(update.getVersionName());
        txtContent.setText(update.getUpdateContent());

        // Back presses and taps outside cannot close the dialog, so a button must be chosen.
        builder.setCancelable(false);
        final Dialog dialog = builder.create();

        btnUpdate.setText("立即安装");
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The library is told to install before the dialog is dismissed.
                sendToInstall();
                dialog.dismiss();
            }
        });

        // There are three cases. Ignorable and not forced relabels the button and calls
        // sendCheckIgnore. Not forced keeps the layout's label and calls sendUserCancel. Forced
        // hides the button so only install remains.
        if (update.isIgnore() && !update.isForced()) {
            btnIgnore.setText(context.getString(R.string.label_ignore));
            btnIgnore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCheckIgnore();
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
}
