package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrito.base.R;

import app.callbacks4.DispatchRunnable;
import app.checkout.AnalyticsEvents;
import app.listeners2.ShopifyContentApi;
import app.model.BlogArticle;

/**
 * A content page of the store (argument "handle"): its title, and its body loaded against the
 * shop's domain so that its relative links go to the shop. Showing it sends the page-view event.
 */
public class CommonPageFragment extends BaseFragment {
    public TextView titleView;
    public WebView bodyView;
    public View loadingView;
    public BlogArticle page;

    public static CommonPageFragment newInstance(String handle) {
        CommonPageFragment fragment = new CommonPageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("handle", handle);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        titleView = view.findViewById(R.id.pageTitle);
        bodyView = view.findViewById(R.id.pageBody);
        loadingView = view.findViewById(R.id.pageLoading);
        ShopifyContentApi.fetchPage(requireArguments().getString("handle"), (success, data) -> {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> showPage(success ? (BlogArticle) data[0] : null));
            }
        });
        return view;
    }

    /** Shows the page, or only hides the loader when it could not be had. */
    public void showPage(BlogArticle page) {
        loadingView.setVisibility(View.GONE);
        if (page == null) {
            return;
        }
        this.page = page;
        titleView.setText(page.getTitle());
        new DispatchRunnable(bodyView, new Object[]{page.getDescription()}, 1).run();
        AnalyticsEvents.getInstance().trackPageView(page);
    }
}
