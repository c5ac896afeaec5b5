/*
 * Builds and immediately shows an AlertDialog from values gathered by a fluent Builder: a message,
 * an optional title, a confirm button and an optional cancel button, all reported to one
 * OnDiaglogActionListener. Each call to show() or oldShow() goes through create(), which builds a
 * new dialog, shows it, and only then can tint its buttons. The cancel button calls cancel(), so
 * it reaches the same cancel listener as back and an outside tap.
 */
package com.normetix.common.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.normetix.common.R;

/**
 * A message dialog with a confirm button and, unless switched off, a cancel button. Cancel, back
 * and a tap outside all report onCancel.
 */
public class NormetixSimpleDialog {

    public interface OnDiaglogActionListener {
        void onCancel();

        void onConfirm();
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        /**
         * Default confirm text. create() falls back to this same text when the text is later set
         * to null or empty.
         */
        private String positiveBtnText = "确定";
        private boolean showCancelBtn = true;
        private boolean normetixStyle = false;
        private OnDiaglogActionListener listener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveBtnText(String positiveBtnText) {
            this.positiveBtnText = positiveBtnText;
            return this;
        }

        public Builder isShowCancelBtn(boolean showCancelBtn) {
            this.showCancelBtn = showCancelBtn;
            return this;
        }

        /** Colours the buttons with the app's primary colour. */
        public Builder isNormetixStyle() {
            this.normetixStyle = true;
            return this;
        }

        public Builder setOnDialogActionListener(OnDiaglogActionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The colour choice follows isNormetixStyle(). Every call builds and shows a fresh dialog,
         * so calling it twice shows two dialogs.
         */
        public AlertDialog show() {
            return create(normetixStyle);
        }

        /** The plain system look, whatever isNormetixStyle says. */
        public AlertDialog oldShow() {
            return create(false);
        }

        private AlertDialog create(boolean styled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(TextUtils.isEmpty(positiveBtnText) ? "确定" : positiveBtnText, (d, which) -> {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    })
                    .setOnCancelListener(d -> {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    });
            // The title is set only when non-empty, so a missing title leaves the dialog without a
            // title row.
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            if (showCancelBtn) {
                // The button calls cancel rather than dismiss, so the dialog's cancel listener
                // runs and onCancel is reported as for back.
                builder.setNegativeButton("取消", (d, which) -> d.cancel());
            }
            // The styling below comes after show() because the dialog's buttons are only created
            // when it is shown; before that, getButton gives null.
            AlertDialog dialog = builder.create();
            dialog.show();
            if (styled) {
                int primary = context.getResources().getColor(R.color.colorPrimary);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(primary);
                // BUTTON_NEGATIVE exists only when the cancel button was added, so it is tinted
                // only in that case.
                if (showCancelBtn) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(0xFF999999);
                }
            }
            return dialog;
        }
    }
}
