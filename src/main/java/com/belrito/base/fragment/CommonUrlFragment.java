package com.belrito.base.fragment;

import android.view.View;

import web.TrackedWebView;

/**
 * A web page inside the app.
 */
public class CommonUrlFragment extends BaseFragment {
    public TrackedWebView webView;
    public View loadingView;
    public boolean isLoading;
    // TODO [content]: the web page screen
}
