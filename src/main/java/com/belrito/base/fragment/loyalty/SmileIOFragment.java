package com.belrito.base.fragment.loyalty;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;

import com.belrito.base.fragment.BaseFragment;

/**
 * The store's Smile.io programme page.
 */
public class SmileIOFragment extends BaseFragment {
    /** Read by callbacks before they touch the fragment; it carries no state. */
    public static int initMarker;
    public View loadingView;
    /** The page addresses that stay in the web view (the menu's own address). */
    public ArrayList<String> menuId = new ArrayList<>();
    public WebView webView;

    public Context getFragmentContext() {
        return getContext();
    }

    public void refresh() {
        // TODO [loyalty]
    }

    public static class ResultHandler {
        public final SmileIOFragment outer;

        public ResultHandler(SmileIOFragment outer) {
            this.outer = outer;
        }
    }
}
