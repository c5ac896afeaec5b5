/*
 * Shows the sheet as a plain Dialog at the bottom of the window, with fixed colours, rather than
 * as a fragment added through a FragmentManager as the library does, so createBuilder ignores its
 * manager argument and show() needs nothing but the context.
 */
package com.baoyz.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

/**
 * Replacement for ActionSheet: a dialog at the bottom of the screen with one button per option
 * and a cancel button under them. An option tells the listener its index; the sheet then closes,
 * and every close (option, cancel, back, a touch outside when allowed, dismiss()) tells the
 * listener once, with isCancel false only after an option.
 */
public class ActionSheet {
    private final Dialog dialog;
    private final ActionSheetListener listener;
    private boolean cancelled = true;
    private boolean dismissed;

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    private ActionSheet(Builder builder) {
        listener = builder.listener;
        Context context = builder.context;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFF2F2F2);
        for (int i = 0; i < builder.otherButtonTitles.length; i++) {
            int index = i;
            panel.addView(button(context, builder.otherButtonTitles[i], 0xFF007AFF, () -> {
                cancelled = false;
                if (listener != null) {
                    listener.onOtherButtonClick(this, index);
                }
                dismiss();
            }));
        }
        panel.addView(button(context, builder.cancelButtonTitle, 0xFFFF3B30, this::dismiss));
        dialog = new Dialog(context);
        dialog.setContentView(panel);
        dialog.setCanceledOnTouchOutside(builder.cancelableOnTouchOutside);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setOnDismissListener(d -> dismiss());
    }

    private static Button button(Context context, String title, int textColor, Runnable action) {
        Button button = new Button(context);
        button.setText(title);
        button.setTextColor(textColor);
        button.setBackgroundColor(Color.WHITE);
        button.setOnClickListener(v -> action.run());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 2;
        button.setLayoutParams(params);
        return button;
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context);
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        dialog.dismiss();
        if (listener != null) {
            listener.onDismiss(this, cancelled);
        }
    }

    public static class Builder {
        private final Context context;
        private String cancelButtonTitle = "Cancel";
        private String[] otherButtonTitles = new String[0];
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            otherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet show() {
            ActionSheet actionSheet = new ActionSheet(this);
            actionSheet.dialog.show();
            return actionSheet;
        }
    }
}
