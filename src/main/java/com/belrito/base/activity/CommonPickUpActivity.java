package com.belrito.base.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.BelritoApplication;
import com.belrito.base.R;

import app.checkout.AppUtils;

/**
 * The web checkout's pick-up step: the checkout's page in a web view.
 */
public class CommonPickUpActivity extends BelritoBaseActivity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_up);
        webView = findViewById(R.id.pickUpWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // With a location chosen, its radio is clicked first; without one, the page goes on as it is.
        findViewById(R.id.pickUpContinue).setOnClickListener(AppUtils.getSelectedPickupHandle().isEmpty()
                ? new app.callbacks4.MultiClickListener(this, 2) : new app.callbacks4.ViewClickListener(this, 1));
        if (BelritoApplication.instance.checkout != null) {
            webView.loadUrl((String) BelritoApplication.instance.checkout.get("webUrl"));
        }
    }
}
