/*
 * Routes navigation inside the loyalty web view. Checks run in a fixed order, the first match
 * wins, and returning true stops the web view from loading the URL. Login and sign-up open native
 * activities for a result, and social links open externally. When the config enables
 * web-to-native, product, collection and blog links open native screens. Any other URL gets the
 * default WebViewClient handling.
 */
package app.loyalty.web;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.checkout.AppConfig;
import app.checkout.AppUtils;
import app.checkout.DeepLinkRouter;

import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;

import io.realm.m0_2;

import web.UrlMatcher;

public class LoyaltyLionWebViewClient extends WebViewClient {

    public final LoyaltyLionFragment fragment;

    public LoyaltyLionWebViewClient(LoyaltyLionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This class only ever hides the loading view and never shows it again.
        fragment.loadingView.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        Uri mUri = webResourceRequest.getUrl();
        // This is checked first, so a login URL is handled natively even if it also contains a
        // social keyword.
        if (androidx.appcompat.view.menu.RequestUrl.contains(webResourceRequest, "/account/login")) {
            Intent intent = new Intent(fragment.getContext(), CommonLoginActivity.class);
            intent.putExtra("from", "loyalty");
            // The two request codes, 600 here and 500 for sign-up, let the returned results be
            // told apart.
            fragment.startActivityForResult(intent, 600);
            return true;
        } else if (androidx.appcompat.view.menu.RequestUrl.contains(webResourceRequest, "/account/register")) {
            Intent intent = new Intent(fragment.getContext(), CommonSignUpActivity.class);
            intent.putExtra("from", "loyalty");
            fragment.startActivityForResult(intent, 500);
            return true;
        } else if (androidx.appcompat.view.menu.RequestUrl.contains(webResourceRequest, "twitter")
                || androidx.appcompat.view.menu.RequestUrl.contains(webResourceRequest, "facebook")
                || androidx.appcompat.view.menu.RequestUrl.contains(webResourceRequest, "instagram")
                || androidx.appcompat.view.menu.RequestUrl.contains(webResourceRequest, "whatsapp")
                || androidx.appcompat.view.menu.RequestUrl.contains(webResourceRequest, "fb-messenger")) {
            // A URL matching any of the five social keywords is passed on as its full string, so
            // the web view never loads it.
            AppUtils.openExternalLink(fragment.getFragmentContext(), mUri.toString());
            return true;
        } else if (AppConfig.getConfig(m0_2.V()).isWebToNativeEnabled()) {
            // Reached only with web-to-native enabled. A products URL that UrlMatcher.matches
            // against the fragment's menuId is not opened natively and falls through to the
            // collections and blogs checks.
            if (AppUtils.containsPath(mUri, "products")
                    && !UrlMatcher.matches(webResourceRequest, fragment.menuId)) {
                // The last path segment is passed along with the full URL and the fragment's menu;
                // for example, /products/blue-shirt gives blue-shirt.
                DeepLinkRouter.openProduct(fragment.getActivity(), mUri.getLastPathSegment(), mUri.toString(), fragment.menuId, fragment.menu, false);
                return true;
            } else if (AppUtils.containsPath(mUri, "collections")
                    && !UrlMatcher.matches(webResourceRequest, fragment.menuId)) {
                DeepLinkRouter.openCategory(fragment.getActivity(), mUri.getLastPathSegment(), mUri.toString(), fragment.menuId, fragment.menu, false);
                return true;
            } else if (androidx.appcompat.view.menu.RequestUrl.contains(webResourceRequest, "/blogs")) {
                AppUtils.openBlog(mUri, fragment.getFragmentContext(), Boolean.FALSE);
                return true;
            } else {
                // Web-to-native is on but no native route matched, so the web view keeps its
                // default handling.
                return super.shouldOverrideUrlLoading(view, webResourceRequest);
            }
        } else {
            return super.shouldOverrideUrlLoading(view, webResourceRequest);
        }
    }

}
