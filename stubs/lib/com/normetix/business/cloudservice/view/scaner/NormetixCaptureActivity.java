/** Stand-in for the camera QR scanner screen: no camera here, the scanned text is typed in and handed on as a scan result. */
package com.normetix.business.cloudservice.view.scaner;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.normetix.business.R;
import com.normetix.business.course.tool.ScanQRCodeTool;

public class NormetixCaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normetix_capture);
        EditText edtScanResult = findViewById(R.id.edt_scan_result);
        findViewById(R.id.btn_scan_confirm).setOnClickListener(v -> {
            String text = edtScanResult.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // Handled while this screen is still in front, as a scanner hands on its result.
            ScanQRCodeTool.getDefault().handleQRCodeResult(text);
            finish();
        });
    }
}
