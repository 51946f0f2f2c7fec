package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * A store page in a web view with back and forward buttons; store links may open native screens.
 * Extras: "url" the page, "fromWebToNative" when a web page sent it here.
 */
public class CommonShowcaseUrlActivity extends BelritoBaseActivity {
    public WebView webView;
    public View progressView;
    public ImageView backButton;
    public ImageView forwardButton;
    public boolean isLoggedIn;
    /** Addresses that stay in the web view rather than open a native screen. */
    public ArrayList<String> excludedUrls = new ArrayList<>();

    /** Called when the web view can go back or forward. */
    public void onWebNavigationAvailable() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TODO [content]: the showcase web page screen
    }
}
