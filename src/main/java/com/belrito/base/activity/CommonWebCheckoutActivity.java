package com.belrito.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.view.ShopneyProgressBar;

import java.util.LinkedHashMap;

import app.checkout.CartWebViewClient;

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
        webView.setWebViewClient(new CartWebViewClient(this, progressBar, backButton, forwardButton, null));
        if (BelritoApplication.instance.currentCheckout != null) {
            webView.loadUrl((String) BelritoApplication.instance.currentCheckout.get("webUrl"));
        }
    }

    /**
     * The web checkout's order is placed: the basket is emptied, the checkout forgotten and the
     * web checkout closes.
     */
    public static void finishOrder(Activity activity) {
        BelritoApplication.instance.saveBasket(new LinkedHashMap<>());
        BelritoApplication.instance.setCheckout(null);
        // TODO [address] open AppUtils.getCompletionScreen() as ToolbarClickHandler 2 does, once it is in the build
        activity.finish();
    }
}
