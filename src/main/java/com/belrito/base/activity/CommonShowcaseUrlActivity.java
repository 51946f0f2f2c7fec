package com.belrito.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import java.util.ArrayList;

import com.belrito.base.R;

import app.callbacks4.ShowcaseWebViewClient;
import app.checkout.AppConfig;
import io.realm.m0_2;

/**
 * A store page in a web view with back and forward buttons; store links may open native screens.
 * Extras: "url" the page, "fromWebToNative" when a web page sent it here.
 */
public class CommonShowcaseUrlActivity extends BelritoBaseActivity {
    public WebView webView;
    public View progressView;
    public View navigationBar;
    public ImageView backButton;
    public ImageView forwardButton;
    public boolean isLoggedIn;
    /** Addresses that stay in the web view rather than open a native screen. */
    public ArrayList<String> excludedUrls = new ArrayList<>();

    /** Called when the web view can go back or forward: the buttons show. */
    public void onWebNavigationAvailable() {
        navigationBar.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showcase_url);
        webView = findViewById(R.id.showcaseUrlWebView);
        progressView = findViewById(R.id.showcaseUrlProgress);
        navigationBar = findViewById(R.id.showcaseUrlNavigation);
        backButton = findViewById(R.id.showcaseUrlBack);
        forwardButton = findViewById(R.id.showcaseUrlForward);
        backButton.setOnClickListener(view -> webView.goBack());
        forwardButton.setOnClickListener(view -> webView.goForward());
        isLoggedIn = AppConfig.getCustomer(m0_2.V()) != null;
        String url = getIntent().getStringExtra("url");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new ShowcaseWebViewClient(this));
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
