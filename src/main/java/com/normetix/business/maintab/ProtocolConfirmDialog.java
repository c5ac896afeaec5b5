/*
 * Shows a consent dialog for the user agreement and privacy terms by putting an inflated layout
 * into a styled Dialog. Two links open the agreement and privacy pages, and disagree only closes
 * the dialog. Agree stores the accepted protocol version and an acceptance stamp under preference
 * keys prefixed with the app name, clears the browse-only flag and relaunches the app. One lazily
 * created instance serves all callers and keeps no state between calls.
 */
package com.normetix.business.maintab;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.normetix.aop.RouterTool;
import com.normetix.api.ServerUrlUtil;
import com.normetix.business.R;
import com.normetix.common.utils.SharedPreferencesUtil;
import com.normetix.common.utils.UIUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ProtocolConfirmDialog {
    private static ProtocolConfirmDialog tool = null;

    /**
     * Creates the shared instance on first use, checking again under the class lock so that two
     * threads arriving together build only one.
     */
    public static ProtocolConfirmDialog getDefault() {
        if (tool == null) {
            synchronized (ProtocolConfirmDialog.class) {
                if (tool == null) {
                    tool = new ProtocolConfirmDialog();
                }
            }
        }
        return tool;
    }

    public void show(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_protocol_confirm, null);
        TextView txtProtocol = view.findViewById(R.id.txt_protocol);
        TextView txtUserProtocol = view.findViewById(R.id.txt_user_protocol);
        TextView txtPrivacy = view.findViewById(R.id.txt_privacy);
        TextView txtAgree = view.findViewById(R.id.txt_agree);
        TextView txtDisagree = view.findViewById(R.id.txt_disagree);

        // The app name is filled into the common_protocol format string, so the same text resource
        // works for every app flavour.
        txtProtocol.setText(context.getResources().getString(R.string.common_protocol, context.getResources().getString(R.string.app_name)));

        Dialog dialog = new Dialog(context, com.normetix.common.R.style.NormetixCommonDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The dialog's window is shown first and its content is then replaced with the inflated
        // view; the listeners below capture this dialog and the caller's context.
        dialog.getWindow().setContentView(view);

        txtUserProtocol.setOnClickListener(v -> {
            RouterTool.goToUserProtocolPage(context);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        txtPrivacy.setOnClickListener(v -> {
            RouterTool.goToPrivacyPage(context);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        txtDisagree.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        txtAgree.setOnClickListener(v -> {
            String appName = context.getResources().getString(R.string.app_name);
            // Both keys are built from the app name; for an app named A they are
            // "A_protocol_update", holding the required version, and "A_protocol", holding "A"
            // followed by the current milliseconds.
            SharedPreferencesUtil.putInt(context, appName + "_protocol_update", ServerUrlUtil.REQUIRED_PROTOCOL_VERSION);
            SharedPreferencesUtil.putString(context, appName + "_protocol", appName + System.currentTimeMillis());
            // Removing "_appScanMode" undoes the browse-only choice stored by
            // ProtocolUpdateActivity, so the app starts again in full mode.
            SharedPreferencesUtil.remove(context, appName + "_appScanMode");
            // The app is relaunched only after all preference writes, so the restarted app reads
            // the new acceptance values.
            UIUtil.relaunchApp(context);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
