/*
 * Shows a dialog with an example image and title for one of three document kinds, chosen by a type
 * key. A lazily created shared instance serves the three public methods, and each of them calls
 * show with its own key. Each call to show inflates a fresh view and builds a new dialog, and
 * wires the close icon to dismiss that dialog, so nothing is kept between calls.
 */
package com.normetix.business.shortvideo.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normetix.business.R;

public class LicenseExampleView {
    private static LicenseExampleView tool;

    public static LicenseExampleView getDefault() {
        // The first check skips locking once the instance exists. The second check runs under the
        // class lock, so two threads racing here cannot both create one.
        if (tool == null) {
            synchronized (LicenseExampleView.class) {
                if (tool == null) {
                    tool = new LicenseExampleView();
                }
            }
        }
        return tool;
    }

    public void showLicenseView(Context context) {
        show(context, "action_business_license");
    }

    public void showLicenseHandleView(Context context) {
        show(context, "action_business_license_handle");
    }

    public void showBankPermissionView(Context context) {
        show(context, "action_bank_permission");
    }

    private void show(Context context, String type) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_license_example, null);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        ImageView image = view.findViewById(R.id.image);
        ImageView imageClose = view.findViewById(R.id.image_close);

        // Only the three keys passed by the public methods are matched. Any other key leaves the
        // layout's default title and image.
        if (type.equals("action_business_license")) {
            txtTitle.setText("营业执照示例");
            image.setImageResource(R.drawable.ic_business_license);
        } else if (type.equals("action_business_license_handle")) {
            txtTitle.setText("手持营业执照示例");
            image.setImageResource(R.drawable.ic_business_license_handle);
        } else if (type.equals("action_bank_permission")) {
            txtTitle.setText(context.getResources().getString(R.string.label_bank_permission));
            image.setImageResource(R.drawable.ic_bank_permission);
        }
        // The dialog uses the shared common dialog style, and the inflated view becomes its window
        // content after show.
        Dialog dialog = new Dialog(context, com.normetix.common.R.style.NormetixCommonDialog);
        dialog.show();
        dialog.getWindow().setContentView(view);
        // The close icon dismisses only the dialog built in this call, because the lambda captures
        // that local dialog.
        imageClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }


}
