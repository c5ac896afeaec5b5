package com.normetix.business.maintab;

import com.normetix.business.R;

/**
 * The consent screen of this app. Agreeing and choosing scan-only mode both store their choice
 * in ProtocolUpdateActivity; the main screen reads it when a tab is chosen.
 */
public class AppProtocolUpdateActivity extends ProtocolUpdateActivity {
    static final int REQUEST_CODE = 200;

    @Override
    protected void agree() {
    }

    @Override
    protected void enterScanMode() {
    }

    @Override
    protected String getAppName() {
        return getString(R.string.app_name);
    }
}
