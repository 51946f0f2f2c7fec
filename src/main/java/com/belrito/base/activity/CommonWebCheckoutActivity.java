package com.belrito.base.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.view.ShopneyProgressBar;

/**
 * The storefront's web checkout for the current checkout: its pages load in a web view with a
 * progress bar and back and forward arrows.
 */
public class CommonWebCheckoutActivity extends BelritoBaseActivity {

    public WebView webView;
    public ShopneyProgressBar progressBar;
    public ImageView backButton;
    public ImageView forwardButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_checkout);
        webView = findViewById(R.id.webCheckoutWebView);
        progressBar = findViewById(R.id.webCheckoutProgress);
        backButton = findViewById(R.id.webCheckoutBack);
        forwardButton = findViewById(R.id.webCheckoutForward);
        // TODO [basket] the back arrow through ClickActionHandler 3 once CommonSelectShippingActivity [address] is in the build
        backButton.setOnClickListener(view -> {
            if (webView.canGoBack()) webView.goBack();
        });
        forwardButton.setOnClickListener(view -> {
            if (webView.canGoForward()) webView.goForward();
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (BelritoApplication.instance.currentCheckout != null) {
            webView.loadUrl((String) BelritoApplication.instance.currentCheckout.get("webUrl"));
        }
    }
}
