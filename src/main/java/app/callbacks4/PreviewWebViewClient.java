/*
 * A WebView client that shows a progress bar when each page starts. When each page finishes, it
 * asks the page to report its current address back to the app. Requests for which
 * RequestUrl.contains matches "product", "order" or "discount" are opened in the app as deep
 * links, and every other request gets the default WebViewClient handling.
 */
package app.callbacks4;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.activity.CommonPreviewWebViewActivity;

import app.checkout.AppUtils;

/**
 * Shows the progress while a page loads and opens product, order and discount links in the app.
 */
public class PreviewWebViewClient extends WebViewClient {
    public final CommonPreviewWebViewActivity activity;
    @Override
    public void onPageFinished(WebView view, String url) {
        // The injected script calls onUrlChange on window.android with window.location.href. It
        // only works if a JavaScript interface named "android" is registered on this WebView.
        view.loadUrl("javascript:window.android.onUrlChange(window.location.href);");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // This class only ever shows the progress bar; hiding it is left outside this client.
        activity.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        if (androidx.appcompat.view.menu.RequestUrl.contains(request, "product")
            || androidx.appcompat.view.menu.RequestUrl.contains(request, "order")
            || androidx.appcompat.view.menu.RequestUrl.contains(request, "discount")) {
            // Returning true cancels the WebView's own load, so these links open only through
            // openDeepLink.
            AppUtils.openDeepLink(this.activity, request.getUrl().toString());
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    public PreviewWebViewClient(CommonPreviewWebViewActivity activity) {
        super();
        this.activity = activity;
    }
}
