/*
 * Shows the web page whose URL arrives in the "extra_url" intent extra, in a WebView under a
 * toolbar. After each page finishes, the toolbar text is set to the page title. The inner
 * WebViewClient and WebChromeClient share the activity's progressBar: the bar is shown and reset
 * when a page starts, filled as progress comes in, and hidden at 100 or on an error. An SSL error
 * shows a message dialog whose buttons both cancel the load.
 */
package com.normetix.business.cloudservice.view;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.normetix.business.R;
import com.normetix.common.utils.UIUtil;
import com.normetix.common.view.NormetixSimpleDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import timber.log.Timber;

public class NativeWebViewActivity extends AppCompatActivity {

  private Toolbar toolbar;
  private TextView txtTitle;
  private WebView webView;
  private ProgressBar progressBar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_native_web_view);
    toolbar = findViewById(R.id.toolbar);
    txtTitle = findViewById(R.id.txt_title);
    webView = findViewById(R.id.web_view);
    progressBar = findViewById(R.id.progress_web_loading);

    configActionBar();
    // The settings and clients must be in place before the first loadUrl below.
    configWebView();

    // Callers must put the address under this exact key.
    String url = getIntent().getStringExtra("extra_url");
    webView.loadUrl(url);
    // Every loadUrl in this class is followed by this call with the same URL.
    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
  }

  protected void configActionBar() {
    txtTitle.setTextColor(getResources().getColor(R.color.normetix_text_color_title));
    setSupportActionBar(toolbar);
    // getSupportActionBar is non-null only because setSupportActionBar ran on the line before.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(UIUtil.ngActionBarBackArrow(this,false));
    // The built-in title is blanked because txtTitle shows the page title instead.
    getSupportActionBar().setTitle("");
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The toolbar arrow behaves exactly like the system back button.
        onBackPressed();
      }
    });
    getSupportActionBar().setElevation(1.0f);
    setStatusBarColor();
  }

  private void setToolbarTitle(String title) {
    // A null or empty page title is shown as an empty string.
    title = TextUtils.isEmpty(title) ? "" : title;
    txtTitle.setText(title);
  }

  private void setStatusBarColor() {
    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    // setStatusBarColor on the next line takes effect only when the window draws the system bar
    // backgrounds.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(getResources().getColor(R.color.normetix_bg_gray_statusbar));
  }

  private void configWebView() {
    // Cache and history are cleared on each creation; together with LOAD_NO_CACHE below, every
    // page is fetched from the network.
    webView.clearCache(true);
    webView.clearHistory();
    webView.getSettings().setJavaScriptEnabled(true);//允许使用js
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//允许通过js打开新窗口
    webView.getSettings().setAllowFileAccess(false);// 不允许读取本地文件
    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
    webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);// 使用插件
    webView.getSettings().setSupportMultipleWindows(true);// 新建窗口，webview默认不会打开新窗口
    webView.getSettings().setGeolocationEnabled(true);// 启用地理定位
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);
    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//https页面不加载http资源
    webView.getSettings().setLoadsImagesAutomatically(true);
    webView.getSettings().setDisplayZoomControls(false);

    // Remote debugging is on only when the app's FLAG_DEBUGGABLE bit is set, i.e. in debuggable
    // builds.
    WebView.setWebContentsDebuggingEnabled(
        (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);//调试版本同意chrome调试

    WebViewClient webViewClient = new WebViewClient();
    webView.setWebViewClient(webViewClient);
    WebChromeClient webChromeClient = new WebChromeClient();
    webView.setWebChromeClient(webChromeClient);
    // A maximum of 100 matches the 0–100 range that onProgressChanged reports.
    progressBar.setMax(100);
  }

  private void showProgress() {
    progressBar.setVisibility(View.VISIBLE);
    // Reset to 0 so a new page does not start from the previous page's value.
    progressBar.setProgress(0);
  }

  private void hideProgress() {
    progressBar.setVisibility(View.GONE);
  }

  /**
   * Replaces the current page with an empty one.
   */
  public void loadBlankPage() {
    String url = "about:blank";
    webView.loadUrl(url);
    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
  }

  private class WebChromeClient extends android.webkit.WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      // Progress is applied only while the bar is visible, so after it hides, later updates are
      // ignored until the next onPageStarted.
      if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
        progressBar.setProgress(newProgress);
        // Example: newProgress 100 equals the maximum of 100, so the bar hides; onPageFinished
        // does not hide it.
        if (progressBar.getProgress() == progressBar.getMax()) {
          hideProgress();
        }
      }
    }

  }

  private class WebViewClient extends android.webkit.WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Timber.i("NativeWebViewActivity >>> " + url);
      // The URL is only logged; the super result lets the WebView load it as usual.
      return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      showProgress();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      Timber.e("browser error:" + errorCode + "," + description + ";" + failingUrl);
      // Without this the bar would stay visible, since an error may stop progress short of 100.
      hideProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      // The title is read from the loaded page, so it can differ per page or be empty.
      setToolbarTitle(view.getTitle());
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
      // The dialog has no cancel button, and both callbacks call handler.cancel, so a page with a
      // certificate error is never loaded.
      new NormetixSimpleDialog.Builder()
          .setContext(NativeWebViewActivity.this)
          .setMessage(getString(R.string.ssl_certificate_error))
          .isShowCancelBtn(false)
          .setOnDialogActionListener(new NormetixSimpleDialog.OnDiaglogActionListener() {
            @Override
            public void onCancel() {
              handler.cancel();
            }

            @Override
            public void onConfirm() {
              handler.cancel();
            }
          })
          .show();
    }
  }
}
