package com.belrito.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.view.ShopneyProgressBar;

import java.util.LinkedHashMap;

import app.callbacks4.ClickActionHandler;
import app.callbacks4.ToolbarClickHandler;
import app.checkout.CartWebViewClient;
import app.events.OpenLoginEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
        backButton.setOnClickListener(new ClickActionHandler(this, 3));
        forwardButton.setOnClickListener(view -> {
            if (webView.canGoForward()) webView.goForward();
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CartWebViewClient(this, progressBar, backButton, forwardButton, null));
        if (BelritoApplication.instance.currentCheckout != null) {
            webView.loadUrl((String) BelritoApplication.instance.currentCheckout.get("webUrl"));
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A store that requires login sends a guest to log in when the web checkout ends. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenLoginEvent event) {
        startActivity(new Intent(this, CommonLoginActivity.class));
    }

    /**
     * The web checkout's order is placed: the basket is emptied, the checkout forgotten and the
     * completion screen replaces the web checkout.
     */
    public static void finishOrder(Activity activity) {
        BelritoApplication.instance.saveBasket(new LinkedHashMap<>());
        BelritoApplication.instance.setCheckout(null);
        new ToolbarClickHandler(activity, 2).onClick(null);
    }
}
