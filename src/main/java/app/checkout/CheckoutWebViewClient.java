/*
 * Drives the in-app checkout WebView. Each finished load hides the progress bar and scrolls once
 * to a configured element. On thank-you pages it starts the delayed order task; on other pages it
 * keeps querying the cart's order until notifyCartLoaded sets checkoutTriggered. It intercepts
 * navigation: Alipay and other non-web schemes open in external apps, and returning to the cart
 * URL closes the activity. When deep links are enabled, product, collection, account and blog
 * links open native screens instead.
 */
package app.checkout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.StringBuilders;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.view.menu.RequestUrl;
import androidx.constraintlayout.helper.widget.CartCheckoutOrderTask;

import com.belrito.BelritoApplication;
import com.belrito.base.view.ShopneyProgressBar;

import io.realm.m0_2;

import java.util.ArrayList;

import app.alipay.AlipayTimeoutRunnable;
import app.callbacks4.CartTaskRunnable;
import app.events.CartRefreshEvent;
import app.listeners2.ShopifyCheckoutApi;
import app.orders.OrderQueryCallback;
import app.web.UrlMatcher;

public class CheckoutWebViewClient extends WebViewClient {

    public Activity activity;
    public ShopneyProgressBar progressBar = null;
    /**
     * Set once a logged-in checkout is reported; it stops onPageFinished from querying the order
     * again.
     */
    public boolean checkoutTriggered = false;
    public String cartUrl;
    /**
     * Counts scrolls on the current step; it is reset to zero on the payment step so the scroll
     * happens there again.
     */
    public int scrollCount = 0;
    public boolean alipayOpened = false;

    /**
     * Passed to DeepLinkRouter and checked with UrlMatcher; a request that matches is not routed
     * to a native screen again.
     */
    public ArrayList<String> handledUrls = new ArrayList<>();

    public CheckoutWebViewClient(Activity activity, ShopneyProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.cartUrl = StringBuilders.of("https://")
                .append(CacheWriter
                        .getStoreSettings(
                                m0_2.V())
                        .getShopDomain())
                .append("/cart").toString();
    }

    /**
     * Logged-in users get a CartRefreshEvent and checkoutTriggered is set. Guests get
     * CartTaskRunnable on the UI thread instead, which leaves checkoutTriggered unchanged.
     */
    public final void notifyCartLoaded() {
        if(CacheWriter
                .getSettings(
                        m0_2.V()).isLoggedIn()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new CartRefreshEvent());
            this.checkoutTriggered = true;
        } else {
            activity.runOnUiThread(new CartTaskRunnable(this, 4));
        }
    }

    /**
     * Shows the progress bar, then runs CartCheckoutOrderTask on the main thread 2000 ms later.
     */
    public final void showLoadingDelayed() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        new Handler(Looper.getMainLooper())
                .postDelayed(new CartCheckoutOrderTask(this, 7), 2000L);
    }

    @Override
    public void onPageFinished(WebView view,String url) {
        super.onPageFinished(view, url);


        if(progressBar != null){
            progressBar.setVisibility(View.GONE);
        }

        // The payment step gets its own scroll even if an earlier step already scrolled.
        if(url.contains("step=payment_method")) {
            scrollCount = 0;
        }

        // Scrolls once to the configured element, given as ".class" or "#id"
        if(scrollCount == 0) {
            String scrollSelector = CacheWriter.getSettings(m0_2.V()).getScrollSelector();

            if(scrollSelector != null && !TextUtils.isEmpty(scrollSelector)) {
                // Example: ".summary" loses its first character, because replaceFirst treats "."
                // as a regex that matches any character, and becomes
                // getElementsByClassName('summary')[0]. "#total" becomes getElementById('total').
                // Any value without a leading dot is taken as an id.
                if(scrollSelector.startsWith(".")) {
                    String className = scrollSelector.replaceFirst(".", "");
                    view.loadUrl(StringBuilders.of("javascript:scrollTo(0,document.getElementsByClassName('")
                            .append(className).append("')[0].offsetTop);").toString());
                } else {
                    String elementId = scrollSelector.replaceFirst("#", "");
                    view.loadUrl(StringBuilders.of("javascript:scrollTo(0,document.getElementById('")
                            .append(elementId).append("').offsetTop);").toString());
                }

                // Counted only when a selector was applied, so an empty setting leaves the scroll
                // armed for later pages.
                scrollCount++;
            }
        }

        // A thank-you page starts the delayed order task. On other pages, while a cart with an id
        // exists and checkout has not been triggered, each finished load queries that cart's order
        // with OrderQueryCallback.
        if(url.contains("thank_you") || url.contains("thank-you")) {
            showLoadingDelayed();
        } else if(BelritoApplication.instance.cart != null
                && BelritoApplication.instance.cart.getId() != null
                && !this.checkoutTriggered) {
            ShopifyCheckoutApi.queryOrderById(BelritoApplication.instance.cart.getId(), new OrderQueryCallback(this));
        }
    }

    @Override
    public void onPageStarted(WebView webView,String url, Bitmap bitmap) {
        // Opening the Alipay web page sets alipayOpened and schedules AlipayTimeoutRunnable 5000
        // ms later on the current thread's looper.
        if(url.contains("https://mclient.alipay.com")) {
            this.alipayOpened = true;
            new Handler().postDelayed(new AlipayTimeoutRunnable(this, 5), 5000L);
        }
        // Navigating back to the cart page ends the checkout screen; super is still called
        // afterwards.
        if(url.equals(cartUrl)) {
            activity.finish();
        }
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView,WebResourceRequest webResourceRequest) {
        if(RequestUrl.contains(webResourceRequest,"alipays://platformapi/startApp")) {
            Uri url = webResourceRequest.getUrl();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(url);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                if(!this.alipayOpened) {
                    this.activity.startActivity(intent);
                }
            } catch (Exception ignored) {
            }
        } else {
            // Any non-http(s) URL, such as tel: or mailto:, is offered to external apps. The
            // WebView never loads it, even when starting the activity fails.
            if(!URLUtil.isNetworkUrl(webResourceRequest.getUrl().toString())) {
                Uri url = webResourceRequest.getUrl();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(url);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    this.activity.startActivity(intent);
                } catch (Exception ignored) { }
                return true;
            }
            if (CacheWriter.getSettings(m0_2.V()).isDeepLinkEnabled()) {
                if (Formatter.hasPathSegment(webResourceRequest.getUrl(), "products")
                        && !UrlMatcher.matches(webResourceRequest, handledUrls)) {
                    // The handle is the last path segment; a URL ending in /products/blue-shirt
                    // routes the handle blue-shirt.
                    String productHandle = webResourceRequest.getUrl().getLastPathSegment();
                    DeepLinkRouter.openProduct(this.activity, productHandle,
                            webResourceRequest.getUrl().toString(), handledUrls,
                            null, false
                    );
                    return true;
                }
                if (Formatter.hasPathSegment(webResourceRequest.getUrl(), "collections")
                        && !UrlMatcher.matches(webResourceRequest, handledUrls)) {
                    String categoryHandle = webResourceRequest.getUrl().getLastPathSegment();
                    DeepLinkRouter.openCategory(this.activity, categoryHandle,
                            webResourceRequest.getUrl().toString(), handledUrls,
                            null, false
                    );
                    return true;
                }
                if(RequestUrl.contains(webResourceRequest,"/account/login")) {
                    DeepLinkRouter.startLoyaltyLogin(activity);
                    return true;
                }
                if(RequestUrl.contains(webResourceRequest,"/account/register")) {
                    DeepLinkRouter.startLoyaltySignUp(activity);
                    return true;
                }
                if(RequestUrl.contains(webResourceRequest,"/blogs")) {
                    Formatter.openBlogList(webResourceRequest.getUrl(), this.activity, Boolean.FALSE);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
