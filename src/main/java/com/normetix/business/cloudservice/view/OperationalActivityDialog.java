/*
 * One shared instance shows the dialog. show builds an ImageView, starts loading the activity's
 * image into it, and wraps it in an AlertDialog with a close button. Closing by the button, by
 * tapping the image, or by cancelling all runs the single dismiss listener, so the broadcast is
 * sent once for each dialog.
 */
package com.normetix.business.cloudservice.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.normetix.apt.LPRouter;
import com.normetix.business.R;
import com.normetix.business.cloudservice.model.viewmodel.OperationalActivityViewModel;
import com.normetix.business.cloudservice.model.viewmodel.WebViewParams;
import com.normetix.common.utils.ImageUtil;

import java.util.HashMap;

/**
 * Pops up an operational activity: its picture, which opens its link; closing it either way
 * sends "action_dialog_dismiss" so that a waiting dialog chain goes on.
 */
public class OperationalActivityDialog {
    private static final OperationalActivityDialog DIALOG = new OperationalActivityDialog();

    public static OperationalActivityDialog getDefault() {
        return DIALOG;
    }

    public void show(Context context, OperationalActivityViewModel viewModel) {
        ImageView image = new ImageView(context);
        image.setId(R.id.image_operational_activity);
        image.setAdjustViewBounds(true);
        ImageUtil.showImage(context, image, viewModel.imageUrl);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.title_operational_activity)
                .setView(image)
                .setNegativeButton(R.string.label_operational_activity_close, null)
                .setOnDismissListener(d -> LocalBroadcastManager.getInstance(context.getApplicationContext())
                        .sendBroadcast(new Intent("action_dialog_dismiss")))
                .show();
        // Attached after show() so the handler can reach the created dialog. A tap opens linkUrl
        // in the web view and then dismisses the dialog, which sends the broadcast. A null linkUrl
        // is passed on as it is, since isValid() checks only the image.
        image.setOnClickListener(view -> {
            HashMap<String, Object> extra = new HashMap<>(1);
            extra.put("extra_data", new WebViewParams.Maker().setUrl(viewModel.linkUrl).make());
            LPRouter.go(context, "web_view", extra);
            dialog.dismiss();
        });
    }
}
