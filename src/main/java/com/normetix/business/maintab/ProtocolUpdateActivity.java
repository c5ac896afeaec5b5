/*
 * Provides a base screen that asks the user to accept updated agreement and privacy terms, shown
 * full screen with outside taps ignored. Subclasses supply the app name and the agree and
 * browse-only actions. Agreeing runs the subclass hook, stores an acceptance stamp and the
 * required protocol version under preference keys prefixed with the app name, and closes through
 * onBackPressed. Disagreeing turns the same screen into a notice that offers browse-only mode or a
 * second chance to agree. Every close path sets result code 200 before the activity finishes.
 */
package com.normetix.business.maintab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.normetix.api.ServerUrlUtil;
import com.normetix.business.R;
import com.normetix.business.community.tool.ArticleItemTool;
import com.normetix.common.utils.SharedPreferencesUtil;
import com.normetix.common.utils.UIUtil;
import com.normetix.common.utils.ValueUtil;
import com.normetix.common.view.lpmascustomview.NormetixCustomButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public abstract class ProtocolUpdateActivity extends AppCompatActivity {
    private TextView txtProtocol1;
    private TextView txtProtocol2;
    private TextView txtProtocol3;
    private TextView txtTitle;
    private LinearLayout llayoutNormalMode;
    private LinearLayout llayoutScanMode;
    private TextView txtEnterScanMode;
    private Button btnAgreeProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_update);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setFinishOnTouchOutside(false);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The display width is converted from pixels to dp, 32 dp are subtracted and the result is
        // converted back; a 360 dp wide display gives a 328 dp window, leaving 16 dp on each side.
        params.width = UIUtil.dip2pixel(this, ValueUtil.px2dp(this, UIUtil.getDisplayWidth(this)) - 32);
        getWindow().setAttributes(params);

        this.setTitle("");
        txtProtocol1 = findViewById(R.id.txt_protocol_1);
        txtProtocol2 = findViewById(R.id.txt_protocol_2);
        txtProtocol3 = findViewById(R.id.txt_protocol_3);

        txtProtocol1.setText("感谢您信任并使用" + getAppName() + "的产品和服务!");
        txtProtocol2.setText("我们依据最新的法律法规、监管政策要求以及" + getAppName() + "现状，更新了" + getString(R.string.label_user_protocol) + "和" + getString(R.string.label_privacy) + "，特向您推送本提示。请您仔细阅读并充分理解相关条款。");
        // protocolUpdateContent is a static value read when the screen is created, so it must be
        // set before this activity starts.
        txtProtocol3.setText("本次我们更新并优化了" + ServerUrlUtil.protocolUpdateContent);

        txtTitle = findViewById(R.id.txt_title);
        TextView txtPrivacy = findViewById(R.id.txt_privacy);
        TextView txtDisagree = findViewById(R.id.txt_disagree);
        NormetixCustomButton btnAgree = findViewById(R.id.btn_agree);
        llayoutNormalMode = findViewById(R.id.llayout_normal_mode);
        llayoutScanMode = findViewById(R.id.llayout_scan_mode);
        txtEnterScanMode = findViewById(R.id.txt_enter_scan_mode);
        btnAgreeProtocol = findViewById(R.id.btn_agree_protocol);

        String protocolLabelContent = "<a href=\"normetix://" + "user_protocol" + "/\">" + getString(R.string.label_user_protocol) + "</a>";
        String labelPrivacyContent = "<a href=\"normetix://" + "privacy" + "/\">" + getString(R.string.label_privacy) + "</a>";
        ArticleItemTool.getDefault().setHtmlText(txtPrivacy, "您可通过" + protocolLabelContent + "和" + labelPrivacyContent + "查询完整的协议内容。");

        txtDisagree.setOnClickListener(v -> {
            disagree();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btnAgree.setOnClickListener(v -> {
            currentAgree();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Agree and browse-only also close through this method, so the caller receives result 200 with
     * the extra "result" = "onBackPressed" whichever way the screen ends.
     */
    @Override
    public void onBackPressed() {
        closeWithResult();
        super.onBackPressed();
    }

    private void closeWithResult() {
        Intent intent = new Intent();
        intent.putExtra("result", "onBackPressed");
        // setResult has to run before super.onBackPressed finishes the activity, or the result
        // would not reach the caller.
        setResult(200, intent);
    }


    /**
     * The subclass hook runs before the stamp and version are written; the screen then closes
     * through the same path as the back key.
     */
    private void currentAgree() {
        agree();
        SharedPreferencesUtil.putString(this, getAppName() + "_protocol", getAppName() + System.currentTimeMillis());
        SharedPreferencesUtil.putInt(this, getAppName() + "_protocol_update", ServerUrlUtil.REQUIRED_PROTOCOL_VERSION);
        this.onBackPressed();
    }

    /**
     * The layout is reused rather than replaced: normal-mode controls and the second and third
     * paragraphs are hidden, and the title and first paragraph are rewritten. The browse-only and
     * second-agree buttons only get listeners here, so they do nothing until this method has run,
     * and a repeat call replaces them.
     */
    private void disagree() {
        llayoutScanMode.setVisibility(View.VISIBLE);
        llayoutNormalMode.setVisibility(View.GONE);
        txtProtocol2.setVisibility(View.GONE);
        txtProtocol3.setVisibility(View.GONE);
        txtTitle.setText("温馨提示");
        txtProtocol1.setText("因您不同意" + getString(R.string.label_user_protocol)
                + "和" + getString(R.string.label_privacy) + "，我们将无法为您提供" + getAppName() + "的完整功能，您可以选择使用仅浏览模式或者直接退出应用。");
        txtEnterScanMode.setOnClickListener(v -> {
            // The flag value "1" is stored before the subclass hook runs; ProtocolConfirmDialog
            // removes this key when the user later agrees.
            SharedPreferencesUtil.putString(this, getAppName() + "_appScanMode", "1");
            enterScanMode();
            this.onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btnAgreeProtocol.setOnClickListener(v -> {
            currentAgree();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Subclass hook called by both agree buttons before acceptance is saved.
     */
    protected abstract void agree();

    /**
     * Subclass hook called after the browse-only flag is stored and before the screen closes.
     */
    protected abstract void enterScanMode();

    /**
     * Used both in the message text and as the prefix of every preference key written here, so the
     * keys match only if it returns the same name each time.
     */
    protected abstract String getAppName();
}
