package com.belrito.base.fragment.loyalty;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.fragment.BaseFragment;

import app.checkout.AppConfig;
import app.listeners2.AppBootstrap;
import app.listeners2.ResultCallback;
import app.loyalty.web.LoyaltyLionRefreshRunnable;
import app.loyalty.web.LoyaltyLionWebViewClient;
import io.realm.m0_2;

/**
 * The store's LoyaltyLion programme page (argument "url"). With a customer signed in, the backend
 * is asked for the customer's LoyaltyLion credentials first and the page is loaded with them; after
 * a login from the page, it is loaded again.
 */
public class LoyaltyLionFragment extends BaseFragment {
    public View loadingView;
    /** The page addresses that stay in the web view (the menu's own address). */
    public ArrayList<String> menuId = new ArrayList<>();
    public WebView menu;
    public String url;

    public static LoyaltyLionFragment newInstance(String url) {
        LoyaltyLionFragment fragment = new LoyaltyLionFragment();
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
        menu = view.findViewById(R.id.loyaltyWebView);
        loadingView = view.findViewById(R.id.loyaltyLoading);
        url = requireArguments().getString("url");
        menuId.add(url);
        menu.getSettings().setJavaScriptEnabled(true);
        menu.getSettings().setDomStorageEnabled(true);
        menu.setWebViewClient(new LoyaltyLionWebViewClient(this));
        loadPage();
        return view;
    }

    /** Loads the page, signed in when a customer is. */
    public void loadPage() {
        loadingView.setVisibility(View.VISIBLE);
        if (AppConfig.getCustomer(m0_2.V()) != null) {
            AppBootstrap.initLoyaltyLion(new app.loyalty.web.LoyaltyLionLoadCallback(this));
            return;
        }
        menu.loadUrl(url);
    }

    /**
     * The backend's answer: with credentials the page gets the customer's id, email and the
     * LoyaltyLion token and date; without them it loads as for a guest.
     */
    public void onCredentials(boolean success) {
        models.UserRecord customer = AppConfig.getCustomer(m0_2.V());
        if (!success || customer == null) {
            menu.loadUrl(url);
            return;
        }
        menu.loadUrl(Uri.parse(url).buildUpon()
                .appendQueryParameter("customer_id", customer.getCustomerId())
                .appendQueryParameter("customer_email", customer.getEmail())
                .appendQueryParameter("auth_date", BelritoApplication.instance.U)
                .appendQueryParameter("auth_token", BelritoApplication.instance.T)
                .build().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 600 login and 500 sign-up, started by the page's links.
        if (requestCode == 600 || requestCode == 500) {
            new ReloadCallback(this).onResult(resultCode == Activity.RESULT_OK);
        }
    }

    /** Loads the page again on the UI thread when the result is a success. */
    public static class ReloadCallback implements ResultCallback {
        public final LoyaltyLionFragment fragment;

        public ReloadCallback(LoyaltyLionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(boolean success, @Nullable Object... data) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new LoyaltyLionRefreshRunnable(this, success));
            }
        }
    }
}
