package com.belrito.base.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import app.callbacks4.PreviewWebViewClient;

/**
 * A page of the preview panel, opened on the topic given as the "from" extra ("your_profile",
 * "push_notification", "message", "create_push_notification") for the previewed app.
 */
public class CommonPreviewWebViewActivity extends BelritoBaseActivity {
    public WebView webView;
    public View progressBar;
    /** The address the page reported last. */
    public String currentUrl;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_web_view);
        webView = findViewById(R.id.previewWebView);
        progressBar = findViewById(R.id.previewProgress);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "android");
        webView.setWebViewClient(new PreviewWebViewClient(this));
        webView.loadUrl(topicUrl(getIntent().getStringExtra("from")));
    }

    /** The panel's page on the topic for the previewed app. */
    public String topicUrl(String topic) {
        Uri.Builder page = Uri.parse(getString(R.string.preview_panel_url)).buildUpon().appendPath(topic);
        if (BelritoApplication.instance.previewKey != null) {
            page.appendQueryParameter("previewKey", BelritoApplication.instance.previewKey);
        }
        return page.build().toString();
    }

    /** Called by the page once loaded, with its address. */
    @JavascriptInterface
    public void onUrlChange(String url) {
        runOnUiThread(() -> {
            currentUrl = url;
            progressBar.setVisibility(View.GONE);
        });
    }
}
