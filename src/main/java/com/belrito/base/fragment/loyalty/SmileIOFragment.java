package com.belrito.base.fragment.loyalty;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import com.belrito.base.R;
import com.belrito.base.fragment.BaseFragment;

import app.checkout.AppConfig;
import app.listeners2.AppBootstrap;
import app.loyalty.DelayedActionRunnable;
import app.loyalty.web.SmileIOWebViewClient;
import io.realm.m0_2;

/**
 * The store's Smile.io programme page (argument "url"). With a customer signed in, the backend is
 * asked for the customer's signed Smile token first and the page is loaded with it; after a login
 * from the page, it is loaded again.
 */
public class SmileIOFragment extends BaseFragment {
    /** Read by callbacks before they touch the fragment; it carries no state. */
    public static int initMarker;
    public View loadingView;
    /** The page addresses that stay in the web view (the menu's own address). */
    public ArrayList<String> menuId = new ArrayList<>();
    public WebView webView;
    public String url;

    public static SmileIOFragment newInstance(String url) {
        SmileIOFragment fragment = new SmileIOFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        fragment.setArguments(arguments);
        return fragment;
    }

    public Context getFragmentContext() {
        return getContext();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loyalty, container, false);
        webView = view.findViewById(R.id.loyaltyWebView);
        loadingView = view.findViewById(R.id.loyaltyLoading);
        url = requireArguments().getString("url");
        menuId.add(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new SmileIOWebViewClient(this));
        refresh();
        return view;
    }

    /** Loads the page, signed in when a customer is. */
    public void refresh() {
        loadingView.setVisibility(View.VISIBLE);
        if (AppConfig.getCustomer(m0_2.V()) != null) {
            AppBootstrap.initSmile(new app.loyalty.web.SmileIOCallback(this));
            return;
        }
        showPage(null);
    }

    /** Loads the page with the customer's Smile token, or as for a guest without one. */
    public void showPage(String customerToken) {
        loadingView.setVisibility(View.GONE);
        if (customerToken == null) {
            webView.loadUrl(url);
            return;
        }
        webView.loadUrl(Uri.parse(url).buildUpon()
                .appendQueryParameter("customer_token", customerToken).build().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 600 login and 500 sign-up, started by the page's links.
        if (requestCode == 600 || requestCode == 500) {
            new Handler(Looper.getMainLooper()).post(
                    new DelayedActionRunnable(new ResultHandler(this), resultCode == Activity.RESULT_OK, 1));
        }
    }

    public static class ResultHandler {
        public final SmileIOFragment outer;

        public ResultHandler(SmileIOFragment outer) {
            this.outer = outer;
        }
    }
}
