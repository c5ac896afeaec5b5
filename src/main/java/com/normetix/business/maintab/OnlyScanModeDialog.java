/*
 * Shows a modal card offering to keep or leave scan-only mode: keeping it dismisses the card, and
 * leaving it opens the protocol-confirmation dialog. Builder is the shown path that supplies the
 * context, which show needs for inflating the layout and creating the Dialog.
 */
package com.normetix.business.maintab;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.normetix.business.R;
import com.normetix.common.utils.ValueUtil;
import com.normetix.common.view.lpmascustomview.NormetixCustomButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class OnlyScanModeDialog {
    private Context context;
    /**
     * Never changed after construction, so an outside touch does not close the dialog.
     */
    private boolean canTouchOutsideCancel = false;

    public OnlyScanModeDialog(){
    }

    private OnlyScanModeDialog(Context context) {
        this.context = context;
    }

    public void show() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_scan_mode_dialog, null);

        CardView cardView = view.findViewById(R.id.card_view);
        TextView textKeepScanMode = view.findViewById(R.id.txt_keep_scan_mode);
        NormetixCustomButton btnCancelScanMode = view.findViewById(R.id.btn_close_scan_mode);
        cardView.setRadius(ValueUtil.dp2px(context, 16));
        // The dialog is shown before its content view is set on the window, and the card corners
        // are rounded to 16 dp.
        Dialog dialog = new Dialog(context, com.normetix.common.R.style.NormetixCommonDialog);
        dialog.setCanceledOnTouchOutside(canTouchOutsideCancel);
        // Back presses do not close the dialog either, so the two buttons are the only exits
        // shown.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(view);

        btnCancelScanMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消只识别模式，同时，展示协议内容
                ProtocolConfirmDialog.getDefault().show(context);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        textKeepScanMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保持只识别模式，关闭弹窗
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Holds only a context; each build call makes a new dialog instance, and show builds and shows
     * it in one step.
     */
    public static class Builder {
        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public OnlyScanModeDialog build() {
            return new OnlyScanModeDialog(context);
        }

        public void show(){
            build().show();
        }
    }
}
