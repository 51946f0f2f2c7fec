/*
 * WebViewClient for an in-app cart and checkout page. It shows and hides a progress bar around
 * each load, tints the back and forward buttons from history, and decides which URLs stay in the
 * WebView. On each finished page it may scroll once to a configured selector and schedules
 * follow-up tasks for the payment host and the thank-you page. It finishes the activity when the
 * plain cart URL loads, and otherwise queries the current checkout's order. The busy and
 * scrollAttempts fields carry state between these callbacks, and busy blocks both the cart-opening
 * runnable and the order query.
 */
package app.checkout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.belrito.BelritoApplication;
import com.belrito.base.view.ShopneyProgressBar;

import java.util.ArrayList;

import app.callbacks.DeferredTask;
import app.events.OpenLoginEvent;
import app.links.UrlMatcher;
import app.listeners2.ShopifyCheckoutApi;
import app.resources.AppColors;

public class CartWebViewClient extends WebViewClient {

    public Activity activity;
    public ShopneyProgressBar progressBar;
    public ImageView backButton;
    public ImageView forwardButton;
    public boolean busy = false;
    /**
     * scrollAttempts value meaning the selector scroll has not yet run for the current step.
     */
    public static final int INITIAL_STATE = 0;

    /**
     * Compared with equals in onPageFinished, so a query string or trailing slash does not match.
     */
    public String cartUrl;

    /**
     * Reset to 0 on a payment_method page and incremented after each scroll, so the scroll runs at
     * most once per reset.
     */
    public int scrollAttempts = 0;

    public boolean alipayOpened = false;
    /**
     * Passed to UrlMatcher.containsUrl and DeepLinkRouter; a product or collection link is
     * intercepted only while containsUrl returns false for it.
     */
    public ArrayList<String> handledUrls = new ArrayList<>();

    public CartWebViewClient(Activity activity, ShopneyProgressBar progressBar, ImageView backButton, ImageView forwardButton, LinearLayout loyaltyLL) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        cartUrl = "https://" + CacheWriter.getStore(io.realm.m0_2.V()).getDomain() + "/cart";
    }
    
    /**
     * When the config requires login it only posts an OpenLoginEvent; otherwise, unless busy, it
     * queues the f0_2 runnable, built with this client and 5, on the UI thread.
     */
    public final void openCartOrLogin() {
        if (CacheWriter.getConfig(io.realm.m0_2.V()).isLoginRequired()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new OpenLoginEvent());

        }
        else if (!busy){
            activity.runOnUiThread(new com.google.android.exoplayer2.ui.f0_2(this, 5));
        }
    }
    
    @Override
    public void onPageFinished(WebView view , String url) {

        super.onPageFinished(view, url);
        // Hides the bar that onPageStarted made visible.
        progressBar.setVisibility(View.GONE);

        // Reaching the payment method step rearms the one-time selector scroll below.
        if (url.contains("step=payment_method")) {
            scrollAttempts = 0;
        }

        // Scroll once to the configured element (".class" or "#id")
        if (scrollAttempts == INITIAL_STATE) {
            String scrollClass = CacheWriter.getConfig(io.realm.m0_2.V()).getScrollSelector();
            // A selector starting with '.' targets the first element with that class; anything
            // else is treated as an id, with its first '#' removed.
            if (scrollClass != null && !TextUtils.isEmpty(scrollClass)) {
                if (scrollClass.startsWith(".")){
                    // replaceFirst takes a regex, so '.' removes the first character, which here
                    // is the leading dot: '.summary' becomes 'summary'.
                    String executeJs = "javascript:scrollTo(0,document.getElementsByClassName('" +
                            scrollClass.replaceFirst(".","") + "')[0].offsetTop);";
                    view.loadUrl(executeJs);

                } else {
                    String executeJs = "javascript:scrollTo(0,document.getElementById('" +
                            scrollClass.replaceFirst("#","") + "').offsetTop);";
                    view.loadUrl(executeJs);
                }
                // Counted once the script is loaded, so later pages of the same step do not scroll
                // again.
                scrollAttempts ++;
            }
        }
        // Loading the payment host sets the flag that stops relaunching its app scheme and
        // schedules a DeferredTask with this client after 5000 ms.
        if (url.contains("https://mclient.alipay.com")){
            alipayOpened = true;
            new Handler().postDelayed(new DeferredTask(this, 3), 5000);
        }
        // Returning to the plain cart URL closes the checkout activity.
        if (url.equals(cartUrl)) {
            activity.finish();
        }

        // The thank-you page schedules WebCheckoutOrderTask on the main looper after 2000 ms. Any
        // other page queries the current checkout's order, if it has an id and the client is not
        // busy, and passes the result to a MainThreadNotifier.
        if (url.contains("thank_you")) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new com.google.android.exoplayer2.ui.WebCheckoutOrderTask(this, 2), 2000);
        } else {
            if (BelritoApplication.instance.currentCheckout != null &&
                    BelritoApplication.instance.currentCheckout.getId() != null &&
                    !busy) {
                ShopifyCheckoutApi.queryOrderById(BelritoApplication.instance.currentCheckout.getId(), new MainThreadNotifier(this));
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Shows the progress bar for the new load and refreshes the arrow tints from the WebView's
        // history.
        progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
        // color_26 marks an available direction and base_selected an unavailable one; SRC_IN
        // recolours only the icon's opaque pixels.
        if (view.canGoBack()) {
            backButton.setColorFilter(ContextCompat.getColor(activity, AppColors.color_26), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            backButton.setColorFilter(ContextCompat.getColor(activity, AppColors.base_selected), android.graphics.PorterDuff.Mode.SRC_IN);
        }
        if (view.canGoForward()) {
            forwardButton.setColorFilter(ContextCompat.getColor(activity, AppColors.color_26), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            forwardButton.setColorFilter(ContextCompat.getColor(activity, AppColors.base_selected), android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     *
     * @param view WebView `WebView` that is initiating the callback
     * @param request WebResourceRequest `WebResourceRequest` object containing the details of the request.
     * @return boolean `True` if this WebView should abort loading the new URL or `False` if it should continue loading the URL.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Scheme prefix that identifies links to the external payment app.
        String identifier = "alipays://platformapi/startApp";
        // The external launch is attempted only while alipayOpened is false. A launch failure is
        // ignored, and the URL then goes to the default handling, as it does while the flag is set.
        if (androidx.appcompat.view.menu.RequestUrl.contains(request, identifier)) {
            Uri openurl = request.getUrl();
            try {
                Intent launchIntent = new Intent(Intent.ACTION_VIEW);
                launchIntent.setData(openurl);
                if (!alipayOpened) {
                    activity.startActivity(launchIntent);
                }
            } catch (Exception e){
            }
        } else if (URLUtil.isNetworkUrl(request.getUrl().toString())) {
            if (CacheWriter.getConfig(io.realm.m0_2.V()).isWebDeepLinkEnabled()) {
                if (Formatter.hasPathSegment(request.getUrl(), "products") && !UrlMatcher.containsUrl(request, handledUrls)) {
                    // Example: a path /products/red-shirt gives the handle red-shirt.
                    String productHandle = request.getUrl().getLastPathSegment();
                    DeepLinkRouter.openProduct(activity, productHandle, request.getUrl().toString(), handledUrls, null, false);
                    return true;
                } else if (Formatter.hasPathSegment(request.getUrl(), "collections") && !UrlMatcher.containsUrl(request, handledUrls)) {
                    String categoriesHandle = request.getUrl().getLastPathSegment();
                    DeepLinkRouter.openCategory(activity, categoriesHandle, request.getUrl().toString(), handledUrls, null, false);
                    return true;
                } else if (androidx.appcompat.view.menu.RequestUrl.contains(request, "/account/login")) {
                    DeepLinkRouter.startLoyaltyLogin(activity);
                    return true;
                } else if (androidx.appcompat.view.menu.RequestUrl.contains(request, "/account/register")) {
                    DeepLinkRouter.startLoyaltySignUp(activity);
                    return true;
                } else if (androidx.appcompat.view.menu.RequestUrl.contains(request, "/blogs")) {
                    Formatter.openBlog(request.getUrl(), activity, false);
                    return true;
                }
                // Other network URLs get the default handling; with deep links off, control
                // reaches the same call at the end.
                return super.shouldOverrideUrlLoading(view, request);
            }

        } else {
            // Non-network schemes go to any activity that accepts ACTION_VIEW. The WebView never
            // loads them, even when no such activity exists and the launch throws.
            Uri openUrl = request.getUrl();
            try {
                Intent launchIntent = new Intent(Intent.ACTION_VIEW);
                launchIntent.setData(openUrl);
                activity.startActivity(launchIntent);
            } catch (Exception e){
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
