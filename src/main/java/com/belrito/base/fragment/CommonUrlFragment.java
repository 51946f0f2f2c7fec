package com.belrito.base.fragment;

import android.webkit.WebView;

/**
 * A web page inside the app.
 */
public class CommonUrlFragment extends BaseFragment {
    public WebView webView;
    // TODO [content]: the web page screen
}
