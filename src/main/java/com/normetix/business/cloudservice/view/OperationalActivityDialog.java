package com.normetix.business.cloudservice.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.normetix.apt.LPRouter;
import com.normetix.business.R;
import com.normetix.business.cloudservice.model.viewmodel.OperationalActivityViewModel;
import com.normetix.business.cloudservice.model.viewmodel.WebViewParams;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import timber.log.Timber;

/**
 * Pops up an operational activity: its image, and a button that opens its page in the web view
 * when it has one. Closing it sends the LocalBroadcast "action_dialog_dismiss" so that a waiting
 * dialog chain goes on.
 */
public class OperationalActivityDialog {
    private static OperationalActivityDialog dialog;

    public static OperationalActivityDialog getDefault() {
        if (dialog == null) {
            synchronized (OperationalActivityDialog.class) {
                if (dialog == null) {
                    dialog = new OperationalActivityDialog();
                }
            }
        }
        return dialog;
    }

    public void show(Context context, OperationalActivityViewModel viewModel) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.title_operational_activity)
                .setView(imageView)
                .setNegativeButton(R.string.label_operational_activity_close, null)
                .setOnDismissListener(d -> LocalBroadcastManager.getInstance(context.getApplicationContext())
                        .sendBroadcast(new Intent("action_dialog_dismiss")));
        if (!TextUtils.isEmpty(viewModel.linkUrl)) {
            builder.setPositiveButton(R.string.label_operational_activity_open, (d, which) -> {
                HashMap<String, Object> extra = new HashMap<>(1);
                extra.put("extra_data", new WebViewParams.Maker().setUrl(viewModel.linkUrl).make());
                LPRouter.go(context, "web_view", extra);
            });
        }
        builder.show();
        new Thread(() -> {
            try (InputStream in = new URL(viewModel.imageUrl).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                imageView.post(() -> imageView.setImageBitmap(bitmap));
            } catch (Exception e) {
                Timber.e(e);
            }
        }).start();
    }
}
