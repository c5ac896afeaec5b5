package com.normetix.business.cloudservice.view;

import android.os.Bundle;

import com.normetix.business.cloudservice.model.viewmodel.WebViewParams;

/**
 * The `web_view` route's screen: the native web page, showing the url of the WebViewParams
 * handed in as extra_data.
 */
public class WebViewParamsActivity extends NativeWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WebViewParams params = getIntent().getParcelableExtra("extra_data");
        getIntent().putExtra("extra_url", params.getUrl());
        super.onCreate(savedInstanceState);
    }
}
