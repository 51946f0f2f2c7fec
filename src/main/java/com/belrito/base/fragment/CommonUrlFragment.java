/*
 * Shows the page named by the url argument in a TrackedWebView with JavaScript and DOM storage on.
 * onCreateView wires a share listener, a UrlLoadingListener for page events and a
 * FullscreenVideoChromeClient given the content and video containers, then starts the load.
 * onActivityResult hands a file picker's result back through the chrome client's pending callback.
 */
package com.belrito.base.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import com.belrito.base.R;

import app.callbacks.FullscreenToggleListener;
import app.callbacks.UrlLoadingListener;
import app.callbacks4.ShareClickListener;
import app.checkout.FullscreenVideoChromeClient;
import web.TrackedWebView;

/**
 * A web page inside the app (argument "url"): a loader until the page has finished, a share
 * button, web video full screen over the page, and the page's file inputs through the system
 * picker.
 */
public class CommonUrlFragment extends BaseFragment {
    public TrackedWebView webView;
    public View loadingView;
    /**
     * Set true just before the load starts in onCreateView.
     */
    public boolean isLoading;
    public FullscreenVideoChromeClient chromeClient;

    public static CommonUrlFragment newInstance(String url) {
        CommonUrlFragment fragment = new CommonUrlFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_url, container, false);
        webView = view.findViewById(R.id.urlWebView);
        loadingView = view.findViewById(R.id.urlLoading);
        view.findViewById(R.id.urlShare).setOnClickListener(new ShareClickListener(this, 3));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setPageListener(new UrlLoadingListener(this));
        chromeClient = new FullscreenVideoChromeClient(this, view.findViewById(R.id.urlContent),
                view.findViewById(R.id.urlVideoContainer));
        chromeClient.fullscreenListener = new FullscreenToggleListener(this);
        webView.setWebChromeClient(chromeClient);
        // With no arguments or no url nothing is loaded.
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url != null) {
            isLoading = true;
            webView.loadUrl(url);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the file chooser's request code.
        if (requestCode == 100 && chromeClient.filePathCallback != null) {
            // parseResult turns the result intent into the chosen file URIs, or null when the
            // picker did not return RESULT_OK.
            chromeClient.filePathCallback.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            // Clearing the callback makes a second result for the same request do nothing, since
            // the check above needs it non-null.
            chromeClient.filePathCallback = null;
        }
    }
}
