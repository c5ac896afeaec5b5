package com.normetix.stub;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normetix.business.R;

import java.util.Random;

/**
 * Stand-in for the outside anti-cheating verification service (a puzzle captcha and a picture
 * code check), which is not available here. The captcha is a dialog passed with a tap on 验证;
 * the picture check shows a random four-digit code that is typed back. A passed check reports how
 * long it took in milliseconds (and when the puzzle was shown, or the code typed); a cancelled one
 * reports nothing.
 */
public class AntiSpamVerifyStandIn {
    public interface CaptchaListener {
        void passed(long spamTime, long goPuzzleTime);
    }

    public interface PictureListener {
        void passed(long spamTime, String pictureCode);
    }

    public static void captcha(Context context, CaptchaListener listener) {
        long shownTime = System.currentTimeMillis();
        new AlertDialog.Builder(context)
                .setTitle("安全验证")
                .setMessage("请完成验证后继续学习")
                .setPositiveButton("验证", (dialog, which) -> listener.passed(System.currentTimeMillis() - shownTime, shownTime))
                .setNegativeButton("取消", null)
                .show();
    }

    public static void picture(Context context, PictureListener listener) {
        long shownTime = System.currentTimeMillis();
        String code = String.valueOf(1000 + new Random().nextInt(9000));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 24, 48, 0);
        TextView txtCode = new TextView(context);
        txtCode.setId(R.id.txt_picture_code);
        txtCode.setText(code);
        txtCode.setTextSize(24);
        EditText edtCode = new EditText(context);
        edtCode.setId(R.id.edt_picture_code);
        layout.addView(txtCode);
        layout.addView(edtCode);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("请输入图中的验证码")
                .setView(layout)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (code.equals(edtCode.getText().toString().trim())) {
                dialog.dismiss();
                listener.passed(System.currentTimeMillis() - shownTime, code);
            } else {
                edtCode.setError("验证码错误");
            }
        });
    }
}
