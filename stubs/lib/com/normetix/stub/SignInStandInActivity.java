package com.normetix.stub;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.normetix.base.model.LoginEvent;
import com.normetix.common.RxBus;

/**
 * Stand-in for the sign-in service, which is not part of this app: the "login" route shows this
 * page. The signed-in user is chosen by the setting normetix.user at start; here the user can
 * only cancel, which tells the waiting screens (RxBus "rx_login_cancel").
 */
public class SignInStandInActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 96, 48, 48);
        TextView message = new TextView(this);
        message.setText("登录服务不在本应用中：请以设置 normetix.user 指定登录用户后重新启动。");
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> onBackPressed());
        layout.addView(message);
        layout.addView(cancel);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        RxBus.getDefault().post("rx_login_cancel", new LoginEvent(1, ""));
        super.onBackPressed();
    }
}
