package com.belrito.base.fragment.loyalty;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;

import com.belrito.base.fragment.BaseFragment;

/**
 * The store's LoyaltyLion programme page.
 */
public class LoyaltyLionFragment extends BaseFragment {
    public View loadingView;
    /** The page addresses that stay in the web view (the menu's own address). */
    public ArrayList<String> menuId = new ArrayList<>();
    public WebView menu;

    public Context getFragmentContext() {
        return getContext();
    }

    public void loadPage() {
        // TODO [loyalty]
    }

    public static class ReloadCallback {
        public final LoyaltyLionFragment fragment;

        public ReloadCallback(LoyaltyLionFragment fragment) {
            this.fragment = fragment;
        }
    }
}
