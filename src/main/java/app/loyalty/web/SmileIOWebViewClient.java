/*
 * Routes navigation inside the rewards web view in the same order as the loyalty client: account
 * login and sign-up first, then social links, then native routes when web-to-native is enabled. It
 * differs from that client in four ways: it passes no menu when opening products or categories,
 * matches account paths without a leading slash, adds a pages route to a showcase activity, and
 * does not override onPageFinished. Returning true keeps the web view from loading the URL.
 */
package app.loyalty.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.checkout.AppConfig;
import app.checkout.AppUtils;
import app.checkout.DeepLinkRouter;

import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.fragment.loyalty.SmileIOFragment;

import io.realm.m0_2;

import web.UrlMatcher;

public class SmileIOWebViewClient extends WebViewClient {

    public final SmileIOFragment fragment;

    public SmileIOWebViewClient(SmileIOFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        Uri mUri = webResourceRequest.getUrl();
        // Login is checked before every other route, so it wins over any social keyword the URL
        // also contains.
        if (androidx.appcompat.view.menu.RequestUrl.contains(webResourceRequest, "account/login")) {
            Intent intent = new Intent(fragment.getContext(), CommonLoginActivity.class);
            intent.putExtra("from", "loyalty");
            // Request codes 600 here and 500 for sign-up keep the two results apart when they
            // return to the fragment.
            fragment.startActivityForResult(intent, 600);
            return true;
        } else if (androidx.appcompat.view.menu.RequestUrl.contains(webResourceRequest, "account/register")) {
            Intent intent = new Intent(fragment.getContext(), CommonSignUpActivity.class);
            intent.putExtra("from", "loyalty");
            fragment.startActivityForResult(intent, 500);
            return true;
        } else if (androidx.appcompat.view.menu.RequestUrl.contains(webResourceRequest, "twitter")
                || androidx.appcompat.view.menu.RequestUrl.contains(webResourceRequest, "facebook")
                || androidx.appcompat.view.menu.RequestUrl.contains(webResourceRequest, "instagram")
                || androidx.appcompat.view.menu.RequestUrl.contains(webResourceRequest, "whatsapp")
                || androidx.appcompat.view.menu.RequestUrl.contains(webResourceRequest, "fb-messenger")) {
            // The full URL goes to an external handler instead of loading in the web view.
            AppUtils.openExternalLink(fragment.getFragmentContext(), mUri.toString());
            return true;
        } else if (AppConfig.getConfig(m0_2.V()).isWebToNativeEnabled()) {
            if (AppUtils.containsPath(mUri, "products")
                    && !UrlMatcher.matches(webResourceRequest, fragment.menuId)) {
                // Null is passed where the loyalty client passes its fragment's menu. A URL that
                // UrlMatcher.matches against the menuId is not routed natively and falls through
                // to the later checks.
                DeepLinkRouter.openProduct(fragment.getActivity(), mUri.getLastPathSegment(), mUri.toString(), fragment.menuId, null, false);
                return true;
            } else if (AppUtils.containsPath(mUri, "collections")
                    && !UrlMatcher.matches(webResourceRequest, fragment.menuId)) {
                DeepLinkRouter.openCategory(fragment.getActivity(), mUri.getLastPathSegment(), mUri.toString(), fragment.menuId, null, false);
                return true;
            } else if (AppUtils.containsPath(mUri, "pages")) {
                String url = mUri.toString();
                Context context = fragment.getFragmentContext();
                Intent intent = new Intent(context, CommonShowcaseUrlActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("fromWebToNative", true);
                context.startActivity(intent);
                return true;
            } else if (androidx.appcompat.view.menu.RequestUrl.contains(webResourceRequest, "/blogs")) {
                // The blog opens with Boolean.FALSE, the same flag the loyalty client passes.
                AppUtils.openBlog(mUri, fragment.getFragmentContext(), Boolean.FALSE);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, webResourceRequest);
            }
        } else {
            // With web-to-native off, only the account and social routes above apply.
            return super.shouldOverrideUrlLoading(view, webResourceRequest);
        }
    }
}
